/*
 * Holds one garage upgrade: category string, level, price, four stat bonuses, a multiplier,
 * description and image name, plus the catalog that built it. ItemCatalog.loadRoutes keeps only
 * the specs whose category matches exactly, then copies price, bonuses, multiplier, description
 * and image into a TradeRoute.
 */
package com.ixmetra.profiteer_common_pro;

final class UpgradeSpec {
    final ItemCatalog catalog;
    final String category;
    final int level;
    final int price;
    final int cargoBonus;
    final int speedBonus;
    final int fuelBonus;
    final int defenceBonus;
    final float multiplier;
    final String description;
    final String imageName;

    UpgradeSpec(ItemCatalog catalog, String category, int level, int price, int cargoBonus, int speedBonus, int fuelBonus, int defenceBonus, float multiplier, String description, String imageName) {
        this.catalog = catalog;
        this.category = category;
        this.level = level;
        this.price = price;
        this.cargoBonus = cargoBonus;
        this.speedBonus = speedBonus;
        this.fuelBonus = fuelBonus;
        this.defenceBonus = defenceBonus;
        this.multiplier = multiplier;
        this.description = description;
        this.imageName = imageName;
    }
}
