/*
 * Stores one type's name, price, stats, description and two image references as final fields, all
 * fixed by the constructor and read directly by other code.
 */
package com.ixmetra.profiteer_common.text;

/**
 * One ship (truck) type, built by GameDataLoader.loadEvents and listed in EventList.
 */
public class Event {
  public final String name;
  public final int    price;
  public final int    cargo;
  public final int    speed;
  public final int    defence;
  public final int    fuel;
  public final String description;
  public final int    picture;
  public final int    icon;

  /**
   * Seven of the nine parameters are ints with no named grouping, so a call that swaps cargo,
   * speed, defence or fuel compiles unchanged.
   */
  public Event(String name, int price, int cargo, int speed, int defence, int fuel, String description, int picture, int icon) {
    this.name        = name;
    this.price       = price;
    this.cargo       = cargo;
    this.speed       = speed;
    this.defence     = defence;
    this.fuel        = fuel;
    this.description = description;
    this.picture     = picture;
    this.icon        = icon;
  }
}
