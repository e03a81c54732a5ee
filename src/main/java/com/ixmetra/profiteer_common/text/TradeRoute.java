/*
 * Stores one level's cost, bonuses, float multiplier, text and picture as final fields; each
 * object is built once and only read afterwards.
 */
package com.ixmetra.profiteer_common.text;

/**
 * One level of an upgrade category, built by GameDataLoader.loadRoutes and held by UpgradeType.
 * Each bonus adds to the truck's stat of that name (fuelBonus to its fuel capacity); multiplier
 * is the fuel efficiency, name the description text and value the picture.
 */
public class TradeRoute {
    public final int cost;
    public final int cargoBonus;
    public final int speedBonus;
    public final int fuelBonus;
    public final int defenceBonus;
    /**
     * The multiplier is the only float here, so it can hold fractional efficiencies that the int
     * bonuses cannot.
     */
    public final float multiplier;
    public final String name;
    public final int value;

    /**
     * The four int bonuses sit side by side in the parameter list, so their order in every call
     * must match cargo, speed, fuel, defence.
     */
    public TradeRoute(int cost, int cargoBonus, int speedBonus, int fuelBonus, int defenceBonus, float multiplier, String name, int value) {
        this.cost = cost;
        this.cargoBonus = cargoBonus;
        this.speedBonus = speedBonus;
        this.fuelBonus = fuelBonus;
        this.defenceBonus = defenceBonus;
        this.multiplier = multiplier;
        this.name = name;
        this.value = value;
    }
}
