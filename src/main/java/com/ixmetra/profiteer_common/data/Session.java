/*
 * Holds static state for one trade-planning session on a truck. start reads the owner's character
 * traits, rolls randomEvents against the traits' chance, then builds a RoutePlanner and ranks
 * routes for the owner's cash. Every other method reads or acts on that planner, so start must run
 * first. Planet and goods lookups use the top-ranked route.
 */
package com.ixmetra.profiteer_common.data;

import com.ixmetra.profiteer_common.player.CharacterTraits;
import com.ixmetra.profiteer_common.player.Truck;

public class Session {
    static CharacterTraits settings;
    static boolean randomEvents;
    static RoutePlanner game;

    public static void start(final Truck truck) {
        settings = truck.getOwner().getType();
        randomEvents = Math.random() < settings.randomEventChance;
        game = new RoutePlanner(truck);
        game.rankRoutes(truck.getOwnerCash());
    }

    public static int getDataValue(final int row) {
        return game.bestProfit(row);
    }

    public static int getDataLimit(final int row) {
        return game.profitAfterNextBatch(row);
    }

    public static int getDataCount(final int row) {
        return game.profitAfterExtraRun(row);
    }

    public static Planet getCurrentPlanet() {
        return game.rankedRoutes.get(0).route.destination;
    }

    public static int getPlanetIndex(final int row) {
        // Returns -1 for rows past the top route's chosen goods.
        return row >= game.rankedRoutes.get(0).route.chosenGoods.size() ? -1 : game.rankedRoutes.get(0).route.chosenGoods.get(row);
    }

    public static int countActiveEntries() {
        int rows = 0;

        // Counts the leading ranked routes with positive profit and stops at the first
        // non-positive one.
        while (rows < game.rankedRoutes.size() && game.rankedRoutes.get(rows).profit > 0) {
            ++rows;
        }

        return rows;
    }

    public static void applyAt(final int index) {
        game.executeBestTrade(index);
    }

    public static void removeAt(final int index) {
        game.commitBestRoute(index);
    }
}
