/*
 * Holds one item type's state in a planet's market. The stock count is kept as the BoundedValue
 * value. The clamped sum of quantity and pending is the percent that MarketStock turns into a
 * price, and priceModifier is an extra percent on that price.
 */
package com.ixmetra.profiteer_common.market;

import com.ixmetra.profiteer_common.data.BoundedValue;

class ItemStock extends BoundedValue
{
	final MarketStock market;
	int quantity;
	int pending;
	private int priceModifier;
	
	ItemStock(MarketStock market, int itemType)
	{
		super(itemType);
		quantity = 0;
		pending = 0;
		priceModifier = 0;
		this.market = market;
	}
	
	
	/**
	 * Zeroes stock, quantity, pending and the price modifier.
	 */
	final void reset()
	{
		this.quantity = 0;
		this.clearPending();
		this.setValue(0);
	}

	
	final int clampedPercent()
	{
		// Quantity 90 with pending 25 gives 115, which is clamped to 100; a sum of -10 gives 0.
		int percent = this.quantity + this.pending;
		if (percent < 0) percent = 0;
		if (percent > 100) percent = 100;
		return percent;
	}

	
	final void clearPending()
	{
		this.setPending(0);
		this.setPriceModifier(0);
	}
	
	final void setPending(int pending)
	{
		this.pending = pending;
	}

	final int getPending()
	{
		return this.pending;
	}


	final void setPriceModifier(int absPriceModifier)
	{
		this.priceModifier = absPriceModifier;
	}	

	final int getPriceModifier()
	{
		return this.priceModifier;
	}	
	
	final int getQuantity()
	{
		return this.quantity;
	}
	
	final void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}
	
}
