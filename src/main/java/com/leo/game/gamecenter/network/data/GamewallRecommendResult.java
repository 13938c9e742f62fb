/*
 * Response model for game wall recommendations. data pairs a Material object holding a banner
 * string with a list of AppInfo games, and each level prints itself through toString.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;
import com.leo.game.gamecenter.ui.gamewall.module.AppInfo;

import java.util.List;

public class GamewallRecommendResult extends HttpResult {

	public Data data;

	@Override
	public String toString() {
		return "GamewallRecommendResult{"
				+ "data=" + data
				+ "}";
	}

	public static class Data implements NoProGuard{

		public Material material;

		public List<AppInfo> games;

		@Override
		public String toString() {
			return "Data{"
					+ "material=" + material
					+ ", games=" + games
					+ "}";
		}

		public static class Material implements NoProGuard {
			public String banner;

			@Override
			public String toString() {
				// Prints the banner in single quotes.
				return "Material{"
						+ "banner='" + banner + '\''
						+ '}';
			}
		}
	}

}
