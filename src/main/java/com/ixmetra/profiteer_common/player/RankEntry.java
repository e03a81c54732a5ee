/*
 * Pairs a rank name with the threshold that RankTable compares against.
 */
package com.ixmetra.profiteer_common.player;

public class RankEntry {
    public final String name; public final int threshold;
    public RankEntry(String name, int threshold) { this.name = name; this.threshold = threshold; } }
