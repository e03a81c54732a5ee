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
import com.ixmetra.profiteer_common.text.PlanetInfo;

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
        app.rollSlots();
        for (int i = 0; i < GlobalData.getItemTypeCount(); i++) {
            PlanetInfo good = GlobalData.getItemType(i);
            if (good.getCapacity() >= 100)
                assertTrue(good.getName(), app.slotDone[i]);
            else if (app.slotDone[i]) {
                for (int j = 0; j < GlobalData.getItemTypeCount(); j++) {
                    if (GlobalData.getItemType(j).getCapacity() == good.getCapacity())
                        assertTrue(good.getName(), good.getSize() <= GlobalData.getItemType(j).getSize());
                }
            }
            for (Planet p : app.pieces) {
                if (!app.slotDone[i])
                    assertEquals(0, p.market.getStock(i));
            }
        }

        // fuel burnt for the distance flown, the week's fuel discount ends
        Truck truck = GlobalData.getCurrentTruck();
        Planet here = truck.getDockedPlanet();
        Planet there = app.pieces.get(app.pieces.indexOf(here) == 0 ? 1 : 0);
        truck.setTarget(there);
        truck.getOwner().capacity = 15;
        int fuel = truck.fuel;
        app.refreshTrucks();
        assertEquals(fuel - app.computeDistance(here, there), truck.fuel);
        assertEquals(0, truck.getOwner().capacity);

        // the bank pays its rate on savings, the loan grows by its rate
        Company company = truck.getOwner();
        company.setCash(1000);
        company.setDebt(500);
        company.collectIncome();
        company.applyInterest();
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
                c.dirty = true;
                break;
            }
        }

        ArrayList<Company> ranking = GlobalData.getSortedActivePlayers();
        assertEquals(2, ranking.size());
        assertSame(bob, ranking.get(0));
        assertSame(ann, ranking.get(1));
        assertEquals(4, GlobalData.countInactivePlayers());
        assertEquals(2, GlobalData.countActivePlayers());
        assertTrue(bob.describeWorth().startsWith("Bob"));
        assertTrue(bob.describeWorth().endsWith("Reasonable Navigator"));
    }
}
