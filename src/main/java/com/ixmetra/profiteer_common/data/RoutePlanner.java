/*
 * Builds one TradeRoute from the truck's docked planet to each global planet, randomly dropping
 * destinations touched by game events and deciding per route whether restricted goods may be
 * bought. rankRoutes sorts the reachable routes best first and must run before executeBestTrade or
 * commitBestRoute. Every profit estimate overwrites a route's chosen goods, so a bestProfit call
 * between ranking and executeBestTrade changes what is bought. The what-if methods raise an
 * upgrade on the shared Truck, estimate, and then restore it.
 */
package com.ixmetra.profiteer_common.data;

import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.ArrayList;
import java.util.Collections;

class RoutePlanner
{
	final ArrayList<TradeRoute> routes;
	final Truck state;
	
	ArrayList<RankedRoute> rankedRoutes;
	
	RoutePlanner(Truck state)
	{
		routes = new ArrayList<>();
		this.state = state;

		for(Planet dest : GlobalData.getInstance().pieces)
		{
			boolean ignore = false;
			
			if(Session.randomEvents)
			{
				for(GameEvent event : GlobalData.getInstance().eventBus.allEvents)
				{
					if(event.isAffectedBy(dest))
					{
						// Skipped if the event cannot apply, or by chance: a maintenance ratio of
						// 0.25 sets the threshold at 0.75, so riskTaking 1 skips about a quarter
						// of draws and riskTaking 0.5 skips none.
						if(!event.canApplyTo(dest) || (Math.random() * Session.settings.riskTaking >= 1f - ((float) state.getTotalMaintenance() / Truck.getFullPercent())))
						{
							ignore = true;
							break;
						}
					}
					
					// Recruiting events keep a destination only with probability riskTaking.
					if(event.canRecruit(dest) && Math.random() >= Session.settings.riskTaking)
					{
						ignore = true;
						break;
					}
				}
			}
			
			if(!ignore)
			{
				// Two independent draws, so restricted goods are allowed with probability
				// smugglingChance times riskTaking.
				boolean mayBuyRestricted = Math.random() < Session.settings.smugglingChance && Math.random() < Session.settings.riskTaking;
				
				if(mayBuyRestricted && Session.randomEvents)
				{
					for(GameEvent event : GlobalData.getInstance().eventBus.allEvents)
					{
						if(event.canTrade(dest) && (!event.canApplyTo(dest) || Math.random() >= Session.settings.riskTaking / 4f))
						{
							mayBuyRestricted = false;
							break;
						}
					}
				}
				
				routes.add(new TradeRoute(state.getDockedPlanet(), dest, mayBuyRestricted));
			}
		}
	}
	
	void rankRoutes(int engineTech)
	{		
		rankedRoutes = new ArrayList<>();
		
		for(TradeRoute route : routes)
		{
			if(state.canReach(route.destination) && route.destination != state.getCurrentLocation())
			{
				int profit = route.estimateProfit(engineTech, state.inventory, state.getFreeSpace());
				rankedRoutes.add(new RankedRoute(this, profit, route));
			}
		}
		
		// Uses RankedRoute's ordering, so the highest profit ends up at index 0.
		Collections.sort(rankedRoutes);
	}
	
	void executeBestTrade(int index)
	{
		// Indexes past the end fall back to the last route; on an empty list the index becomes -1
		// and get throws.
		index = Math.min(rankedRoutes.size() - 1, index);
		rankedRoutes.get(index).route.applyPurchases(state);
	}
	
	void commitBestRoute(int point)
	{
		point = Math.min(rankedRoutes.size() - 1, point);
		state.setTarget(rankedRoutes.get(point).route.destination);
	}
	
	int bestProfit(int engineTech)
	{
		int bestProfit = 0;
		
		for(TradeRoute route : routes)
		{
			if (state.canReach(route.destination) && route.destination != state.getCurrentLocation())
			{
				int profit = route.estimateProfit(engineTech, state.inventory, state.getFreeSpace());
				bestProfit = Math.max(bestProfit, profit);
			}
		}
		
		return bestProfit;
	}
	
	//Best profit with the cargo hold one level higher, or 0 if it cannot be upgraded.
	int profitAfterNextBatch(int engineTech)
	{
		int next = state.upgrades.secondaryTrack.level;
		int result;
		
		if(!state.upgrades.secondaryTrack.canUpgrade(next + 1))
			result = 0;
		else
		{
			// The upgrades object belongs to the live truck, which is why the old level is put
			// back below.
			state.upgrades.secondaryTrack.level = next + 1;
			result = bestProfit(engineTech);
			
			state.upgrades.secondaryTrack.level = next;
		}
		
		return result;
	}
	
	//Best profit with the fuel tank one level higher and refuelled, or 0 if it cannot be upgraded.
	int profitAfterExtraRun(int engineTech)
	{
		int oldAmount = state.upgrades.quaternaryTrack.level;
		int result;
		
		int extra = 1;
		// Because extra starts at 1, only the next level is tried; if that level cannot be
		// reached, extra drops to 0 and the method returns 0.
		while(true)
		{
			if(extra <= 0)
				return 0;
			
			if(state.upgrades.quaternaryTrack.canUpgrade(oldAmount + extra))
				break;
			
			--extra;
		}
			
		{
			int oldFuel = state.fuel;
			state.upgrades.quaternaryTrack.level += extra;
			state.fuel = state.getTotalFuel();
			
			result = bestProfit(engineTech);
			
			state.fuel = oldFuel;
			state.upgrades.quaternaryTrack.level = oldAmount;
		}

		return result;
	}
}
