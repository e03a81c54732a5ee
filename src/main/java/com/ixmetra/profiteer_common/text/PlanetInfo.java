package com.ixmetra.profiteer_common.text;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

/**
 * Immutable holder of one item's fields. The static helpers below read from GlobalData item types
 * rather than from an instance.
 */
public class PlanetInfo {
  private final String    name;
  private final boolean   inhabited;
  private final String    owner;
  private final int       size;
  private final int       type;
  private final int       price;
  private final int       capacity;
  
  public PlanetInfo(String name, boolean inhabited, String owner, int size, int type, int price, int capacity) {
    this.name               = name;
    this.inhabited          = inhabited;
    this.owner              = owner;
    this.size               = size;
    this.type               = type;
    this.price              = price;
    this.capacity           = capacity;
  }

  public String getName () {
    return name;
  }
  
  public boolean isInhabited () {
    return inhabited;
  }
  
  public String getOwner () {
    return owner;
  }
  
  public int getSize () {
    return size;
  }

  public int getType () {
    return type;
  }
  
  public int getPrice () {
    return price;
  }
  
  // A stored capacity of 40 is reported as 100
  public int getCapacity () {
    return (capacity == 40) ? 100 : capacity;
  }

  /**
   * difficulty indexes a three-element table, so it must be 0, 1 or 2 or an
   * ArrayIndexOutOfBoundsException is thrown. Example: size 10 at difficulty 2 gives 10 * 3.5 =
   * 35, truncated toward zero.
   */
  public static int getAdjustedPrice(int i) {
    float amount = (float) GlobalData.getItemType(i).getSize();
    int difficulty = GlobalData.getInstance().difficulty;
    float multiplier = new float[] { 1.0f, 3.0f, 3.5f }[difficulty];
    return (int) (amount * multiplier);
  }

  /**
   * Example: size 10 gives 60. The int multiply can overflow for very large sizes.
   */
  public static int getBaseValue(int i) {
    return GlobalData.getItemType(i).getSize() * 6;
  }

  public static String getNameAt(int index) {
    return GlobalData.getItemType(index).getName();
  }

  public static boolean isInhabitedAt(int index) {
    return GlobalData.getItemType(index).isInhabited();
  }

  public static int getPriceAt(int index) {
    return GlobalData.getItemType(index).getPrice();
  }

  public static int getTypeAt(int index) {
    return GlobalData.getItemType(index).getType();
  }

  /**
   * The array order fixes which category string each index maps to. An index outside 0..5 throws.
   */
  public static String getCategoryName(int type) {
    final int[] names = new int[]{  ResourceIds.agricultural, ResourceIds.industrial,
                                    ResourceIds.black_market, ResourceIds.leisure, ResourceIds.technological, ResourceIds.mining };
    return GlobalData.getResString(names[getPriceAt(type)]);
  }
}
