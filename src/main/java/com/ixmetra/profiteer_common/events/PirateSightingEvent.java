/*
 * On each new turn, every truck whose target is this event's planet meets the pirate. A
 * PirateEvent is queued for that truck, and the encounter is settled at once by random rolls
 * against the truck's total maintenance. A poorly kept truck either uses item 1, or loses its
 * whole inventory and a random amount below half its owner's cash. A well-kept truck may gain
 * random cargo, which is then trimmed by dropping the cheapest goods until getCargoCount no longer
 * exceeds getTotalCargo.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**A pirate has been sighted at a planet. Every truck heading there meets him,
 * and the outcome is decided by chance and the truck's maintenance.
 */
class PirateSightingEvent extends PlanetEvent {
	

	
	public PirateSightingEvent(JsonObject node) {
		super(node);
	}


	public PirateSightingEvent(DataInputStream dis) throws IOException {
		super(dis);
		
	}

	public PirateSightingEvent() {
		
	}

	@Override
	public boolean isAffectedBy(Planet planet) {
		return isEventPlanet(planet);
	}

	@Override
	String getPendingText() {
		return GlobalData.getFormattedString(ResourceIds.event_pirateSighting, planet.getName());
	}

	@Override
	String getResultText() {
		return null;
	}

	@Override
	public void onNewTurn() {
		for (int truckID : GlobalData.getInstance().truckTurnOrder) {
			Truck truck = GlobalData.getTruck(truckID);
			// Trucks are matched to the event planet by reference, and they are handled in
			// truckTurnOrder.
			if (truck.getTargetPlanet() == planet) {
				
				PirateEvent pe = new PirateEvent(truckID);
				GlobalData.getInstance().eventBus.addEvent(pe);
				
				//decide the encounter by randomness and maintenance level
				if (100*Math.random()> pe.truck.getTotalMaintenance()) {
					if (pe.truck.miscellaneous.useItem(1, pe.truck.getOwner().isHuman())) {
						pe.outcome = 3;
					} else {
						pe.truck.inventory.resetAll();
						int loss = (int)(Math.random()*(pe.truck.getOwnerCash())/2);
						pe.truck.subtractCash(loss);						
						pe.outcome = 0;
					}					
				}
				else if (170*Math.random() < pe.truck.getTotalMaintenance()) {
					//add a random amount of random cargo
					int total = (int) (1+Math.random()*19);
					// total is 1 to 19 units, and each batch is 5 to 19 units of a uniformly
					// chosen type, cut down to what remains, so a type can repeat.
					while (total > 0) {
						int nextType = (int)(Math.random()*GlobalData.getItemTypeCount());
						int adding = (int)(Math.random()*1500)/100+5;
						adding = (int)Math.min(adding, total);
						pe.truck.inventory.buy(nextType, adding, 0);		
						total -= adding;					
					}

					// The surplus is how far getCargoCount exceeds getTotalCargo; a result of zero
					// or less skips the trimming.
					total = pe.truck.getCargoCount() - pe.truck.getTotalCargo();
					while (total>0) {					
						//remove the CHEAPEST items until the excess is gone
						int bestType = -1;
						int minCostType = 0;
						for (int nextType = 0; nextType < GlobalData.getItemTypeCount(); nextType++) {
							if (pe.truck.inventory.getAmount(nextType) >0 ) {
								int currentCost = (PlanetInfo.getAdjustedPrice(nextType) + PlanetInfo.getBaseValue(nextType) )/2;
								// Cost is the mean of adjusted price and base value, and the
								// strict comparison keeps the lowest-index type when costs tie.
								if (bestType < 0 || currentCost < minCostType) {
									minCostType = currentCost;
									bestType = nextType;
								}
							}
						}
						int removed = pe.truck.inventory.getAmount(bestType);
						removed = (int)Math.min(removed, total);
						pe.truck.inventory.remove(bestType, removed);
						total -= removed;	
					}

					pe.outcome = 1;
				}
				else {
					pe.outcome = 2;
				}		
			}
		}
	}
	
	@Override
	public int getEventId() {
		return 11;
	}
	
}
