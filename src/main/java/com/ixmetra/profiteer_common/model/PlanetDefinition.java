/*
 * Holds one planet's fixed data as public final fields, each set once by the constructor, so a
 * definition never changes after it is built and can be shared by every reference to it.
 */
package com.ixmetra.profiteer_common.model;

import android.graphics.Point;

/**
 * Fixed data of one planet, built once by GameDataLoader.loadPlanets and shared by the planet in
 * play (data.Planet.data). code is the short name shown as a column header and fuelPrice the fuel
 * unit price. categoryBias0 to 5 are the market bonuses in the order agriculture, industry,
 * illegal, leisure, technology, mining.
 */
public class PlanetDefinition {
    public final String name;
    public final String code;
    public final String description;
    /**
     * Each bias is its own field rather than an array entry, so code picks a category by field
     * name and must follow the order given in the class comment.
     */
    public final int categoryBias0;
    public final int categoryBias1;
    public final int categoryBias2;
    public final int categoryBias3;
    public final int categoryBias4;
    public final int categoryBias5;
    /**
     * The content test expects music and the three image fields to be nonzero once the planets are
     * loaded.
     */
    public final int music;
    /**
     * The final modifier fixes only the reference: the Point's x and y stay public and mutable,
     * and a change to them is seen by every holder of this definition.
     */
    public final Point defaultPosition;
    public final int navIcon;
    public final int dockIcon;
    public final int dockBackground;
    public final float fuelPrice;

    /**
     * All arguments are positional and many are ints in a row, so swapping two of them in a call
     * still compiles and silently mixes up the biases or the image fields.
     */
    public PlanetDefinition(String name, String code, String description, int categoryBias0, int categoryBias1, int categoryBias2, int categoryBias3, int categoryBias4, int categoryBias5, int music, Point defaultPosition, int navIcon, int dockIcon, int dockBackground, float fuelPrice) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.categoryBias0 = categoryBias0;
        this.categoryBias1 = categoryBias1;
        this.categoryBias2 = categoryBias2;
        this.categoryBias3 = categoryBias3;
        this.categoryBias4 = categoryBias4;
        this.categoryBias5 = categoryBias5;
        this.music = music;
        this.defaultPosition = defaultPosition;
        this.navIcon = navIcon;
        this.dockIcon = dockIcon;
        this.dockBackground = dockBackground;
        this.fuelPrice = fuelPrice;
    }
}
