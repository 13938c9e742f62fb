/*
 * HTTP result whose Data has no fields. Its toString prints an empty "Data{}".
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

public class RewardStartResult extends HttpResult {
	
	public Data data;
	
	public static class Data implements NoProGuard{
		
		@Override
		public String toString() {
			return "Data{"
					+ '}';
		}
	}
}
