/*
 * Starts the application under Robolectric and checks that its loader filled every content table:
 * goods, planets, computer characters, ship types, upgrade levels, misc items, ranks and names.
 * Counts and a few known values catch a table that loads short or in the wrong order, and nonzero
 * ids catch a picture or sound whose name found no resource.
 */
package com.ixmetra.profiteer_common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.model.PlanetDefinition;
import com.ixmetra.profiteer_common.player.EntryRegistry;
import com.ixmetra.profiteer_common.player.ItemInfo;
import com.ixmetra.profiteer_common.player.RankTable;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.text.UpgradeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the game content the application loads at start, through its own loader. */
@RunWith(RobolectricTestRunner.class)
public class GameContentTest {

    @Test
    public void contentLoadsAtStart() {
        GlobalData app = (GlobalData) RuntimeEnvironment.getApplication();
        // The singleton returned by getInstance must be the application object itself, so later
        // static calls read the same loaded data.
        assertEquals(app, GlobalData.getInstance());

        // goods: 72 types, categories 0..5, each with its market icon found by name
        assertEquals(72, GlobalData.getItemTypeCount());
        for (int i = 0; i < GlobalData.getItemTypeCount(); i++) {
            assertTrue(GlobalData.getItemType(i).getCategory() >= 0 && GlobalData.getItemType(i).getCategory() <= 5);
            // An id of 0 means no market icon was found for the name.
            assertNotEquals(0, GlobalData.getItemType(i).getImageId());
        }
        // itemFound holds one flag per good type, so its length must match the type count.
        assertEquals(72, app.itemFound.length);

        // planets: nine definitions with their pictures and music found by name
        assertEquals(9, app.locations.size());
        for (PlanetDefinition def : app.locations) {
            // The planet name is the assertion message, so a failure names the planet whose
            // resource lookup came back as 0.
            assertNotEquals(def.name, 0, def.navIcon);
            assertNotEquals(def.name, 0, def.dockIcon);
            assertNotEquals(def.name, 0, def.dockBackground);
            assertNotEquals(def.name, 0, def.music);
            assertTrue(def.fuelPrice > 0);
        }
        assertEquals("EARTH", app.locations.get(0).code);
        assertEquals(50, app.locations.get(7).categoryBias2); // Vlern: black market

        // computer characters with portraits and traits
        assertEquals(8, app.shopItems.size());
        assertNotEquals(0, app.shopItems.get(0).priority);
        // The first character's trait group is expected to have a random event chance of exactly
        // 1.0.
        assertEquals(1.0f, app.shopItems.get(0).group.randomEventChance, 0f);
        // the male flag (pronouns in the news) agrees with each character's story
        for (ItemInfo c : app.shopItems)
            assertEquals(c.label, !c.description.matches("(?s).*\\b([Ss]he|her)\\b.*"), c.male);

        // ship types, upgrade levels, misc items, ranks and the name pool
        assertEquals(4, EventList.getEventCount());
        assertEquals(100000, EventList.getEventPrice(0));
        assertNotEquals(0, EventList.getEventPicture(3));
        // Every upgrade type has nine levels, so index 8 is the last one, and its value must be a
        // found picture.
        for (UpgradeType type : UpgradeType.values) {
            assertEquals(9, type.getLevels().size());
            assertNotEquals(0, type.getLevelValue(8));
        }
        assertEquals(5, UpgradeType.getCargo().getLevels().get(1).cargoBonus);
        assertEquals(5, UpgradeType.getSpeed().getLevels().get(1).speedBonus);
        assertEquals(9, PlanetList.getItemCount());
        assertNotEquals(0, PlanetList.getItem(0).getImage());
        // Rank names are looked up by an amount, here one low and one high value.
        assertEquals("Space Peanut", RankTable.getRankName(500));
        assertEquals("Financial Emperor", RankTable.getRankName(2000000));
        assertEquals(50, EntryRegistry.entries.size());
    }
}
