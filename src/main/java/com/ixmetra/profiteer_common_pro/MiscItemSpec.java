/*
 * Holds one misc item's name, integer rating, description and image name, plus the catalog that
 * built it. ItemCatalog.loadMarkets turns each one into a PlanetRecord.
 */
package com.ixmetra.profiteer_common_pro;

final class MiscItemSpec {
    final ItemCatalog catalog;
    final String name;
    final int rating;
    final String description;
    final String imageName;

    public MiscItemSpec(ItemCatalog catalog, String name, int rating, String description, String imageName) {
        this.catalog = catalog;
        this.name = name;
        this.rating = rating;
        this.description = description;
        this.imageName = imageName;
    }
}
