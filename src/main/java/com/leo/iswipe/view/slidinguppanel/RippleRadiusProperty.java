/*
 * Property adapter that lets an animator read and write a MaterialRippleLayout's ripple radius as
 * a Float, acting on the object passed in rather than on the stored layout.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.util.Property;

final class RippleRadiusProperty extends Property {
	
	final MaterialRippleLayout rippleLayout;
	
	RippleRadiusProperty(MaterialRippleLayout layout, Class<Float> type, String name) {
		super(type, name);
		rippleLayout = layout;
	}
	
	@Override
	public Object get(Object layout) {
		return ((MaterialRippleLayout)layout).getRadius();
	}
	
	@Override
	public void set(Object layout, Object value) {
		((MaterialRippleLayout)layout).setRadius((float) value);
	}

}
