/*
 * Holds one entry's name, singular flag, description, size, image id, category and find chance,
 * set once by the constructor. Its static helpers instead fetch an item type from GlobalData by
 * index on every call and derive names, categories, images and prices from it.
 */
package com.ixmetra.profiteer_common.text;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

public class PlanetInfo {
  private final String    name;
  private final boolean   singular;
  private final String    description;
  private final int       size;
  private final int       imageId;
  private final int       category;
  private final int       findChance;
  
  public PlanetInfo(String name, boolean singular, String description, int size, int imageId, int category, int findChance) {
    this.name               = name;
    this.singular           = singular;
    this.description        = description;
    this.size               = size;
    this.imageId            = imageId;
    this.category           = category;
    this.findChance         = findChance;
  }

  public String getName () {
    return name;
  }
  
  public boolean isSingular () {
    return singular;
  }
  
  public String getDescription () {
    return description;
  }
  
  public int getSize () {
    return size;
  }

  public int getImageId () {
    return imageId;
  }
  
  public int getCategory () {
    return category;
  }
  
  // A stored find chance of 40 is reported as 100
  public int getFindChance () {
    return (findChance == 40) ? 100 : findChance;
  }

  public static int getAdjustedPrice(int i) {
    float amount = (float) GlobalData.getItemType(i).getSize();
    int difficulty = GlobalData.getInstance().difficulty;
    // Difficulty picks the factor: 0 gives 1.0, 1 gives 3.0, 2 gives 3.5, and any other value
    // throws ArrayIndexOutOfBoundsException. The product is truncated, so size 7 at difficulty 2
    // gives 24.5 and returns 24.
    float multiplier = new float[] { 1.0f, 3.0f, 3.5f }[difficulty];
    return (int) (amount * multiplier);
  }

  public static int getBaseValue(int i) {
    // Six times the size, so size 20 gives 120; difficulty is not used.
    return GlobalData.getItemType(i).getSize() * 6;
  }

  public static String getNameAt(int index) {
    return GlobalData.getItemType(index).getName();
  }

  public static boolean isSingularAt(int index) {
    return GlobalData.getItemType(index).isSingular();
  }

  public static int getCategoryAt(int index) {
    return GlobalData.getItemType(index).getCategory();
  }

  public static int getImageIdAt(int index) {
    return GlobalData.getItemType(index).getImageId();
  }

  public static String getCategoryName(int type) {
    // The argument is an item index, not a category. That item's category, 0 to 5, picks
    // agricultural through mining in this order, and any other category throws.
    final int[] names = new int[]{  ResourceIds.agricultural, ResourceIds.industrial,
                                    ResourceIds.black_market, ResourceIds.leisure, ResourceIds.technological, ResourceIds.mining };
    return GlobalData.getResString(names[getCategoryAt(type)]);
  }
}
