/*
 * Plain payload holding a mobile number, carrier, amount and payment string.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class GoldExchangeData implements NoProGuard {
	public String mobileNumber;
	
	public String carrier;
	
	public long amount;
	
	public String payment;
}
