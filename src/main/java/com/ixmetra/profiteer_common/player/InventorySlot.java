/*
 * Keeps one item type's held amount through BoundedValue, plus an average purchase price that each
 * buy updates.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.data.BoundedValue;

class InventorySlot extends BoundedValue {
	final Inventory owner;
	int price = 0;

	InventorySlot(Inventory owner, int productID) {
		super(productID);
		this.owner = owner;
	}
	
	int getPrice() {
		return price;
	}
	
	void setPrice(int price) {
		this.price = price;
	}
	
	// Keeps the average purchase price over all units held
	void buy(int count, int price) {
		if (count != 0) {
			int subtotal = getValue() * this.price;
			subtotal += count * price;
			setValue(getValue() + count);
			// Example: 10 held at 5 plus 5 bought at 8 gives 90 / 15 = 6, rounded down. Skipping a
			// zero count avoids dividing by an empty slot's zero amount.
			this.price = subtotal / getValue();
		}
	}

	void sell(int count) {
		setValue(getValue() - count);
	}
}
