/*
 * Builds new games the way the setup screen does and checks their starting state. startGame is
 * shared with the other test classes: it puts one human first, adds computer players and starts
 * with a default setup. The first test checks the planet layout, one truck per company on distinct
 * planets, the turn order, the dealt misc items and the opening events. The second starts the
 * tutorial on top of a running game and checks that it replaces that game's companies and events.
 */
package com.ixmetra.profiteer_common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.events.LoanSharkEvent;
import com.ixmetra.profiteer_common.events.LoanSharkNewsEvent;
import com.ixmetra.profiteer_common.frontend.GameSetup;
import com.ixmetra.profiteer_common.frontend.NamedPlayer;
import com.ixmetra.profiteer_common.frontend.Player;
import com.ixmetra.profiteer_common.player.AiPlayer;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.HumanPlayer;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Job 2: a new game from the setup list, and the tutorial game. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    /** Starts a game for one human and computer players up to count, as the setup screen does. */
    public static GlobalData startGame(int count) {
        GlobalData app = (GlobalData) RuntimeEnvironment.getApplication();
        ArrayList<Player> entries = new ArrayList<Player>();
        // The false flag makes Ann not male, which the first test checks through isMale.
        entries.add(new NamedPlayer("Ann", false));
        // With count 9 this yields eight computer companies, one per loaded character.
        app.addAiPlayers(entries, count);
        // a setup left at its first choices: Ching Chase to 100000, first truck type
        app.newGame(entries, new GameSetup(null));
        return app;
    }

    @Test
    public void newGamePlacesPlanetsAndSeatsEveryCompany() {
        GlobalData app = startGame(9);

        // Both values come from GameSetup(null), the setup with its first choices.
        assertEquals(0, app.rulesType);
        assertEquals(100000, app.targetAmount);

        // nine distinct planets; each after the first within 70 of an earlier one, none closer than 60
        assertEquals(9, app.pieces.size());
        Set<Object> defs = new HashSet<Object>();
        for (int i = 0; i < 9; i++) {
            defs.add(app.pieces.get(i).data);
            // The first planet has no earlier one to be near, so it counts as near from the start.
            boolean near = i == 0;
            for (int j = 0; j < i; j++) {
                // Every pair must be at least 60 apart, while each planet needs only one earlier
                // planet closer than 70, which keeps the map connected in steps.
                int d = app.getPieceDistance(j, i);
                assertTrue(d >= 60);
                near |= d < 70;
            }
            assertTrue("planet " + i, near);
        }
        assertEquals(9, defs.size());

        // one human and eight distinct characters, each with one truck on its own planet
        assertEquals(9, GlobalData.getPlayerCount());
        int humans = 0;
        Set<Object> characters = new HashSet<Object>();
        Set<Planet> starts = new HashSet<Planet>();
        for (Company c : app.players) {
            if (c instanceof HumanPlayer) {
                humans++;
                assertEquals("Ann", c.getName());
                assertFalse(c.isMale());
            } else {
                // Characters are compared by their personality object, so a duplicate would shrink
                // the set below 8.
                characters.add(((AiPlayer) c).personality);
            }
            assertEquals(1, c.getVehicleCount());
            Truck t = c.getVehicle(0);
            assertSame(c, t.getOwner());
            // The global truck lookup by id must return the same object the company holds.
            assertSame(t, GlobalData.getTruck(t.getTruckID()));
            assertEquals(0, t.type);
            // Every truck starts with a full tank of its type's capacity.
            assertEquals(t.getTotalFuel(), t.fuel);
            starts.add(t.getDockedPlanet());
        }
        assertEquals(1, humans);
        assertEquals(8, characters.size());
        // Nine distinct start planets for nine trucks means no two companies share a planet.
        assertEquals(9, starts.size());
        assertEquals(9, app.truckTurnOrder.size());

        // the misc item list is dealt for the game
        assertEquals(9, ItemSlots.getItemList().size());
        // Converting to a set drops duplicates, so equal sizes mean nine different misc items.
        assertEquals(9, new HashSet<Integer>(ItemSlots.getItemList()).size());

        // a loan shark visit for every truck, then the news of the game's goal
        int sharks = 0;
        for (GameEvent e : app.eventBus.allEvents) {
            if (e instanceof LoanSharkEvent)
                sharks++;
        }
        assertEquals(9, sharks);
        assertTrue(app.eventBus.allEvents.get(app.eventBus.allEvents.size() - 1) instanceof LoanSharkNewsEvent);
        // The game begins with the first company's first truck as the current one.
        assertSame(app.players.get(0).getVehicle(0), GlobalData.getCurrentTruck());
    }

    @Test
    public void tutorialStartsOneRookieOnTheLastPlanet() {
        GlobalData app = (GlobalData) RuntimeEnvironment.getApplication();
        // A three-company game is started first so the tutorial can be seen to replace its
        // companies and events.
        startGame(3);
        app.startTutorial();

        assertEquals(9, app.pieces.size());
        assertEquals(1, GlobalData.getPlayerCount());
        Company rookie = app.players.get(0);
        assertTrue(rookie instanceof HumanPlayer);
        assertEquals(GlobalData.getResString(com.ixmetra.profiteer_common.ResourceIds.rookie), rookie.getName());
        // The tutorial truck starts on the planet at index 8, the last of the nine.
        assertSame(app.pieces.get(8), rookie.getVehicle(0).getDockedPlanet());
        assertEquals(10000, rookie.getVehicle(0).getOwnerCash());
        assertEquals(1, app.truckTurnOrder.size());
        assertTrue(app.eventBus.allEvents.isEmpty());
    }
}
