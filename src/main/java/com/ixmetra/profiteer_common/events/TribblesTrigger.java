/*
 * Each new turn, every truck bound for this planet has a 70% chance of a tribble visit. For each
 * hit truck, it calls resetPrice on every held item type in category 0 and builds a readable list
 * of their names. It then queues a TribblesEvent with outcome 0 and that list, or outcome 1 when
 * no such cargo was held. The trigger supplies only the pending warning; its result text is null.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.player.Truck;

class TribblesTrigger extends PlanetEvent
{
	public TribblesTrigger(JsonObject json)
	{
		super(json);
	}

	public TribblesTrigger()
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
		return GlobalData.getFormattedString(ResourceIds.event_tribblesWarning, planet.getName());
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
				// Each truck bound here draws separately, so any number of trucks can be hit in
				// one turn.
				if (Math.random() < 0.7f)
				{
					// create the report event
					TribblesEvent event = new TribblesEvent(truckIndex, planet);

					String eatenNames = "";
                    int eatenCount = 0;
                    
					for (int typeIndex = 0; typeIndex < GlobalData.getItemTypeCount(); ++typeIndex)
					{
                        // Types with no stock, or with a category other than 0, are skipped and
                        // are neither changed nor listed.
                        if (truck.inventory.getAmount(typeIndex) <= 0 || PlanetInfo.getCategoryAt(typeIndex) != 0)
                        {
                            continue;
                        }

                        // consume this cargo
						truck.inventory.resetPrice(typeIndex);

                        // Names are prepended. Types A, B, C in index order give "A", then "B and
                        // A", then "C, B and A".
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

					// With no matching cargo, eaten stays empty, and the event shows the go-hungry
					// text.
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

					// The event is queued only after outcome and eaten are set.
					GlobalData.getInstance().eventBus.addEvent(event);
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public int getEventId()
	{
		return 50;
	}
}
