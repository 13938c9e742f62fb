/*
 * Response model for general configuration. data carries a carrier list, a support email and the
 * ad timing values in Configs.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

import java.util.List;

public class GameCenterConfigResult extends HttpResult {

	public Data data;

	@Override
	public String toString() {
		return "GameCenterConfigResult{"
				+ "data=" + data
				+ "}";
	}

	public static class Configs implements NoProGuard {

		/**
		 * Both timing values are longs and stay 0 unless they are set.
		 */
		public long adCacheExpiredTime;
		public long adMinRefreshInternal;

		@Override
		public String toString() {
			return "Configs{"
					+ "adCacheExpiredTime=" + adCacheExpiredTime
					+ ", adMinRefreshInternal=" + adMinRefreshInternal
					+ "}";
		}
	}

	public static class Data implements NoProGuard {

		public List<String> carriers;

		public Configs configs;

		public String supportEmail;

		@Override
		public String toString() {
			// Prints supportEmail before configs, which differs from the field order.
			return "Data{"
					+ "carriers=" + carriers
					+ ",supportEmail=" + supportEmail
					+ ",configs=" + configs
					+ "}";
		}
	}
}
