/*
 * One exchange order record: title, icon, order time, order number, integral, product id and
 * status. toString prints every field, with the string fields in quotes.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class GoldExchangeDetailData implements NoProGuard {
	public String title;

	public String icon;
	
	public long orderTime;
	
	public String oderNumber;
	
	public long integral;
	
	public String productId;
	
	public String status;
	
	@Override
	public String toString() {
		return "GoldExchangeDetailData{"
				+ "title='" + title + '\''
				+ ", icon='" + icon + '\''
				+ ", orderTime=" + orderTime
				+ ", oderNumber='" + oderNumber + '\''
				+ ", integral=" + integral
				+ ", productId='" + productId + '\''
				+ ", status='" + status + '\''
				+ '}';
	}
}
