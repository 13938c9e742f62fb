/*
 * HTTP result whose data carries an integral count and a flag for showing the integral guide.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

public class GoldQueryResult extends HttpResult {

	public Data data;
	
	public static class Data implements NoProGuard {

		public long integral;

		public boolean showIntegralGuide;

		@Override
		public String toString() {
			// The log label reads showIntegralGuid, without the final e.
			return "Data{"
					+ "integral="
					+ integral
					+ ", showIntegralGuid="
					+ showIntegralGuide
					+ '}';
		}
	}
}
