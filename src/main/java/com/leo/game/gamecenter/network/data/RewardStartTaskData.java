/*
 * Payload with a single string field, task_id.
 */
package com.leo.game.gamecenter.network.data;

import com.leo.game.common.utils.NoProGuard;

public class RewardStartTaskData implements NoProGuard{
	public String task_id;
}
