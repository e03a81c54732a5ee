/*
 * Holds one ship's name, price, cargo, fuel, speed and defence values, its description, and its
 * image and icon names, plus the catalog that built it. ItemCatalog.loadEvents reads these fields
 * but passes speed and defence before fuel to Event, so the two orders must be kept matched by
 * hand.
 */
package com.ixmetra.profiteer_common_pro;

final class ShipSpec {
    final ItemCatalog catalog;
    final String name;
    final int price;
    final int cargoCapacity;
    final int fuelCapacity;
    final int speed;
    final int defence;
    final String description;
    final String imageName;
    final String iconName;

    ShipSpec(ItemCatalog catalog, String name, int price, int cargoCapacity, int fuelCapacity, int speed, int defence, String description, String imageName, String iconName) {
        this.catalog = catalog;
        this.name = name;
        this.price = price;
        this.cargoCapacity = cargoCapacity;
        this.fuelCapacity = fuelCapacity;
        this.speed = speed;
        this.defence = defence;
        this.description = description;
        this.imageName = imageName;
        this.iconName = iconName;
    }
}
