/*
 * Groups four UpgradeTracks (speed, cargo, defence, fuel) and totals their effects. Bonuses are
 * summed, and the multiplier is the product of the tracks' multipliers. The tracks array holds the
 * same four objects as the fields, and its order is the order UpgradesJsonAdapter saves.
 */
package com.ixmetra.profiteer_common.data;

import com.ixmetra.profiteer_common.text.UpgradeType;

public class Upgrades {
    public UpgradeTrack primaryTrack = new UpgradeTrack(this, UpgradeType.getSpeed());
    public UpgradeTrack secondaryTrack = new UpgradeTrack(this, UpgradeType.getCargo());
    public UpgradeTrack tertiaryTrack = new UpgradeTrack(this, UpgradeType.getDefence());
    public UpgradeTrack quaternaryTrack = new UpgradeTrack(this, UpgradeType.getFuel());

    /**
     * Field initializers run in declaration order, so the four tracks exist before this array is
     * built.
     */
    public UpgradeTrack[] tracks = {
            primaryTrack,
            secondaryTrack,
            tertiaryTrack,
            quaternaryTrack
    };

    public int getTotalSpeedBonus() {
        int value = 0;

        for (UpgradeTrack tr : tracks) {
            value += tr.getSpeedBonus();
        }

        return value;
    }

    public int getTotalCargoBonus() {
        int value = 0;

        for (UpgradeTrack tr : tracks) {
            value += tr.getCargoBonus();
        }

        return value;
    }

    public int getTotalFuelBonus() {
        int value = 0;

        for (UpgradeTrack tr : tracks) {
            value += tr.getFuelBonus();
        }

        return value;
    }

    /**
     * Starts at 1 and multiplies. For example, tracks at 1.1 and 1.2 with the rest at 1.0 give
     * 1.32.
     */
    public float getTotalMultiplier() {
        float value = 1.0f;

        for (UpgradeTrack tr : tracks) {
            value *= tr.getMultiplier();
        }

        return value;
    }

    public int getTotalDefenceBonus() {
        int value = 0;

        for (UpgradeTrack tr : tracks) {
            value += tr.getDefenceBonus();
        }

        return value;
    }

    /**
     * getCostDifference(0, ...) is the level-0 cost minus the current level's cost, discounted,
     * and taken at 3/4 when the current level is above 0. For example, a level costing 1000 above
     * a free level 0 with no discount gives -750, which is negated to 750.
     */
    public int getTotalCost(final int discount) {
        int cost = 0;

        for (UpgradeTrack tr : tracks) {
            cost += tr.getCostDifference(0, discount);
        }

        return -cost;
    }
}
