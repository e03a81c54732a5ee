package com.ixmetra.profiteer_common.model;

import android.graphics.Point;

/**
 * Fixed data of one planet, built once by GameDataLoader.loadPlanets and shared by the planet in
 * play (data.Planet.data). The fields keep the names the game reads them by: description is the
 * short code shown as a column header, image the long description, level the navigation icon,
 * capacity the dock picture, minStock the music, maxStock the dock background and price the fuel
 * unit price. categoryBias0 to 5 are the market bonuses in the order agriculture, industry,
 * illegal, leisure, technology, mining.
 */
public class PlanetDefinition {
    public final String name;
    public final String description;
    public final String image;
    /**
     * Bonus order is agriculture, industry, illegal, leisure, technology, mining; the loaded table
     * gives planet 7 an illegal bonus (categoryBias2) of 50.
     */
    public final int categoryBias0;
    public final int categoryBias1;
    public final int categoryBias2;
    public final int categoryBias3;
    public final int categoryBias4;
    public final int categoryBias5;
    public final int minStock;
    /**
     * The Point is stored by reference, so changing its x or y later moves the default position
     * for every holder of this definition.
     */
    public final Point defaultPosition;
    public final int level;
    public final int capacity;
    public final int maxStock;
    /**
     * Fuel unit price, expected above zero for every loaded planet.
     */
    public final float price;

    public PlanetDefinition(String name, String description, String image, int categoryBias0, int categoryBias1, int categoryBias2, int categoryBias3, int categoryBias4, int categoryBias5, int minStock, Point defaultPosition, int level, int capacity, int maxStock, float price) {
        this.name = name;
        this.description = description;
        this.image = image;
        this.categoryBias0 = categoryBias0;
        this.categoryBias1 = categoryBias1;
        this.categoryBias2 = categoryBias2;
        this.categoryBias3 = categoryBias3;
        this.categoryBias4 = categoryBias4;
        this.categoryBias5 = categoryBias5;
        this.minStock = minStock;
        this.defaultPosition = defaultPosition;
        this.level = level;
        this.capacity = capacity;
        this.maxStock = maxStock;
        this.price = price;
    }
}
