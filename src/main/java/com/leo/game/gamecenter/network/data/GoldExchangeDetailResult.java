/*
 * HTTP result wrapping a list of GoldExchangeDetailData records. toString prints the list under
 * data.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;

import java.util.List;

public class GoldExchangeDetailResult extends HttpResult {
	
	public List<GoldExchangeDetailData> data;
	
	@Override
	public String toString() {
		return "GoldExchangeDetailResult{"
				+ "data="
				+ data
				+ '}';
	}
}
