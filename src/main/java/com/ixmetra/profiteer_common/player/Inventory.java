/*
 * Holds one InventorySlot per item type, indexed by product id, with the count fixed by
 * GlobalData.getItemTypeCount at construction. Amount and price calls go straight to the slot;
 * total sums the amounts and totalValue sums amount times price.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.data.GlobalData;

public class Inventory {
	private InventorySlot[] slots = new InventorySlot[GlobalData.getItemTypeCount()];
	
	public Inventory() {
		for (int i = 0; i < slots.length; ++i) {
			slots[i] = new InventorySlot(this, i);
		}
	}
	
	public int total() {
		int sum = 0;
		for (InventorySlot s : slots) {
			sum += s.getValue();
		}
		return sum;
	}
	
	public int getAmount(int productID) {
		return slots[productID].getValue();
	}
	
	public void setAmount(int productID, int amount) {
		slots[productID].setValue(amount);
	}

	public void remove(int productID, int count) {
		slots[productID].sell(count);
	}
	
	public void resetAll() {
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
			resetPrice(i);
		}
	}
	
	public void resetPrice(int productID) {
		// Sells the slot's whole amount and leaves its price field unchanged.
		remove(productID, slots[productID].getValue());
	}

	public void buy(int productID, int amount, int price) {
		slots[productID].buy(amount, price);
	}
	
	public int totalValue() {
		int sum = 0;
		for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
			// Example: 3 units at price 10 plus 2 units at price 5 give 40.
			sum += slots[i].getValue() * slots[i].price;
		}
		return sum;
	}
	
	public int getPrice(int productID) {
		return slots[productID].getPrice();
	}
	
	public void setPrice(int productID, int price) {
		slots[productID].setPrice(price);
	}
}
