/*
 * Checks single-event rules in a three-player game that NewGameTest.startGame(3) sets up under
 * Robolectric. Each test picks a truck, prepares its slots, cash or planet, then drives one event
 * or spawner object directly and inspects what it left behind. Events report through
 * app.eventBus.allEvents, so tests that search that list clear it first and then look for the
 * event naming their truck. The assertions cover the item or cash moved, the outcome fields and
 * the message built from ResourceIds.
 */
package com.ixmetra.profiteer_common.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.NewGameTest;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.player.AiPlayer;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules inside single events that the hub tests do not reach for certain. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

    @Test
    public void rustMitesEatTheItemInAnOccupiedSlot() {
        GlobalData app = NewGameTest.startGame(3);
        Truck truck = GlobalData.getTruck(app.truckTurnOrder.get(0));
        // Targeting the docked planet makes getTargetPlanet, which the spawner and sighting are
        // given below, the planet the truck is on.
        truck.setTarget(truck.getDockedPlanet());
        // Zeroing every upgrade track leaves nothing on the truck for the mites to eat but the
        // gadget.
        for (UpgradeTrack track : truck.upgrades.tracks)
            track.setLevel(0);
        // an item whose id is not its slot number: the only thing left to eat
        int listIndex = ItemSlots.getItemList().get(0) != 0 ? 0 : 1;
        int itemId = ItemSlots.getItemList().get(listIndex);
        // addItem takes an index into ItemSlots.getItemList and returns the slot it filled, which
        // is checked as emptied later.
        int slot = truck.miscellaneous.addItem(listIndex);
        app.eventBus.clearEvents();

        RustMitesSpawner mites = new RustMitesSpawner();
        mites.planet = truck.getTargetPlanet();
        RustMitesEvent bite = null;
        // the mites strike a truck on their planet 70% of the time
        for (int i = 0; i < 50 && bite == null; i++) {
            // Each turn may post events; the whole list is rescanned each pass, and 50 tries at
            // 70% miss with odds of 0.3 to the 50th power.
            mites.onNewTurn();
            for (GameEvent e : app.eventBus.allEvents)
                if (e instanceof RustMitesEvent && e.getTruck() == truck)
                    bite = (RustMitesEvent) e;
        }
        assertNotNull(bite);
        // Outcome 1 with upgrade set to the item id is the case where a gadget, not a track level,
        // was eaten.
        assertEquals(1, bite.outcome);
        assertEquals(itemId, bite.upgrade);
        assertFalse(truck.miscellaneous.isSlotUsed(slot));
        assertEquals(GlobalData.getFormattedString(ResourceIds.event_rustMitesEatMiscellaneous,
                PlanetList.getItem(itemId).getName()), bite.getMessage());
    }

    @Test
    public void miningLasersPayWhatTheReportNamesAndSpareTheCargo() {
        GlobalData app = NewGameTest.startGame(3);
        Truck truck = GlobalData.getTruck(app.truckTurnOrder.get(0));
        truck.setTarget(truck.getDockedPlanet());
        // item 0 is the Mining Lasers gadget
        int slot = truck.miscellaneous.addItem(ItemSlots.getItemList().indexOf(0));
        // Uses are read before the sighting so exactly one can be shown to be spent.
        int uses = truck.miscellaneous.getSlotUses(slot);
        truck.inventory.buy(0, 30, 10);
        // Cash is sampled after the purchase, so the difference afterwards is only the mining
        // payout named in the message.
        int savings = truck.getOwner().getCash();
        app.eventBus.clearEvents();

        AsteroidSightingEvent sighting = new AsteroidSightingEvent();
        sighting.planet = truck.getTargetPlanet();
        sighting.onNewTurn();

        AsteroidEvent mined = (AsteroidEvent) app.eventBus.allEvents.get(0);
        assertEquals(truck, mined.getTruck());
        int profit = truck.getOwner().getCash() - savings;
        assertEquals(GlobalData.getFormattedString(ResourceIds.event_asteroidMined, profit), mined.getMessage());
        assertEquals(uses - 1, truck.miscellaneous.getSlotUses(slot));
        // The 30 units bought stay in the hold.
        assertEquals(30, truck.inventory.getAmount(0));
    }

    @Test
    public void guestsUnderTheComfortIllusioniserPayAComputerTruckWhereverItLands() {
        GlobalData app = NewGameTest.startGame(3);
        Truck truck = null;
        // Keeps the last truck in turn order whose owner is an AiPlayer.
        for (int id : app.truckTurnOrder)
            if (GlobalData.getTruck(id).getOwner() instanceof AiPlayer)
                truck = GlobalData.getTruck(id);
        // item 8 is the comfort illusioniser
        truck.miscellaneous.addItem(ItemSlots.getItemList().indexOf(8));
        TransportGuestsEvent guests = new TransportGuestsEvent(truck.getTruckID());
        // The first fillReport and advanceTurn fix guests.destination, which must exist before a
        // different target can be chosen.
        guests.fillReport(null);
        guests.accepted = true;
        guests.advanceTurn();
        Planet destination = app.pieces.get(guests.destination);
        // Targets piece 0, or piece 1 when piece 0 is the destination, so the truck never lands
        // where the guests asked.
        truck.setTarget(app.pieces.get(0) != destination ? app.pieces.get(0) : app.pieces.get(1));
        int cash = truck.getOwnerCash();

        guests.fillReport(null);

        // Full fare, passengers times perGuest, is paid even though the truck lands off the
        // destination.
        assertEquals(guests.passengers * guests.perGuest, truck.getOwnerCash() - cash);
    }

    @Test
    public void aChatterbotSwaysAnInterestPetitionAndTheNewsSaysSo() {
        GlobalData app = NewGameTest.startGame(3);
        Truck truck = GlobalData.getTruck(app.truckTurnOrder.get(0));
        Company owner = truck.getOwner();
        // item 5 is the chatterbot: it lifts each decision a step, so a petition ends in a raise or no change
        InterestPetitionEvent petition = null;
        // A petition with rateDelta 0 is retried with a fresh one, up to 50 times.
        for (int i = 0; i < 50 && (petition == null || petition.rateDelta == 0); i++) {
            // Multiplier reset to 1 each pass, so a raise reads as exactly 2.
            while (owner.getMultiplier() > 1)
                owner.decrementMultiplier();
            // The chatterbot is added only once; later passes reuse it.
            if (!truck.miscellaneous.hasItem(5))
                truck.miscellaneous.addItem(ItemSlots.getItemList().indexOf(5));
            petition = new InterestPetitionEvent(truck.getTruckID());
            petition.resolvePetition(null);
        }
        assertEquals(1, petition.rateDelta);
        assertEquals(2, owner.getMultiplier());
        assertTrue(petition.getResultText().endsWith(GlobalData.getResString(
                ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_)));
    }

    @Test
    public void everyCompanyGetsItsOwnStartingLoan() {
        GlobalData app = NewGameTest.startGame(3);
        // the hub's first week end: the loan shark visits every player's truck
        app.eventBus.advanceTurn();
        // Only events that have happened get their week-end onNewTurn.
        for (GameEvent e : app.eventBus.allEvents)
            if (e.isHappened())
                e.onNewTurn();
        // The first player's limit is the yardstick each company must match.
        int limit = app.players.get(0).getLoanMax();
        for (Company company : app.players) {
            assertEquals(limit, company.getLoanMax());
            assertEquals(limit, company.getDebt());
            // With a limit of 50000, cash in hand would be 10000 and getCash 40000.
            assertEquals(10000, company.getCashInHand());
            assertEquals(limit - 10000, company.getCash());
        }
    }
}
