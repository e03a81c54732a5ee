package com.ixmetra.profiteer_common.text;

/**
 * One level of an upgrade category, built by GameDataLoader.loadRoutes and held by UpgradeType.
 * The fields keep the names Upgrades sums them by: speedBonus is the cargo bonus (read as
 * Truck.getUpgradeCargo), capacityBonus the speed bonus (Truck.getSpeedUpgrade), rangeBonus the
 * fuel capacity bonus and powerBonus the defence bonus; multiplier is the fuel efficiency, name
 * the description text and value the picture.
 */
public class TradeRoute {
    public final int cost;
    public final int speedBonus;
    public final int capacityBonus;
    public final int rangeBonus;
    public final int powerBonus;
    public final float multiplier;
    public final String name;
    public final int value;

    /**
     * speedBonus carries cargo and capacityBonus carries speed, the reverse of their names; cargo
     * level 1 holds 5 in speedBonus. Pass columns by position, not by parameter name.
     */
    public TradeRoute(int cost, int speedBonus, int capacityBonus, int rangeBonus, int powerBonus, float multiplier, String name, int value) {
        this.cost = cost;
        this.speedBonus = speedBonus;
        this.capacityBonus = capacityBonus;
        this.rangeBonus = rangeBonus;
        this.powerBonus = powerBonus;
        this.multiplier = multiplier;
        this.name = name;
        this.value = value;
    }
}
