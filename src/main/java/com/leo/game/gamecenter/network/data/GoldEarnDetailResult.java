/*
 * HTTP result whose data is a list of GoldEarnDetailData records. toString prints the whole list.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;

import java.util.List;

public class GoldEarnDetailResult extends HttpResult {
	
	public List<GoldEarnDetailData> data;
	
	@Override
	public String toString() {
		return "GoldEarnDetailResult{"
				+ "data="
				+ data
				+ '}';
	}
}
