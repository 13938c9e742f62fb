/*
 * HTTP result whose data reports consumed integral, current integral and a numeric status.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

public class GoldExchangeResult extends HttpResult {
	
	public Data data;
	
	public static class Data implements NoProGuard{
		
		public long consumeIntegral;
		public long status;
		public long currentIntegral;
		
		@Override
		public String toString() {
			// Only status appears in the log output. The two integral values are left out.
			return "Data{"
					+ "status="
					+ status
					+ '}';
		}
	}
}
