package com.ixmetra.profiteer_common.utils;

/** Holds the progress data of a single entry.*/
class ProgressEntry {
    /**
     * A new entry starts at rank 1 with no wins, losses, draws or label.
     */
    ProgressEntry(AchievementManager owner){
        this.owner = owner;
        rank = 1;
        wins = 0;
        losses = 0;
        draws = 0;
        label =null;
    }
    final transient AchievementManager owner;

    int rank;
    int wins;
    int losses;
    int draws;
    String label;
}
