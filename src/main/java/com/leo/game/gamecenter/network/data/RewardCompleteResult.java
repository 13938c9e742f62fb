/*
 * HTTP result whose data reports gained integral, current integral and a numeric status.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

public class RewardCompleteResult extends HttpResult {
	
	public Data data;
	
	public static class Data implements NoProGuard{
		
		public long gainIntegral;
		public long currentIntegral;
		public long status;

        @Override
		public String toString() {
			return "Data{"
					+ "status="
					+ status
					+ ", gainIntegral=" + gainIntegral
					+ ", currentIntegral=" + currentIntegral
					+ '}';
		}
	}

    @Override
    public String toString() {
        // Wraps the nested Data output in another "Data{...}", so logs show that label twice.
        return "Data{" + data + "}";
    }
}
