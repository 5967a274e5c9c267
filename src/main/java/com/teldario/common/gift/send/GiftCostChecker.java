package com.teldario.common.gift.send;

public interface GiftCostChecker {

    /**
     * 校验花费
     * @param cost
     * @return true 可以花费 ; false 花费不足
     */
    Boolean canAfford(int cost);
}
