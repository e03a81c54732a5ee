package com.ixmetra.profiteer_common.text;

/**
 * One ship (truck) type, built by GameDataLoader.loadEvents and listed in EventList. The fields
 * keep the names the game reads them by: inhabited is the purchase price, owner the cargo
 * capacity, size the speed, type the defence, price the fuel capacity, value the ship picture
 * and slotCount the small ship icon.
 */
public class Event {
  public final String name;
  public final int    inhabited;
  public final int    owner;
  public final int    size;
  public final int    type;
  public final int    price;
  public final String description;
  public final int    value;
  public final int    slotCount;

  /**
   * Parameters follow the table's column order, not their names: the second int is the purchase
   * price and the third the cargo capacity, so a swapped column still compiles.
   */
  public Event(String name, int inhabited, int owner, int size, int type, int price, String description, int value, int slotCount) {
    this.name        = name;
    this.inhabited   = inhabited;
    this.owner       = owner;
    this.size        = size;
    this.type        = type;
    this.price       = price;
    this.description = description;
    this.value       = value;
    this.slotCount   = slotCount;
  }
}
