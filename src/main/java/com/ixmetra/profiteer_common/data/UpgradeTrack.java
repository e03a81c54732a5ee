package com.ixmetra.profiteer_common.data;

import com.ixmetra.profiteer_common.text.UpgradeType;

public class UpgradeTrack {
    public int level;
    public int maxLevel;
    UpgradeType track;
    final Upgrades owner;

    UpgradeTrack(final Upgrades owner, final UpgradeType track) {
        this.owner = owner;

        level = 0;
        maxLevel = 0;

        this.track = track;
    }

    int getSpeedBonus() {
        // A negative level gives neutral values (0 bonus, multiplier 1). Otherwise level must be a
        // valid index into the levels list.
        return level < 0 ? 0 : track.getLevels().get(level).speedBonus;
    }

    int getCargoBonus() {
        return level < 0 ? 0 : track.getLevels().get(level).cargoBonus;
    }

    int getFuelBonus() {
        return level < 0 ? 0 : track.getLevels().get(level).fuelBonus;
    }

    float getMultiplier() {
        return level < 0 ? 1.0f : track.getLevels().get(level).multiplier;
    }

    int getDefenceBonus() {
        return level < 0 ? 0 : track.getLevels().get(level).defenceBonus;
    }

    // diff between t2 and the current level. if t2 is bigger we have to pay that much
    // if t2 is smaller we get money back
    public int getCostDifference(final int t2, final int discount) {
        // For example, costs 200 and 600 with discount 10: going up gives 400 * 90 / 100 = 360,
        // going down gives -360 * 3 / 4 = -270. Division truncates toward zero.
        final int diff = (track.getLevels().get(t2).cost - track.getLevels().get(level).cost) * (100 - discount) / 100;

        return t2 < level ? (diff * 3 / 4) : diff;                        // we get 75% back
    }

    public void setLevel(final int value) {
        level = value;
        // maxLevel only ever rises.
        if (level > maxLevel)
            maxLevel = level;
    }

    public boolean isLevelMissing(final int level_num) {
        return track.isLevelMissing(level_num);
    }

    public boolean canUpgrade(final int level_num) {
        // Levels 9 and above are never upgradable.
        return level_num < 9 && !isLevelMissing(level_num);
    }

    // tells whether the level is beyond the highest level reached so far
    boolean isBeyondMax(final int level_num) {
        return level_num > maxLevel;
    }

    public boolean isPurchasable(final int level_num) {
        return !isLevelMissing(level_num) && !isBeyondMax(level_num) && level_num < 9;
    }
}
