/*
 * Checks the week-end and week-start work the hub triggers: the goods roll and what it means for
 * markets, fuel burnt on a flight and the discount reset, bank interest, the ranking of human
 * companies, and the fleet news written from snapshot differences. The tests call the bookkeeping
 * methods directly rather than going through the screens.
 */
package com.ixmetra.profiteer_common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.frontend.GameSetup;
import com.ixmetra.profiteer_common.frontend.NamedPlayer;
import com.ixmetra.profiteer_common.frontend.Player;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.HumanPlayer;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Job 5: the bookkeeping the hub runs at the end and start of a week. */
@RunWith(RobolectricTestRunner.class)
public class WeekEndTest {

    @Test
    public void weekEndRollsMarketsBurnsFuelAndPaysInterest() {
        GlobalData app = NewGameTest.startGame(4);

        // goods: every common one is found at once, rarer ones only the cheapest of their tier
        app.rollFoundItems();
        for (int i = 0; i < GlobalData.getItemTypeCount(); i++) {
            PlanetInfo good = GlobalData.getItemType(i);
            if (good.getFindChance() >= 100)
                assertTrue(good.getName(), app.itemFound[i]);
            else if (app.itemFound[i]) {
                for (int j = 0; j < GlobalData.getItemTypeCount(); j++) {
                    if (GlobalData.getItemType(j).getFindChance() == good.getFindChance())
                        assertTrue(good.getName(), good.getSize() <= GlobalData.getItemType(j).getSize());
                }
            }
            for (Planet p : app.pieces) {
                // A good not found this game has no stock on any planet.
                if (!app.itemFound[i])
                    assertEquals(0, p.market.getStock(i));
            }
        }

        // fuel burnt for the distance flown, the week's fuel discount ends
        Truck truck = GlobalData.getCurrentTruck();
        Planet here = truck.getDockedPlanet();
        Planet there = here;
        for (Planet p : app.pieces) {
            // There starts equal to here, so the first planet always replaces it; after that only
            // a strictly closer other planet does.
            if (there == here || p != here && app.computeDistance(here, p) < app.computeDistance(here, there))
                there = p;
        }
        truck.setTarget(there);
        truck.getOwner().tempFuelDiscount = 15;
        int fuel = truck.fuel;
        app.refreshTrucks();
        // The fuel drop equals the distance, e.g. a distance of 62 takes 62 units from the tank.
        assertEquals(fuel - app.computeDistance(here, there), truck.fuel);
        assertEquals(0, truck.getOwner().tempFuelDiscount);

        // the bank pays its rate on savings, the loan grows by its rate
        Company company = truck.getOwner();
        company.setCash(1000);
        company.setDebt(500);
        company.collectIncome();
        company.applyInterest();
        // From 1000 savings and 500 debt, both grow by 20 after income and interest.
        assertEquals(1020, company.getCash());
        assertEquals(520, company.getDebt());
    }

    @Test
    public void rankingOrdersHumansByWorth() {
        GlobalData app = (GlobalData) RuntimeEnvironment.getApplication();
        ArrayList<Player> entries = new ArrayList<Player>();
        entries.add(new NamedPlayer("Ann", false));
        entries.add(new NamedPlayer("Bob", true));
        app.addAiPlayers(entries, 5);
        // Two humans and five computer companies make seven in all.
        app.newGame(entries, new GameSetup(null));
        Company ann = null, bob = null;
        for (Company c : app.players) {
            if ("Ann".equals(c.getName()))
                ann = c;
            if ("Bob".equals(c.getName()))
                bob = c;
        }
        ann.setCash(100);
        bob.setCash(50000);
        for (Company c : app.players) {
            if (!(c instanceof HumanPlayer)) {
                // Only the first computer company is marked out of the game.
                c.outOfGame = true;
                break;
            }
        }

        // The ranking holds only the two humans, richest first, whatever the computer companies
        // hold.
        ArrayList<Company> ranking = GlobalData.getSortedActivePlayers();
        assertEquals(2, ranking.size());
        assertSame(bob, ranking.get(0));
        assertSame(ann, ranking.get(1));
        // Of seven companies, four are counted inactive and two active, so the one out of the game
        // is in neither count.
        assertEquals(4, GlobalData.countInactivePlayers());
        assertEquals(2, GlobalData.countActivePlayers());
        // The worth line starts with the company name and ends with its rank name.
        assertTrue(bob.describeWorth().startsWith("Bob"));
        assertTrue(bob.describeWorth().endsWith("Reasonable Navigator"));
    }

    @Test
    public void fleetNewsTellsTheWeeksChanges() {
        GlobalData app = NewGameTest.startGame(3);
        GlobalData.resetTruckIndex();
        Truck truck = GlobalData.getCurrentTruck();
        Company owner = truck.getOwner();
        // The snapshot taken here is the baseline the report compares against.
        owner.refreshSnapshots();
        owner.addNewVehicle(3, 100000);
        // Setting track 1 to level 2 is reported as a level 3 cargo unit, so news counts levels
        // from 1.
        truck.upgrades.tracks[1].setLevel(2);
        // Clearing events leaves only the report in the event list.
        app.eventBus.clearEvents();

        owner.reportChanges();
        assertEquals(1, app.eventBus.allEvents.size());
        JsonObject news = new JsonObject();
        // The event writes its text into the JSON object under "report".
        app.eventBus.allEvents.get(0).writeJson(news);
        String text = news.get("report").getAsString();
        assertTrue(text, text.startsWith(owner.getName() + " invested in a " + EventList.getEventName(3) + "."));
        assertTrue(text, text.contains("upgraded to a level 3 cargo unit"));

        // a week without changes makes no news
        app.eventBus.clearEvents();
        // A fresh snapshot with no changes since leaves nothing to report.
        owner.refreshSnapshots();
        owner.reportChanges();
        assertTrue(app.eventBus.allEvents.isEmpty());
    }
}
