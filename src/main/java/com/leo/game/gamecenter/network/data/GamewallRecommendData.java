/*
 * Payload with a single string field, orientation.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class GamewallRecommendData implements NoProGuard {
	public String orientation;
}
