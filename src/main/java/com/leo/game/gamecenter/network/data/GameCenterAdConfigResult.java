/*
 * Response model for ad configuration. data holds a list of ad slot entries and a Keys object, and
 * each nested class overrides toString for logging.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.common.utils.NoProGuard;

import java.util.List;

public class GameCenterAdConfigResult extends HttpResult {

	public Data data;

	@Override
	public String toString() {
		return "GameCenterAdConfigResult{"
				+ "data=" + data
				+ "}";
	}

	/**
	 * One ad slot entry: item count, refresh interval, a source label and a position id.
	 */
	public static class AdapterAdsItem implements NoProGuard {
		public long itemCount;
		public long refreshInterval;

		public String sourcePlain;
		public String adPositionId;

		@Override
		public String toString() {
			return "AdsItem{"
					+ "itemCount=" + itemCount
					+ ", refreshInterval=" + refreshInterval
					+ ", sourcePlain='" + sourcePlain + '\''
					+ ", adPositionId='" + adPositionId + '\''
					+ '}';
		}
	}

	public static class Data implements NoProGuard {
		public List<AdapterAdsItem> adList;
		public Keys keys;

		@Override
		public String toString() {
			// Prints adList under the label "ads", not under its field name.
			return "Data{"
					+ "ads=" + adList
					+ ", keys=" + keys
					+ "}";
		}
	}

	public static class Keys implements NoProGuard {

		/**
		 * The only key field in Keys. toString prints it without quotes.
		 */
		public String ironsource;

		@Override
		public String toString() {
			return "Keys{"
					+ "ironsource=" + ironsource
					+ "}";
		}
	}
}
