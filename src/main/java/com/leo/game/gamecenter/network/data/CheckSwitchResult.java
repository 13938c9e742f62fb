/*
 * HTTP result whose data object carries one boolean, show. Both toString methods exist to produce
 * log output.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

public class CheckSwitchResult extends HttpResult {

	public Data data;
	
	@Override
	public String toString() {
		return "CheckSwitchResult{"
				+ "data=" 
				+ data
				+ "}";
	}
	
	public static class Data implements NoProGuard {
		
		/**
		 * A Java boolean field, so it is false unless it gets set.
		 */
		public boolean show;
		
		@Override
		public String toString() {
			return "Data{"
					+ show
					+ "}";
		}
	}

}
