/*
 * Plays the random events through the hub. Before each test a fixture opens a single-player game,
 * reads the first arrival reports and drops the offers rolled for the player; the test then adds
 * its own events to app.eventBus. depart acts as the navigation screen by setting the target and
 * passing a result to the hub, and travel closes the travel screen so the rest of the round and
 * the week end run. The report helpers read the text of the open EventReport dialog and press its
 * buttons, and the shared fields hold the game, the hub and the player's truck for all of them.
 */
package com.ixmetra.profiteer_common.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The random events through the hub: the week end rolls and ages them, arrival and departure show
 * their reports, OK accepts an offer and Cancel declines it, and the game save keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    /**
     * Set by startGame before every test and shared by the helpers; truck is the human player's
     * truck.
     */
    ProfiteerManager manager;
    ProfiteerFragment hub;
    GlobalData app;
    Truck truck;

    /** A new single-player game at the hub, the player's first arrival reports read. */
    @Before
    public void startGame() {
        manager = AppStart.start();
        AppStart.startSinglePlayerGame(manager);
        // Starting a game can leave another screen on top; the home class is then put in place, so
        // hub below is the dock.
        if (!GlobalData.getHomeClass().isInstance(AppStart.screen(manager)))
            manager.replaceFragment(GlobalData.getHomeClass(), null);
        AppStart.idle();
        hub = AppStart.screen(manager);
        app = GlobalData.getInstance();
        truck = GlobalData.getCurrentTruck();
        assertTrue(truck.getOwner().isHuman());
        // Arriving and dropping the rolled offers here means every test starts at a waiting dock
        // with only its own offers pending.
        arrive();
        dropRolledOffers();
    }

    /**
     * Takes back the departure offers the week end rolled for the player's truck (a sabotage,
     * courier or dealer at random), so only those a test makes itself show when it leaves.
     */
    void dropRolledOffers() {
        for (GameEvent e : app.eventBus.allEvents)
            if (e.getTruck() == truck && e.isPending()) {
                // The event is removed from both the bus and its reportable list, so neither the
                // event nor its report carries over into the departure.
                app.eventBus.remove(e);
                app.eventBus.reportableEvents.remove(e);
            }
    }

    EventReport report() {
        return (EventReport) manager.getSupportFragmentManager().findFragmentByTag(EventReport.class.getName());
    }

    String reportText() {
        return ((TextView) report().getView().findViewById(ViewIds.dialog)).getText().toString();
    }

    void press(int button) {
        View v = report().getView().findViewById(button);
        // Fails the test if the button is hidden, so pressing cancel on a report that offers no
        // choice is caught.
        assertEquals(View.VISIBLE, v.getVisibility());
        AppStart.click(v);
    }

    /** Taps the week splash and reads every arrival report with OK; returns their texts. */
    List<String> arrive() {
        AppStart.click(hub.getView().findViewById(ViewIds.SplashScreen));
        List<String> texts = new ArrayList<String>();
        // Each OK either closes the last report or opens the next one, so the loop stops only when
        // no report is left.
        while (report() != null) {
            texts.add(reportText());
            press(ViewIds.okay);
        }
        return texts;
    }

    /** Leaves the dock for target as the navigation screen does; departure offers open here. */
    void depart(Planet target) {
        truck.setTarget(target);
        // -1 is Activity.RESULT_OK, the result the navigation screen would return; onShow and
        // idling then let the departure reports open before the test reads them.
        hub.onResult(2, -1, null);
        hub.onShow();
        AppStart.idle();
    }

    /**
     * The travel screen ends; the computer trucks move, the week ends, the player's splash shows
     * (the offers rolled for the player are taken back).
     */
    void travel() {
        assertEquals("TravelActivity", AppStart.screen(manager).getClass().getSimpleName());
        AppStart.screen(manager).closeFragment();
        // Idling lets the rest of the round run; the next line checks that control came back to
        // the player.
        AppStart.idle();
        assertSame(truck, GlobalData.getCurrentTruck());
        // Offers rolled by this week end are dropped again, as in the fixture.
        dropRolledOffers();
    }

    Planet otherPlanet() {
        // Takes the next planet by index, wrapping at the end: with 9 planets and the dock at
        // index 8 it picks (8 + 1) % 9 = 0, so it is never the dock while there are at least two
        // planets.
        return app.pieces.get((app.pieces.indexOf(truck.getDockedPlanet()) + 1) % app.pieces.size());
    }

    static String text(GameEvent e) {
        // Only truck and planet events are handled; any other kind throws a ClassCastException.
        return e instanceof TruckEvent ? ((TruckEvent) e).getDisplayText() : ((PlanetEvent) e).getDisplayText();
    }

    @Test
    public void weekEndRollsEventsThatWarnThenAct() {
        // the first week end rolled a police check on every planet
        List<Planet> checked = new ArrayList<Planet>();
        for (GameEvent e : app.eventBus.allEvents)
            if (e instanceof PoliceCheckEvent)
                checked.add(e.getPlanet());
        // Equal size together with containsAll means exactly one check per planet.
        assertEquals(app.pieces.size(), checked.size());
        assertTrue(checked.containsAll(app.pieces));
        assertEquals(1, app.turn);
        // the week's other rolls are taken back (a broken space port or space rubber on the
        // target would turn the player away from it)
        app.eventBus.clearEvents();

        // a strike rolled this week on the planet the player heads for: the news warns of it
        Planet target = otherPlanet();
        StrikeEvent strike = new StrikeEvent();
        strike.planet = target;
        app.eventBus.addEvent(strike);
        assertTrue(app.eventBus.textEvents.contains(strike));
        assertEquals(GlobalData.getFormattedString(ResourceIds.event_strikeWarning, target.getName()), text(strike));

        depart(target);
        travel();

        // next week it acts: supply falls, the news tells of it, the arrival report shows it
        assertEquals(2, app.turn);
        assertTrue(app.eventBus.textEvents.contains(strike));
        assertEquals(GlobalData.getFormattedString(ResourceIds.event_strikeNews, target.getName()), text(strike));
        // Every item's pending supply on the target must be down by at least 20.
        for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
            assertTrue(target.market.getPending(i) <= -20);
        assertTrue(arrive().contains(GlobalData.getFormattedString(ResourceIds.event_strikeArrivalNews, target.getName())));

        // the week after, it is gone
        depart(otherPlanet());
        travel();
        assertFalse(app.eventBus.allEvents.contains(strike));
    }

    @Test
    public void departureOffersAcceptOnOkayDeclineOnCancel() {
        Company owner = truck.getOwner();
        BlackMarketEvent courier;
        // The constructor picks a truck at random; rolling until it picks the player's truck makes
        // the offer show on this departure.
        do courier = new BlackMarketEvent(); while (courier.getTruck() != truck);
        // Caught is set so that an accepted courier would appear in the news as caught; declining
        // must leave text(courier) null.
        courier.caught = true;
        app.eventBus.addEvent(courier);
        DodgyGuyEvent dealer;
        do dealer = new DodgyGuyEvent(); while (dealer.getTruck() != truck);
        app.eventBus.addEvent(dealer);
        Planet target = otherPlanet();
        int cash = truck.getOwnerCash();
        // Worth counts cash in hand plus savings minus debt, so a payment is seen whichever of
        // these it comes from.
        int worth = owner.getCashInHand() + owner.getCash() - owner.getDebt();

        depart(target);
        String courierOffer = GlobalData.getFormattedString(ResourceIds.event_illegalTrade, target.getName(), BlackMarketEvent.cooldownTurns);
        // The two offers can come in either order, so each of the two rounds checks which one is
        // shown; each answer opens a follow-up report, which the OK below closes.
        for (int i = 0; i < 2; i++) {
            if (reportText().equals(courierOffer)) {
                // Cancel declines the courier job: no goods, no fee
                press(ViewIds.cancel);
                assertEquals(GlobalData.getResString(ResourceIds.event_illegalTradeDeclined), reportText());
            } else {
                // OK buys the dealer's upgrade and pays for it
                assertEquals(GlobalData.getFormattedString(ResourceIds.event_dodgyGuyOffer, dealer.upgradeCost), reportText());
                press(ViewIds.okay);
                assertEquals(GlobalData.getFormattedString(ResourceIds.event_dodgyGuyAccepted, dealer.getUpgradeName()), reportText());
            }
            press(ViewIds.okay);
        }
        assertNull(report());
        assertFalse(courier.accepted);
        assertEquals(0, truck.inventory.getAmount(19));
        assertTrue(dealer.accepted);
        assertTrue(dealer.upgradeCost > 0);
        // Worth falls by exactly the upgrade cost: from 20000 with a cost of 1500 it must read
        // 18500.
        assertEquals(worth - dealer.upgradeCost, owner.getCashInHand() + owner.getCash() - owner.getDebt());
        assertEquals(cash, truck.getOwnerCash());

        travel();
        // the declined courier is not in the news as caught
        assertNull(text(courier));
    }

    @Test
    public void arrivalOffersAcceptOnOkayDeclineOnCancel() {
        depart(otherPlanet());
        travel();
        // passengers offered on this arrival, and a fuel price negotiation
        TransportGuestsEvent guests = new TransportGuestsEvent(truck.getTruckID());
        app.eventBus.addEvent(guests);
        FuelNegotiationEvent fuel = new FuelNegotiationEvent(truck.getTruckID(), 0f);
        app.eventBus.addEvent(fuel);
        Company owner = truck.getOwner();
        // Fuel and both discount fields are recorded so the test can show that Cancel changed none
        // of them.
        int fuelLevel = truck.fuel, capacity = owner.tempFuelDiscount, baseCapacity = owner.permFuelDiscount;

        AppStart.click(hub.getView().findViewById(ViewIds.SplashScreen));
        // The test does not fix the order of the reports, so each one is matched by its text or by
        // the guests' state.
        while (report() != null) {
            String shown = reportText();
            if (shown.equals(GlobalData.getResString(ResourceIds.event_fuelDiscounts))) {
                press(ViewIds.cancel);
            } else if (guests.passengers > 0 && !guests.accepted) {
                press(ViewIds.okay);
                assertEquals(GlobalData.getFormattedString(ResourceIds.event_transportGuestsAccepted,
                        app.pieces.get(guests.destination).getName()), reportText());
            } else {
                // other offers the week rolled for this arrival are declined
                View cancel = report().getView().findViewById(ViewIds.cancel);
                // Reports that show cancel are declined; those with only OK are read and closed.
                press(cancel.getVisibility() == View.VISIBLE ? ViewIds.cancel : ViewIds.okay);
            }
        }
        // Cancel left the fuel price talks alone; OK took the guests, whose trip sets the course
        assertEquals(fuelLevel, truck.fuel);
        assertEquals(capacity, owner.tempFuelDiscount);
        assertEquals(baseCapacity, owner.permFuelDiscount);
        assertTrue(guests.accepted);
        assertSame(app.pieces.get(guests.destination), truck.getTargetPlanet());
    }

    @Test
    public void sightingAndSabotageSpawnTheirEffectsOnTheRightTrucks() {
        // no other sabotage (a rival's) or cargo loss this week than those set up here
        app.eventBus.clearEvents();
        Planet target = otherPlanet();
        AsteroidSightingEvent sighting = new AsteroidSightingEvent();
        sighting.planet = target;
        app.eventBus.addEvent(sighting);
        // the player is offered a sabotage of rival trucks, takes it, and the saboteurs succeed
        SabotageEvent sabotage;
        do sabotage = new SabotageEvent(); while (sabotage.getTruck() != truck);
        sabotage.success = true;
        app.eventBus.addEvent(sabotage);
        // Thirty units of item 0 give the asteroid something to destroy; before keeps the amount
        // to compare after the hit.
        truck.inventory.buy(0, 30, 10);
        int before = truck.inventory.getAmount(0);

        depart(target);
        // The first OK accepts the sabotage offer and the second closes its follow-up report.
        press(ViewIds.okay);
        press(ViewIds.okay);
        assertTrue(sabotage.accepted);
        travel();

        // the sighting spawned an asteroid strike on the truck flying there
        AsteroidEvent hit = null;
        // Only asteroid events on the player's truck are kept; hits on other trucks are ignored.
        for (GameEvent e : app.eventBus.allEvents)
            if (e instanceof AsteroidEvent && e.getTruck() == truck)
                hit = (AsteroidEvent) e;
        assertNotNull(hit);
        assertSame(target, hit.planet);
        assertTrue(hit.goodsLost > 0);
        assertEquals(before - hit.goodsLost, truck.inventory.getAmount(0));
        assertEquals(GlobalData.getFormattedString(ResourceIds.event_asteroidHitNews, target.getName(), truck.getOwner().getName()), text(hit));
        // the sabotage notices land on the sabotaged rivals' trucks, not on the buyer
        List<Integer> noticed = new ArrayList<Integer>();
        for (GameEvent e : app.eventBus.allEvents)
            if (e instanceof SabotageEvent2)
                noticed.add(e.getTruck().getTruckID());
        // There is one notice per sabotage, each on a sabotaged truck and none on the buyer's.
        assertEquals(sabotage.numSabotages, noticed.size());
        for (int id : sabotage.sabotagedIds)
            assertTrue(noticed.contains(id));
        assertFalse(noticed.contains(truck.getTruckID()));

        List<String> reports = arrive();
        assertTrue(reports.contains(hit.getMessage()));
        assertTrue(reports.contains(sabotage.getMessage()));
    }

    @Test
    public void eventsAreSavedWithTheGameAndRestored() throws Exception {
        SabotageEvent sabotage;
        // At least three sabotaged trucks are needed so the restored ids can be compared, and the
        // first two must differ.
        do sabotage = new SabotageEvent(); while (sabotage.numSabotages < 3);
        sabotage.accepted = true;
        app.eventBus.addEvent(sabotage);
        app.eventBus.addEvent(new TransportGuestsEvent(truck.getTruckID()));
        BlackMarketEvent courier = new BlackMarketEvent();
        courier.applyEffects(null);
        app.eventBus.addEvent(courier);
        app.eventBus.addEvent(new FuelNegotiationEvent(truck.getTruckID(), 0.9f));
        app.eventBus.addEvent(new RustMitesSpawner());
        app.eventBus.addEvent(new BankRobberyWarningEvent());

        // The index finds the restored sabotage, since loading keeps the list order that the
        // string comparison below checks.
        int at = app.eventBus.allEvents.indexOf(sabotage);
        EventSerializer serializer = new EventSerializer();
        List<String> saved = new ArrayList<String>();
        // Each event is turned into a JSON string now, so the comparison after loading covers
        // every field the serializer writes.
        for (GameEvent e : app.eventBus.allEvents)
            saved.add(serializer.serialize(e, GameEvent.class, null).toString());
        JsonObject json = serializer.serialize(sabotage, GameEvent.class, null).getAsJsonObject();
        assertEquals(20, json.get("eventID").getAsInt());

        SaveSlotManager slots = SaveSlotManager.getInstance();
        slots.setSlotType(SlotType.SinglePlayer);
        slots.addSlot("events");
        slots.saveGameData(manager);
        // Clearing first means that whatever is in the bus afterwards came from the saved file.
        app.eventBus.clearEvents();
        slots.loadGameData(manager);

        List<String> restored = new ArrayList<String>();
        for (GameEvent e : app.eventBus.allEvents)
            restored.add(serializer.serialize(e, GameEvent.class, null).toString());
        assertEquals(saved, restored);
        // each sabotaged truck comes back, not the last one for all
        SabotageEvent back = (SabotageEvent) app.eventBus.allEvents.get(at);
        assertEquals(sabotage.numSabotages, back.sabotagedIds.length);
        for (int i = 0; i < back.sabotagedIds.length; i++)
            assertEquals(sabotage.sabotagedIds[i], back.sabotagedIds[i]);
        assertFalse(back.sabotagedIds[0] == back.sabotagedIds[1]);
        assertTrue(back.accepted);
    }
}
