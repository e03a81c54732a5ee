/*
 * Stores a name, a uses value, a description and an image id set by the constructor and returned
 * unchanged by its getters.
 */
package com.ixmetra.profiteer_common.text;

public class PlanetRecord {
    /**
     * Fields are package-private, so classes in this package may read them directly.
     */
    final String name;
    final int uses;
    final String description;
    final int image;
  
    public PlanetRecord(String name, int uses, String description, int image) {
        this.name = name;
        this.uses = uses;
        this.description = description;
        this.image = image;
    }
  
    public String getName () {
      return name;
    }
    
    public int getUses () {
      return uses;
    }
    
    public String getDescription () {
      return description;
    }
    
    public int getImage () {
      return image;
    }
}
