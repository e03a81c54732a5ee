package com.ixmetra.profiteer_common.text;

/**
 * Plain value holder. Fields are package-visible and final, so they are set only in the
 * constructor.
 */
public class PlanetRecord {
    final String name;
    final int distance;
    final String description;
    final int rank;
  
    /**
     * No argument is checked, so name and description may be null as given.
     */
    public PlanetRecord(String name, int distance, String description, int rank) {
        this.name = name;
        this.distance = distance;
        this.description = description;
        this.rank = rank;
    }
  
    public String getName () {
      return name;
    }
    
    public int getDistance () {
      return distance;
    }
    
    public String getDescription () {
      return description;
    }
    
    public int getRank () {
      return rank;
    }
}
