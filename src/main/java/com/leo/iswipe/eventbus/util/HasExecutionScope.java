package com.leo.iswipe.eventbus.util;

/**
 * Lets a scope object be attached to an implementer and read back.
 */
public interface HasExecutionScope {
	/**
	 * Sets the execution scope of this object.
	 */
	public void setExecutionScope(Object scope);

	/**
	 * Returns the execution scope of this object.
	 * 
	 * @return the execution scope of this object.
	 */
	public Object getExecutionScope();
}
