/*
 * Saves a game with varied state to a slot, resets the application and loads it back, then checks
 * that each value returns and that saving again gives the same file. Values are captured before
 * the save because reset clears the live objects they are read from.
 */
package com.ixmetra.profiteer_common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 4: a game saved to its slot files and restored equal. */
@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {

    static String slotFile(SaveSlotManager slots) throws Exception {
        // The slot's game file is read as UTF-8 text so two saves can be compared as strings.
        return new String(Files.readAllBytes(new File(slots.getSlotDir(), "gameData.txt").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void savedGameLoadsBackEqual() throws Exception {
        GlobalData app = NewGameTest.startGame(5);
        // Turn 3 and a fresh goods roll put nondefault values into the save.
        app.turn = 3;
        app.rollFoundItems();
        // a company with two trucks, cargo, an upgrade and a misc item, and a fleet snapshot
        GlobalData.resetTruckIndex();
        Truck truck = GlobalData.getCurrentTruck();
        Company owner = truck.getOwner();
        owner.addNewVehicle(2, 100000);
        owner.setDebt(1234);
        owner.setCash(4321);
        truck.setOwnerCash(999);
        // Records 7 units of good 5 at price 33, both checked after loading.
        truck.recordTrade(5, 7, 33);
        // Level 4 then 2 leaves the current level at 2 but the highest reached at 4, so both
        // fields must survive the save.
        truck.upgrades.tracks[3].setLevel(4);
        truck.upgrades.tracks[3].setLevel(2);
        truck.miscellaneous.addItem(4);
        // Targets planet 0, or planet 1 when docked at 0, so the target is always a different
        // planet.
        truck.setTarget(app.pieces.get(app.pieces.indexOf(truck.getDockedPlanet()) == 0 ? 1 : 0));
        owner.refreshSnapshots();
        int target = app.pieces.indexOf(truck.getTargetPlanet());
        int trucks = app.truckTurnOrder.size();
        int events = app.eventBus.allEvents.size();

        SaveSlotManager slots = SaveSlotManager.getInstance();
        slots.setSlotType(SlotType.SinglePlayer);
        slots.addSlot("Ann");
        slots.saveGameData(null);
        String saved = slotFile(slots);

        // Resetting before loading makes every later value come from the file, not from memory.
        app.reset();
        slots.loadGameData(null);

        assertEquals(5, GlobalData.getPlayerCount());
        assertEquals(trucks, app.truckTurnOrder.size());
        assertEquals(events, app.eventBus.allEvents.size());
        assertEquals(3, app.turn);
        Truck back = GlobalData.getCurrentTruck();
        Company company = back.getOwner();
        assertEquals(truck.getTruckID(), back.getTruckID());
        assertEquals(999, back.getOwnerCash());
        assertEquals(4321, company.getCash());
        assertEquals(1234, company.getDebt());
        assertEquals(7, back.inventory.getAmount(5));
        assertEquals(33, back.inventory.getPrice(5));
        assertEquals(2, back.upgrades.tracks[3].level);
        assertEquals(4, back.upgrades.tracks[3].maxLevel);
        assertEquals(truck.miscellaneous.getSlotItemId(0), back.miscellaneous.getSlotItemId(0));
        assertEquals(target, app.pieces.indexOf(back.getTargetPlanet()));
        assertEquals(truck.travelDistance, back.travelDistance);
        // The second truck, found again by id, must point to the restored company object, not a
        // copy.
        assertSame(company, GlobalData.getTruck(company.getVehicle(1).getTruckID()).getOwner());
        // each truck's snapshot is kept, not the last one twice
        assertEquals(2, company.snapshots.size());
        assertNotEquals(company.snapshots.get(0).productId, company.snapshots.get(1).productId);
        assertEquals(2, company.snapshots.get(0).fuelLevel);

        // saving the restored game writes the same file
        slots.saveGameData(null);
        // A second save of the loaded game must match the first byte for byte, showing the load
        // lost and added nothing.
        assertEquals(saved, slotFile(slots));
        // The file records "version" with the value 65.
        assertTrue(saved.contains("\"version\":65"));
    }
}
