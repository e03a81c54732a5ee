/*
 * Records one truck's product id, upgrade levels and sorted equipment ids for Company snapshots;
 * instances sort by ascending product id.
 */
package com.ixmetra.profiteer_common.player;

import java.util.ArrayList;

public class ItemState implements Comparable {
	public int productId;
	public int cargoLevel;
	public int defenceLevel;
	public int engineLevel;
	public int fuelLevel;
	public ArrayList<Integer> equipmentIds;

	@Override
	public int compareTo(Object o) {
		return compareById((ItemState)o);
	}

	public int compareById(ItemState itemState) {
		return this.productId - itemState.productId;
	}
}
