/*
 * Precomputes the per-unit profit of carrying each item type from origin to destination, with
 * random event swings on the destination price. It then greedily picks goods to buy within a given
 * budget. estimateProfit records its picks in chosenGoods and applyPurchases buys exactly those,
 * so a purchase must follow the estimate it is meant to act on.
 */
package com.ixmetra.profiteer_common.data;

import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Inventory;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.ArrayList;
import java.util.List;

class TradeRoute
{
	final int[] unitProfit;
	final List<Integer> chosenGoods;
	final Planet origin;
	final Planet destination;
	final boolean allowRestricted;
	
	TradeRoute(Planet origin, Planet destination, boolean allowRestricted)
	{
		this.origin = origin;
		this.destination = destination;
		this.allowRestricted = allowRestricted;
		
		unitProfit = new int[GlobalData.getItemTypeCount()];
		chosenGoods = new ArrayList<>();
		
		for(int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			int price = destination.market.getClampedPercent(i);
			if(Session.randomEvents)
			{
				for(GameEvent event : GlobalData.getInstance().eventBus.allEvents)
				{
					// Each event draws separately and moves the price percent by up to 70 either
					// way; the compound assignment truncates the result to int.
					if(event.isAffectedByAmount(destination, PlanetInfo.getCategoryAt(i)))
						price -= Math.random() * 70f;
					else if(event.canApplyToAmount(destination, PlanetInfo.getCategoryAt(i)))
						price += Math.random() * 70f;
				}
			}
			
			// A price percent of 100 yields the adjusted price and 0 yields the base value; for
			// example adjusted 100, base 200, percent 40 and origin price 120 give 100 + 60 - 120
			// = 40.
			unitProfit[i] = PlanetInfo.getAdjustedPrice(i) + (((100 - price) * (PlanetInfo.getBaseValue(i) - PlanetInfo.getAdjustedPrice(i))) / 100) - origin.market.getPrice(i);
		}
	}

	int estimateProfit(int spareCapacity, Inventory currentCargo, int remainingAmount)
	{
		chosenGoods.clear();
		int totalValue = 0;
		
		//Already carrying towards this destination?
		for(int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			int amount = currentCargo.getAmount(i);
			totalValue += amount * unitProfit[i];
		}
		
		boolean done = false;
		// The first argument is divided by the origin price and reduced by cost, so it works as a
		// budget. Each round takes the unchosen good with the largest total: with a budget of
		// 1000, A at price 100 earning 30 gives 10 units worth 300 and beats B at price 50 earning
		// 10, whose 20 units are worth 200.
		while(spareCapacity > 0 && remainingAmount > 0 && !done)
		{
			int bestIndex = -1;
			int bestTotal = 0;
			int bestUnits = 0;
			
			for(int i = 0; i < GlobalData.getItemTypeCount(); i++)
			{
				if(chosenGoods.indexOf(i) != -1) continue;
				
				int units;
				// && binds first, so category 2 needs allowRestricted, and goods with no profit
				// are always skipped.
				if(PlanetInfo.getCategoryAt(i) == 2 && !allowRestricted || unitProfit[i] <= 0)
					units = 0;
				else
					units = Math.min(Math.min(spareCapacity / origin.market.getPrice(i), origin.market.getStock(i)), remainingAmount);
				int total = unitProfit[i] * units;
				
				if(total > bestTotal)
				{
					bestIndex = i;
					bestTotal = total;
					bestUnits = units;
				}
			}
				
			if(bestIndex == -1)
				done = true;
			else
			{
				spareCapacity -= origin.market.getPrice(bestIndex) * bestUnits;
				remainingAmount -= bestUnits;
				chosenGoods.add(bestIndex);
				totalValue += bestTotal;
			}
		}
		
		return totalValue;
	}
	
	//Buys the goods chosen by the preceding estimateProfit call.
	void applyPurchases(Truck state)
	{
		for(int i : chosenGoods)
		{
			state.buyMaxGood(i);
		}
	}
}
