/*
 * One earn record with title, description, game icon, integral and completion time. toString
 * labels description as "gameTitle", so logs show that name.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class GoldEarnDetailData implements NoProGuard {
	public String title;
	
	public String description;
	
	public String gameIcon;
	
	public long integral;
	
	public long completeTime;
	
	@Override
	public String toString() {
		return "Data{"
				+ "title='"
				+ title
				+ '\''
				+ ", gameTitle='"
				+ description
				+ '\''
				+ ", gameIcon='"
				+ gameIcon
				+ '\''
				+ ", integral="
				+ integral
				+ ", completeTime="
				+ completeTime
				+ '}';
	}
}
