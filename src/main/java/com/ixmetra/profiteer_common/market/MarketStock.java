/*
 * Keeps one ItemStock per item type for a planet's market and answers stock, percent and price
 * queries by type index. Pending percent changes are set per type. applyPending later folds them
 * into quantity, while clearAllPending drops them together with the price modifiers.
 */
package com.ixmetra.profiteer_common.market;

import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.data.GlobalData;

public class MarketStock
{
	private ItemStock[] stocks;

	public void resetAll()
	{
		for (int i = 0; i < stocks.length; i++)
			stocks[i].reset();
	}

	/**
	 * The price runs from the base value at 0% down to the adjusted price at 100%, then the
	 * modifier adds its own percent. Adjusted 50, base 150 and 25% give 50 + 100 * 75 / 100 = 125;
	 * a modifier of 10 adds 10 * 125 / 100 = 12, for 137. Integer division truncates at each step.
	 */
	public int getPrice(int index)
	{
		// Interpolate between the two price bounds by the clamped percent, then apply the price modifier
		int requestedPercent = stocks[index].clampedPercent();
		int absoluteMax = 100;
		int clampedPriceRange = PlanetInfo.getAdjustedPrice(index);
		int totalPriceRange = PlanetInfo.getBaseValue(index);
		int maxAbsPrice = clampedPriceRange + (totalPriceRange - clampedPriceRange) * (absoluteMax - requestedPercent) / absoluteMax;
		int result = maxAbsPrice + ((stocks[index].getPriceModifier() * maxAbsPrice / 100));
		return result;
	}
	
	public void setPending(int itemType, int pending)
	{
		this.stocks[itemType].setPending(pending);
	}
	
	public int getPending(int itemType)
	{
		return this.stocks[itemType].getPending();
	}
	
	public void setPriceModifier(int itemType, int priceModifier)
	{
		this.stocks[itemType].setPriceModifier(priceModifier);		
	}
	
	public int getPriceModifier(int itemType)
	{
		int result = this.stocks[itemType].getPriceModifier();
		return result;
	}
	
	public void setStock(int itemType, int amount)
	{
		this.stocks[itemType].setValue(amount);
	}

	public int getStock(int index)
	{
		int result = stocks[index].getValue();
		return result;
	}

	public void removeStock(int itemType, int amount)
	{
		// A negative amount adds stock, which onResult relies on for sales.
		int inShop = this.stocks[itemType].getValue() - amount;
		this.stocks[itemType].setValue(inShop);
	}
	
	public int getClampedPercent(int index)
	{
		int percentTemp = stocks[index].clampedPercent();
		return percentTemp;
	}

	public void addStock(int itemType, int adjust) 
	{
		int inShop = this.stocks[itemType].getValue() + adjust;
		this.stocks[itemType].setValue(inShop);
	}
	
	public MarketStock()
	{
		// Indexed by item type, so every index below the type count is valid.
		stocks = new ItemStock[GlobalData.getItemTypeCount()];
		for (int i = 0; i < stocks.length; i++)
		{
			stocks[i] = new ItemStock(this, i);
		}
	}

	/**
	 * Drops pending changes and price modifiers without touching quantity.
	 */
	public void clearAllPending()
	{
		for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			this.stocks[i].clearPending();
		}
	}	
	
	/**
	 * Keeps the price modifiers; only pending is zeroed after being added to quantity.
	 */
	public void applyPending()
	{
		for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			this.stocks[i].setQuantity(this.stocks[i].getQuantity() + this.stocks[i].getPending());		
			this.stocks[i].setPending(0);
		}
	}


	public int getQuantity(int index)
	{
		return stocks[index].getQuantity();
	}

	public void setQuantity(int index, int value)
	{
		stocks[index].setQuantity(value);
	}
}
