/*
 * Converts game events to and from Gson JSON trees, for use as a Gson type adapter. serialize
 * writes an "eventID" property taken from getEventId and then lets the event's writeJson chain add
 * its own fields. createEvent reads that ID back and calls the JsonObject constructor of the
 * matching class, which reads the same keys that writeJson wrote. Each class's getEventId value
 * must equal its case here: FierceFingersRemovalEvent returns 41, and case 41 rebuilds it.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements the raw JsonDeserializer type, so deserialize is declared to return Object while
 * serialize is typed to GameEvent.
 */
public class EventSerializer implements JsonSerializer<GameEvent>, JsonDeserializer
{
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		// Delegates all the work to createEvent, so the ID dispatch lives in one place.
		return createEvent(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(GameEvent src, Type typeOfSrc, JsonSerializationContext context)
	{
		JsonObject jsonEvent = new JsonObject();
		// The ID is written before the subclass fields so that createEvent can pick the right
		// class before any other field is read.
		jsonEvent.addProperty("eventID", src.getEventId());
		// Through the super.writeJson chain, this adds "turn" and "eventHasHappened" from
		// GameEvent, then the planet or truck index, then the subclass's own keys.
		src.writeJson(jsonEvent);
		return jsonEvent;
	}

	public GameEvent createEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		JsonObject jsonEvent = json.getAsJsonObject();
		// Stays null if no case matches, so an unknown ID deserializes to null rather than
		// throwing.
		GameEvent event = null;
		// JsonObject.get returns null for an absent key, so JSON with no "eventID" throws a
		// NullPointerException here.
		switch (jsonEvent.get("eventID").getAsInt())
		{
			case 0:
				// Each case must call the constructor taking a JsonObject; the DataInputStream
				// constructors read the binary format used by GameEvent.readEvents instead.
				event = new AsteroidEvent(jsonEvent);
				break;
			case 1:
				event = new AsteroidSightingEvent(jsonEvent);
				break;
			case 2:
				event = new EarlyBirdEvent(jsonEvent);
				break;
			case 3:
				event = new TooSlowEvent(jsonEvent);
				break;
			case 4:
				event = new WormholeEvent(jsonEvent);
				break;
			case 5:
				event = new MarketCrashEvent(jsonEvent);
				break;
			case 6:
				event = new StrikeEvent(jsonEvent);
				break;
			case 7:
				event = new PerfectWorkingConditionsEvent(jsonEvent);
				break;
			case 8:
				event = new HolidayEvent(jsonEvent);
				break;
			case 9:
				event = new SaleEvent(jsonEvent);
				break;
			case 10:
				event = new PirateEvent(jsonEvent);
				break;
			case 11:
				event = new PirateSightingEvent(jsonEvent);
				break;
			case 12:
				event = new SpacePortBrokenReport(jsonEvent);
				break;
			case 13:
				event = new SpacePortBrokenEvent(jsonEvent);
				break;
			case 14:
				event = new LoanSharkEvent(jsonEvent);
				break;
			case 15:
				event = new LoanSharkNewsEvent(jsonEvent);
				break;
			case 16:
				event = new BlackMarketEvent(jsonEvent);
				break;
			case 17:
				event = new PoliceCheckEvent(jsonEvent);
				break;
			case 18:
				event = new PoliceCaughtEvent(jsonEvent);
				break;
			case 19:
				event = new MagicianEvent(jsonEvent);
				break;
			case 20:
				event = new SabotageEvent(jsonEvent);
				break;
			case 21:
				event = new SabotageEvent2(jsonEvent);
				break;
			case 22:
				event = new LoanReductionEvent(jsonEvent);
				break;
			case 23:
				event = new LoanPetitionSpawner(jsonEvent);
				break;
			case 24:
				event = new LoanPetitionEvent(jsonEvent);
				break;
			case 25:
				event = new InterestPetitionTrigger(jsonEvent);
				break;
			case 26:
				event = new InterestPetitionEvent(jsonEvent);
				break;
			case 27:
				event = new PriceIncreaseEvent(jsonEvent);
				break;
			case 28:
				event = new TruckDiscountEvent(jsonEvent);
				break;
			case 29:
				event = new DemandIncreaseEvent(jsonEvent);
				break;
			case 30:
				event = new UpgradeDiscountEvent(jsonEvent);
				break;
			case 31:
				event = new PlanetTruckEvent(jsonEvent);
				break;
			case 32:
				event = new FuelNegotiationEvent(jsonEvent);
				break;
			case 33:
				event = new ShipFaultEvent(jsonEvent);
				break;
			case 34:
				event = new WheelOfFortuneEvent(jsonEvent);
				break;
			case 35:
				event = new PlanetEventSpawner(jsonEvent);
				break;
			case 36:
				event = new TransportGuestsEvent(jsonEvent);
				break;
			case 37:
				event = new WarpEvent(jsonEvent);
				break;
			case 38:
				event = new MessageEvent(jsonEvent);
				break;
			case 39:
				event = new LoanForeclosureEvent(jsonEvent);
				break;
			case 40:
				event = new FreddyFingersEvent(jsonEvent);
				break;
			case 41:
				event = new FierceFingersRemovalEvent(jsonEvent);
				break;
			case 42:
				event = new BankruptcyEvent(jsonEvent);
				break;
			case 43:
				event = new QuitterEvent(jsonEvent);
				break;
			case 44:
				event = new WithdrawnCompetitorEvent(jsonEvent);
				break;
			case 45:
				event = new CoderArrivalEvent(jsonEvent);
				break;
			case 46:
				event = new RustMitesSpawner(jsonEvent);
				break;
			case 47:
				event = new RustMitesEvent(jsonEvent);
				break;
			case 48:
				event = new SoftwareBugsTrigger(jsonEvent);
				break;
			case 49:
				event = new SoftwareBugsEvent(jsonEvent);
				break;
			case 50:
				event = new TribblesTrigger(jsonEvent);
				break;
			case 51:
				event = new TribblesEvent(jsonEvent);
				break;
			case 52:
				event = new BankRobberyWarningEvent(jsonEvent);
				break;
			case 53:
				event = new BankRobberyEvent(jsonEvent);
				break;
			case 54:
				event = new DodgyGuyEvent(jsonEvent);
				break;
			case 55:
				event = new LuxuryHatersWarningEvent(jsonEvent);
				break;
			case 56:
				event = new LuxuryHatersEvent(jsonEvent);
				break;
			case 57:
				event = new SpaceRubberEvent(jsonEvent);
				break;
			case 58:
				event = new SpaceRubberReport(jsonEvent);
				break;
		}
		return event;
	}
}
