/*
 * HTTP result whose data is a list of ExchangeProduct entries. toString prints that list.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.network.framework.HttpResult;
import com.leo.game.gamecenter.gold.ExchangeProduct;

import java.util.List;

public class ProductListResult extends HttpResult {

	public List<ExchangeProduct> data;
	
	@Override
	public String toString() {
		return "ProductListResult{"
				+ "data="
				+ data
				+ '}';
	}
}
