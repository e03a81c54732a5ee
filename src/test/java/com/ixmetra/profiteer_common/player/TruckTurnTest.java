/*
 * Robolectric tests call Truck.takeTurn directly on trucks from a started game and check what a
 * turn does. A computer truck in a prepared market should buy the cheap good, refuel, upgrade,
 * target the nearest planet and return spare cash to the bank. A human truck's turn should change
 * nothing. A broke computer truck should sell upgrade levels, or its second truck, instead of
 * being foreclosed. currentAiTruck positions the global truck index and clears events, flatMarkets
 * removes price differences, and nearest picks the closest planet.
 */
package com.ixmetra.profiteer_common.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.NewGameTest;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.events.LoanForeclosureEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a computer company's truck takes its turn at the dock. */
@RunWith(RobolectricTestRunner.class)
public class TruckTurnTest {

    /** Makes the first computer company's truck the current one and returns it. */
    static Truck currentAiTruck(GlobalData app) {
        // The global truck index is reset, then advanced past human-owned trucks. The precondition
        // is that at least one computer company's truck is in the turn order. Events are cleared
        // so assertions see only what takeTurn reports.
        GlobalData.resetTruckIndex();
        while (GlobalData.getCurrentTruck().getOwner().isHuman())
            GlobalData.advanceTruckIndex();
        app.eventBus.clearEvents();
        return GlobalData.getCurrentTruck();
    }

    /** Every market holds good g at mid price and no stock. */
    static void flatMarkets(GlobalData app) {
        // Every good on every planet gets the same values, so the only market differences are the
        // ones a test sets afterwards.
        for (Planet p : app.pieces) {
            for (int g = 0; g < GlobalData.getItemTypeCount(); g++) {
                p.market.setQuantity(g, 50);
                p.market.setStock(g, 0);
            }
        }
    }

    static Planet nearest(GlobalData app, Planet from) {
        Planet best = null;
        for (Planet p : app.pieces) {
            // The strict < keeps the first planet in pieces order when distances tie. The result
            // is null only if pieces holds no planet other than from.
            if (p != from && (best == null || app.computeDistance(from, p) < app.computeDistance(from, best)))
                best = p;
        }
        return best;
    }

    @Test
    public void computerTruckTradesAndPicksTarget() {
        GlobalData app = NewGameTest.startGame(4);
        app.aiDifficulty = 2; // hard: always the best route
        Truck truck = currentAiTruck(app);
        Company owner = truck.getOwner();
        owner.setCash(100000); // savings in the bank
        truck.fuel = 10;
        // late arrivals have cost it dearly, so a faster engine is worth its price
        for (int i = 0; i < 10; i++) {
            truck.cashflowHistory.remove();
            truck.cashflowHistory.add(5000);
        }

        // good 0 is plentiful and cheap here and scarce at the nearest planet
        flatMarkets(app);
        Planet here = truck.getDockedPlanet();
        Planet there = nearest(app, here);
        // Quantity 100 and stock 1000 here against quantity 0 at the nearest planet make good 0
        // the trade the turn should choose.
        here.market.setQuantity(0, 100);
        here.market.setStock(0, 1000);
        there.market.setQuantity(0, 0);

        truck.takeTurn();

        assertSame(there, truck.getTargetPlanet());
        assertEquals(app.computeDistance(here, there), truck.travelDistance);
        assertTrue(truck.inventory.getAmount(0) > 0);
        // Market stock must fall by exactly the amount the truck loaded, starting from the 1000
        // set above.
        assertEquals(1000 - truck.inventory.getAmount(0), here.market.getStock(0));
        assertEquals(truck.getTotalFuel(), truck.fuel);
        // The engine track should rise above level 0, paid for out of the 100000 the owner holds.
        assertTrue(truck.upgrades.tracks[0].level > 0);
        // what is left in hand goes back to the bank
        assertEquals(0, truck.getOwnerCash());
        assertTrue(owner.getCash() > 0 && owner.getCash() < 100000);
    }

    @Test
    public void humanTruckIsLeftToThePlayer() {
        GlobalData app = NewGameTest.startGame(4);
        // The first company's truck is only a default. It is replaced by the first vehicle of the
        // last HumanPlayer found.
        Truck truck = app.players.get(0).getVehicle(0);
        for (Company c : app.players) {
            if (c instanceof HumanPlayer)
                truck = c.getVehicle(0);
        }
        truck.setOwnerCash(5000);
        truck.getOwner().setCash(7000);
        Planet target = truck.getTargetPlanet();

        truck.takeTurn();

        assertEquals(5000, truck.getOwnerCash());
        assertEquals(7000, truck.getOwner().getCash());
        // The target, cash in hand, bank cash and cargo must all be exactly as before the call.
        assertSame(target, truck.getTargetPlanet());
        assertEquals(0, truck.getCargoCount());
    }

    @Test
    public void brokeTruckSellsUpgradeLevelsAtTheirRefund() {
        GlobalData app = NewGameTest.startGame(2);
        Truck truck = currentAiTruck(app);
        flatMarkets(app);
        truck.upgrades.tracks[1].setLevel(2); // two cargo levels: 3000 + 3000, 75% back each

        truck.takeTurn();

        assertEquals(0, truck.upgrades.tracks[1].level);
        for (GameEvent e : app.eventBus.allEvents)
            assertTrue(!(e instanceof LoanForeclosureEvent));
        // The expected 4500 is 75% of the two levels' 3000 + 3000.
        assertEquals(4500, truck.getOwner().getCash());
    }

    @Test
    public void brokeTruckSellsAnotherTruckOnce() {
        GlobalData app = NewGameTest.startGame(2);
        Truck truck = currentAiTruck(app);
        flatMarkets(app);
        Company owner = truck.getOwner();
        // The added vehicle of type 1 is priced at 100000, which makes its expected resale 75000.
        owner.addNewVehicle(1, 100000); // resale 75000
        owner.setDebt(0);
        truck.setOwnerCash(0);
        truck.fuel = 0;
        // The refuel amount is read while the tank is still empty, since that is the cost the turn
        // is expected to pay.
        int refuel = truck.getRefuelAmount();

        truck.takeTurn();

        assertEquals(1, owner.getVehicleCount());
        assertSame(truck, owner.getVehicle(0));
        // After the sale the truck turn order should hold two trucks, and looking up the remaining
        // truck by its ID should still give the same object.
        assertEquals(2, app.truckTurnOrder.size());
        assertSame(truck, GlobalData.getTruck(truck.getTruckID()));
        // At most the resale less the refuel is expected, because the turn may spend more than the
        // fuel.
        assertTrue(owner.getCash() <= 75000 - refuel);
    }
}
