package com.leo.game.gamecenter.gold;

import com.leo.game.common.utils.NoProGuard;

/**
 * A product of the gold shop, as the product list result holds it.
 */
public class ExchangeProduct implements NoProGuard {
}
