/*
 * Payload with a single string field, type.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class RewardCompleteTaskData implements NoProGuard {
	public String type;
}
