/*
 * Builds four fixed upgrade kinds at class load, each filling its own level list from the game
 * services by a name such as "SPEED".
 */
package com.ixmetra.profiteer_common.text;

import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class UpgradeType {
    static final UpgradeType speed = new UpgradeType("SPEED");
    static final UpgradeType cargo = new UpgradeType("CARGO");
    static final UpgradeType defence = new UpgradeType("DEFENCE");
    static final UpgradeType fuel = new UpgradeType("FUEL");
    public static final UpgradeType[] values = {speed, cargo, defence, fuel};
    /**
     * Instance initializers run before the constructor body, so this list exists when loadRoutes
     * fills it.
     */
    private final List<TradeRoute> levels = new ArrayList<>();

    public static UpgradeType getSpeed() {
        return speed;
    }

    public static UpgradeType getCargo() {
        return cargo;
    }

    public static UpgradeType getDefence() {
        return defence;
    }

    public static UpgradeType getFuel() {
        return fuel;
    }

    private UpgradeType(String filename) {
        GlobalData.getGameServices().loadRoutes(getLevels(), filename);
    }

    /**
     * True only for indexes from the list size up to 8; with five levels, 5 to 8 give true while 3
     * and 9 give false.
     */
    public boolean isLevelMissing(int i) {
        return i >= getLevels().size() && i < 9;
    }

    public int getLevelValue(int i) {
        return getLevels().get(i).value;
    }

    public String getLevelName(int i) {
        return getLevels().get(i).name;
    }

    public List<TradeRoute> getLevels() {
        return levels;
    }
}
