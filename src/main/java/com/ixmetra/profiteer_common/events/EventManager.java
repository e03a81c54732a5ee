package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * manages the events that occur in the game
 * separate collections for various event types are maintained.
 *
 */
public class EventManager
{
	// allEvents and truckEvents are walked by the week end and week start while onNewTurn and
	// onTurnEnd add events, so their iterators work on a snapshot.
	public final List<GameEvent> allEvents = new CopyOnWriteArrayList<>();
	/**
	 * the following collections are assigned during advanceTurn and addEvent
	 */
	public final List<GameEvent> reportableEvents = new ArrayList<>();
	public final List<GameEvent> truckEvents = new CopyOnWriteArrayList<>();
	public final List<GameEvent> planetEvents = new ArrayList<>();
	public final List<GameEvent> hiddenEvents = new ArrayList<>();
	public final List<GameEvent> textEvents = new ArrayList<>();

	Comparator<GameEvent> priorityComparator = new PriorityComparator(this);

	/**
	 * generate random events
	 */
	public void generateRandomEvents()
	{
		// The thresholds are float literals widened to double, so 0.10000000149011612 acts as 10%.
		// Each roll is independent, so several events can spawn in one turn.
		if (Math.random() < 0.10000000149011612)
			addEvent(new WormholeEvent());
		if (Math.random() < 0.07000000029802322)
			addEvent(new MarketCrashEvent());
		if (Math.random() < 0.10000000149011612)
            addEvent(new PirateSightingEvent());
		if (Math.random() < 0.10000000149011612)
			addEvent(new AsteroidSightingEvent());
		if (Math.random() < 0.07000000029802322)
			addEvent(new StrikeEvent());
		if (Math.random() < 0.07000000029802322)
			addEvent(new PerfectWorkingConditionsEvent());
		if (Math.random() < 0.07000000029802322)
			addEvent(new HolidayEvent());
		if (Math.random() < 0.07000000029802322)
			addEvent(new SaleEvent());
		if (Math.random() < 0.10000000149011612)
			addEvent(new SpacePortBrokenEvent());
		if (Math.random() < 0.20000000298023224)
			addEvent(new BlackMarketEvent());
		if (Math.random() < 0.20000000298023224)
			addEvent(new MagicianEvent());
		if (Math.random() < 0.20000000298023224)
			addEvent(new SabotageEvent());
		if (Math.random() < 0.20000000298023224)
		{
			addEvent(new CoderArrivalEvent());
		}
		if (Math.random() < 0.07999999821186066)
		{
			addEvent(new RustMitesSpawner());
		}
		if (Math.random() < 0.07999999821186066)
		{
			addEvent(new SoftwareBugsTrigger());
		}
		if (Math.random() < 0.07999999821186066)
		{
			addEvent(new TribblesTrigger());
		}
		if (Math.random() < 0.019999999552965164)
		{
			addEvent(new BankRobberyWarningEvent());
		}
		if (Math.random() < 0.20000000298023224)
		{
			addEvent(new DodgyGuyEvent());
		}
		if (Math.random() < 0.07999999821186066)
		{
			addEvent(new LuxuryHatersWarningEvent());
		}
		if (Math.random() < 0.07999999821186066)
		{
			addEvent(new SpaceRubberEvent());
		}
		// Every planet gets a police check each turn. With 4% chance its value falls in [0.8,
		// 1.0), otherwise in [0, 0.2).
		for (Planet p : GlobalData.getInstance().pieces)
		{
			if (Math.random() < 0.03999999910593033)
			{
				addEvent(new PoliceCheckEvent(p,
						(float) (0.800000011920929 +
								(Math.random() *
										0.20000000298023224))));
			}
			else
			{
				addEvent(
						new PoliceCheckEvent(p,
								(float) (Math.random() * 0.20000000298023224)));
			}
		}
	}

	/**
	 * advances the "time" of repetitive events.
	 * removes any events deemed to have expired.
	 * refreshes the event collections
	 */
	public void advanceTurn()
	{
		// Events are aged and pruned first, so the rebuilt lists below contain only live events.
		for (Iterator<GameEvent> iterator = allEvents.iterator();
			 iterator.hasNext(); )
		{
			GameEvent event = iterator.next();
			event.advanceTurn();
			if (event.isExpired())
			{
				allEvents.remove(event);
			}

		}

		reportableEvents.clear();
		truckEvents.clear();
		planetEvents.clear();
		hiddenEvents.clear();
		textEvents.clear();


		for (GameEvent event : allEvents)
		{
			if (event.canBeUsed())
			{
				reportableEvents.add(event);
			}
			// The list names do not match these predicates: isPlanetEvent fills truckEvents and
			// isHappened fills planetEvents. Filtering code relies on this pairing, so change both
			// sides together.
			if (event.isPlanetEvent())
			{
				truckEvents.add(event);
			}
			if (event.isHappened())
			{
				planetEvents.add(event);
			}
			if (event.isHidden())
			{
				hiddenEvents.add(event);
			}
			if (event.hasText())
			{
				textEvents.add(event);
			}
		}
		sortEvents();
	}

	/**
	 * The same classification as in advanceTurn, applied to a single event. Every add re-sorts all
	 * lists and reshuffles textEvents.
	 */
	public void addEvent(GameEvent event)
	{
		allEvents.add(event);
		if (event.canBeUsed())
		{
			reportableEvents.add(event);
		}
		if (event.isPlanetEvent())
		{
			truckEvents.add(event);
		}
		if (event.isHappened())
		{
			planetEvents.add(event);
		}
		if (event.isHidden())
		{
			hiddenEvents.add(event);
		}
		if (event.hasText())
		{
			textEvents.add(event);
		}
		sortEvents();
	}

	/**
	 * removes one event from allEvents only: the other collections are walked by index while
	 * reports are open, and are rebuilt from allEvents on the next advanceTurn.
	 */
	public void remove(GameEvent event)
	{
		allEvents.remove(event);
	}

	/**
	 * Adds to the text list only. The event is not kept in allEvents, so the next advanceTurn or
	 * addEvent rebuild or reshuffle can drop it.
	 */
	public void addLateEvent(GameEvent event)
	{
		textEvents.add(event);
	}

	/**
	 *       sorts the collections by weight and shuffles the text events
	 */
	public void sortEvents()
	{
		Collections.sort(reportableEvents, priorityComparator);
		Collections.sort(truckEvents, priorityComparator);
		Collections.sort(planetEvents, priorityComparator);
		Collections.sort(hiddenEvents, priorityComparator);
		// Text events are shuffled, not sorted, so their display order changes on every add.
		Collections.shuffle(textEvents);
	}

	/**
	 * clears all collections
	 */
	public void clearEvents()
	{
		allEvents.clear();
		reportableEvents.clear();
		truckEvents.clear();
		planetEvents.clear();
		hiddenEvents.clear();
		textEvents.clear();
	}
}
