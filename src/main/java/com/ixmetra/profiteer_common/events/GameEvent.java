/*
 * Base type for every game event. It holds a turn counter and a hasHappened flag that together
 * drive each event's life. An event starts at turn 0; each advanceTurn adds one and marks it
 * happened; once turn passes 1 it is expired, and EventManager removes it during its own
 * advanceTurn. Subclasses answer the classification queries (canBeUsed, isPlanetEvent, isHappened,
 * isHidden, hasText), which EventManager uses to sort events into its lists. Events are persisted
 * either as JSON through writeJson and the JsonObject constructors, or in a binary form read by
 * readEvents.
 */
package com.ixmetra.profiteer_common.events;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.Shareable;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class GameEvent implements Shareable
{
	protected boolean hasHappened;
	protected int turn;

	/**
	 * reads events from the stream until no more event types can be read
	 */
	public static void readEvents(DataInputStream in) throws IOException
	{
		// Only the derived lists are cleared, not allEvents, so the events read here are added
		// after any events already held.
		GlobalData.getInstance().eventBus.reportableEvents.clear();
		GlobalData.getInstance().eventBus.truckEvents.clear();
		GlobalData.getInstance().eventBus.planetEvents.clear();
		GlobalData.getInstance().eventBus.hiddenEvents.clear();
		GlobalData.getInstance().eventBus.textEvents.clear();

		while (true)
		{
			int eventType = 0;
			// The end of input is found when readInt throws (an EOFException at the end of the
			// stream); any exception ends the loop in the same way.
			try
			{
				eventType = in.readInt();
			}
			catch (Exception e)
			{
				break;
			}
			GameEvent event = null;
			// Uses the same numbering as EventSerializer for IDs 0 to 39.
			switch (eventType)
			{
				case 0:
					event = new AsteroidEvent(in);
					break;
				case 1:
					event = new AsteroidSightingEvent(in);
					break;
				case 2:
					event = new EarlyBirdEvent(in);
					break;
				case 3:
					event = new TooSlowEvent(in);
					break;
				case 4:
					event = new WormholeEvent(in);
					break;
				case 5:
					event = new MarketCrashEvent(in);
					break;
				case 6:
					event = new StrikeEvent(in);
					break;
				case 7:
					event = new PerfectWorkingConditionsEvent(in);
					break;
				case 8:
					event = new HolidayEvent(in);
					break;
				case 9:
					event = new SaleEvent(in);
					break;
				case 10:
					event = new PirateEvent(in);
					break;
				case 11:
					event = new PirateSightingEvent(in);
					break;
				case 12:
					event = new SpacePortBrokenReport(in);
					break;
				case 13:
					event = new SpacePortBrokenEvent(in);
					break;
				case 14:
					event = new LoanSharkEvent(in);
					break;
				case 15:
					event = new LoanSharkNewsEvent(in);
					break;
				case 16:
					event = new BlackMarketEvent(in);
					break;
				case 17:
					event = new PoliceCheckEvent(in);
					break;
				case 18:
					event = new PoliceCaughtEvent(in);
					break;
				case 19:
					event = new MagicianEvent(in);
					break;
				case 20:
					event = new SabotageEvent(in);
					break;
				case 21:
					event = new SabotageEvent2(in);
					break;
				case 22:
					event = new LoanReductionEvent(in);
					break;
				case 23:
					event = new LoanPetitionSpawner(in);
					break;
				case 24:
					event = new LoanPetitionEvent(in);
					break;
				case 25:
					event = new InterestPetitionTrigger(in);
					break;
				case 26:
					event = new InterestPetitionEvent(in);
					break;
				case 27:
					event = new PriceIncreaseEvent(in);
					break;
				case 28:
					event = new TruckDiscountEvent(in);
					break;
				case 29:
					event = new DemandIncreaseEvent(in);
					break;
				case 30:
					event = new UpgradeDiscountEvent(in);
					break;
				case 31:
					event = new PlanetTruckEvent(in);
					break;
				case 32:
					event = new FuelNegotiationEvent(in);
					break;
				case 33:
					event = new ShipFaultEvent(in);
					break;
				case 34:
					event = new WheelOfFortuneEvent(in);
					break;
				case 35:
					event = new PlanetEventSpawner(in);
					break;
				case 36:
					event = new TransportGuestsEvent(in);
					break;
				case 37:
					event = new WarpEvent(in);
					break;
				case 38:
					event = new MessageEvent(in);
					break;
				case 39:
					event = new LoanForeclosureEvent(in);
					break;
			}
			// Events whose isValid is false are dropped; for example, a TruckEvent whose truck ID
			// no longer resolves. addEvent files the valid ones into the lists and sorts them
			// again.
			if (event.isValid())
			{
				GlobalData.getInstance().eventBus.addEvent(event);
			}
		}
	}

	public boolean canApplyTo(Planet planet)
	{
		return false;
	}

	public boolean isAffectedBy(Planet planet)
	{
		return false;
	}

	public boolean isAffectedByAmount(Planet planet, int qty)
	{
		return false;
	}

	public boolean canApplyToAmount(Planet planet, int qty)
	{
		return false;
	}

	public boolean canRecruit(Planet planet)
	{
		return false;
	}

	public boolean canTrade(Planet planet)
	{
		return false;
	}

	/**
	 * Used by PriorityComparator, which puts higher weights first; every event ranks equally
	 * unless it overrides this.
	 */
	int getWeight()
	{
		return 1;
	}

	public int getPriority()
	{
		return 0;
	}

	public abstract Planet getPlanet();

	public abstract int getKind();

	public abstract Truck getTruck();

	public abstract boolean isReady();

	public abstract boolean isHappened();

	public abstract boolean isPending();

	public abstract boolean isPlanetEvent();

	boolean isExpired()
	{
		// Worked example: a new event has turn 0; after one advanceTurn it is 1 and kept; after
		// the second it is 2 and expired.
		return turn > 1;
	}

	GameEvent()
	{
		turn = 0;
		hasHappened = false;
	}

	void advanceTurn()
	{
		turn++;
		hasHappened = true;
	}


	/**
	 * Binary layout: an int turn and then a boolean flag; subclass constructors read their own
	 * fields after these.
	 */
	GameEvent(DataInputStream in) throws IOException
	{
		turn = in.readInt();
		hasHappened = in.readBoolean();
	}

	GameEvent(JsonObject json)
	{
		// The keys match the ones writeJson writes below.
		turn = json.get("turn").getAsInt();
		hasHappened = json.get("eventHasHappened").getAsBoolean();
	}



	public void writeJson(JsonObject json)
	{
		json.addProperty("turn", turn);
		json.addProperty("eventHasHappened", hasHappened);
	}

	String getString(int resId)
	{
		return GlobalData.getResString(resId);
	}

	abstract boolean canBeUsed();

	abstract boolean hasText();

	public abstract boolean isValid();

	public abstract void applyEffects(EventReport report);

	public abstract void onTurnEnd();

	public abstract void onNewTurn();

	public boolean isBlocking()
	{
		return false;
	}

	abstract boolean isHidden();

	public abstract void fillReport(EventReport report);

	public abstract int getEventId();

	public abstract void bindView(View view);

	@Override
	public String getName2()
	{
		return null;
	}
}
