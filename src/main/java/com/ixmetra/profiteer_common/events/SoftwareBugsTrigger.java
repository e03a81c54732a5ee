/*
 * Each new turn, every truck bound for this planet has a 70% chance of being hit by bugs. For each
 * hit truck, it scans every item type and calls resetPrice on each held type in category 4. It
 * builds a readable list of those type names, then queues a SoftwareBugsEvent. The event gets
 * outcome 0 with the list, or outcome 1 when nothing matched. Only the pending warning comes from
 * this trigger; its result text is null.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.player.Truck;

class SoftwareBugsTrigger extends PlanetEvent
{
	public SoftwareBugsTrigger(JsonObject json)
	{
		super(json);
	}

	public SoftwareBugsTrigger()
	{}

	/** {@inheritDoc} */
	@Override
	public boolean isAffectedBy(Planet planet)
	{
		return isEventPlanet(planet);
	}

	/** {@inheritDoc} */
	@Override
    String getPendingText()
    {
		return GlobalData.getFormattedString(ResourceIds.event_softwareBugsWarning, planet.getName());
    }

	/** {@inheritDoc} */
	@Override
    String getResultText()
	{
		return null;
	}

	/**
	 * Finds triggered truck if any and generates nasty event.<p>
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onNewTurn()
	{
		for (int truckIndex : GlobalData.getInstance().truckTurnOrder)
		{
			Truck truck = GlobalData.getTruck(truckIndex);

			if (truck.getTargetPlanet() == planet)
			{
				// Each matching truck gets its own independent draw, so several trucks can be hit
				// in the same turn.
				if (Math.random() < 0.7f)
				{
					// create the report event
					SoftwareBugsEvent event = new SoftwareBugsEvent(truckIndex, planet);

					String eatenNames = "";
                    int eatenCount = 0;
                    
					for (int typeIndex = 0; typeIndex < GlobalData.getItemTypeCount(); ++typeIndex)
					{
                        // Types with no stock, or with a category other than 4, are skipped, so
                        // they are neither changed nor named.
                        if (truck.inventory.getAmount(typeIndex) <= 0 || PlanetInfo.getCategoryAt(typeIndex) != 4)
                        {
                            continue;
                        }

                        // consume this cargo
						truck.inventory.resetPrice(typeIndex);

                        // Each new name goes in front. For types A, B, C in index order, the list
                        // becomes "A", then "B and A", then "C, B and A", using the localized
                        // "and".
                        switch (eatenCount)
						{
							case 0:
							{
								eatenNames = PlanetInfo.getNameAt(typeIndex);
								break;
							}

							case 1:
							{
                                eatenNames = PlanetInfo.getNameAt(typeIndex) + " " + GlobalData.getResString(ResourceIds.and) + " " + eatenNames;
								break;
							}
                        	
							default:
							{
                                eatenNames = PlanetInfo.getNameAt(typeIndex) + ", " + eatenNames;
							}
                        }
                        ++eatenCount;
					}

					// With zero matches the event keeps its empty eaten string, and its message
					// falls to the go-hungry branch.
					if (eatenCount == 0)
					{
                        // no cargo to eat
                        event.outcome = 1;
					}
					else
					{
                        // something got eaten
                        event.outcome = 0;
                        event.eaten = eatenNames;
					}

					// The event is added only after outcome and eaten are set, so it is queued
					// complete.
					GlobalData.getInstance().eventBus.addEvent(event);
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 48;
	}
}
