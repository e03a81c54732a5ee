/*
 * Robolectric tests walk from the hub into the garage and its fuel dialog, upgrade shop, gadget
 * shop and truck shop. They check cash, fuel, levels, slots and the pictures shown. The first test
 * keeps the expected balance in a local variable and updates it at each purchase or sale, so every
 * step checks the change since the step before. The second test starts with no cash and expects
 * every purchase to be refused while cash, fuel and vehicles stay unchanged. The helpers count
 * drawable resources in the shop grids and find views of the current screen.
 */
package com.ixmetra.profiteer_common.garage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.market.Hub;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the garage, opened from the hub's Garage button, and its three shops. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    /** How many images of the slot grid show that picture. */
    static int badges(ProfiteerFragment shop, int slots, int drawable) {
        // Cell views are found by id equal to their slot index, 0 up to slots - 1, inside
        // upgradeWindow. Every child of a cell is cast to ImageView, and each one whose drawable
        // came from the given resource id adds one to the count.
        int n = 0;
        for (int slot = 0; slot < slots; slot++) {
            ViewGroup cell = (ViewGroup) shop.getView().findViewById(ViewIds.upgradeWindow).findViewById(slot);
            for (int i = 0; i < cell.getChildCount(); i++) {
                ImageView image = (ImageView) cell.getChildAt(i);
                if (shadowOf(image.getDrawable()).getCreatedFromResId() == drawable)
                    n++;
            }
        }
        return n;
    }

    static View view(ProfiteerFragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    @Test
    public void garageRefuelsUpgradesAndTradesGadgetsAndTrucks() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        // Writing cash -= x inside assertEquals updates the running total before the comparison.
        // The expected value is therefore the new balance, and cash stays in step for the next
        // check.
        int cash = 1000000;
        truck.setOwnerCash(cash);
        truck.fuel = 0;
        AppStart.click(view(hub, ViewIds.GarageButton));
        ProfiteerFragment garage = AppStart.screen(manager);
        assertEquals(GlobalData.getGameClass(), garage.getClass());

        // fuel slider: "buy max", then okay, fills the tank for the cost to fill
        int fill = truck.getRefuelAmount();
        AppStart.click(view(garage, ViewIds.fuelButton));
        // The right button sets the slider to its maximum, and okay then commits the purchase. The
        // tank should reach full capacity and the cash should fall by exactly the refuel amount.
        Hub.click(manager, GarageFuelDialog.class, ViewIds.rightbutton);
        Hub.click(manager, GarageFuelDialog.class, ViewIds.okay);
        assertEquals(truck.getTotalFuel(), truck.fuel);
        assertEquals(cash -= fill, truck.getOwnerCash());

        // upgrade shop of the first track: upgrade, downgrade for 3/4 back, switch up again
        AppStart.click(view(garage, ViewIds.engineUpgrade));
        ProfiteerFragment shop = AppStart.screen(manager);
        UpgradeTrack track = truck.upgrades.primaryTrack;
        // The upgrade shop prices with the docked planet's upgradeDiscount, and the truck shop
        // below uses salesDiscount.
        int discount = truck.getDockedPlanet().upgradeDiscount;
        int level = track.level;
        // The price of one level up is the track's cost difference from the current level to level
        // + 1 at this discount.
        int price = track.getCostDifference(level + 1, discount);
        assertEquals(View.VISIBLE, view(shop, ViewIds.upgrade).getVisibility());
        AppStart.click(view(shop, ViewIds.upgrade));
        assertEquals(level + 1, track.level);
        assertEquals(cash -= price, truck.getOwnerCash());
        // Going back a level gives a negative cost difference, so negating it gives the refund. It
        // should be about three quarters of the price, give or take 1 for integer rounding. For
        // example, a price of 1000 should refund 749 to 751.
        int refund = -track.getCostDifference(level, discount);
        assertEquals(price * 3 / 4, refund, 1);
        // Grid cells use level numbers as view ids. Selecting cell level and pressing buy
        // downgrades by one, and selecting level + 1 afterwards upgrades again at the same price.
        AppStart.click(view(shop, ViewIds.upgradeWindow).findViewById(level));
        AppStart.click(view(shop, ViewIds.buy));
        assertEquals(level, track.level);
        assertEquals(cash += refund, truck.getOwnerCash());
        AppStart.click(view(shop, ViewIds.upgradeWindow).findViewById(level + 1));
        AppStart.click(view(shop, ViewIds.buy));
        assertEquals(level + 1, track.level);
        assertEquals(cash -= price, truck.getOwnerCash());
        // Out of nine cells, exactly one should carry the installed badge after the level
        // switching.
        assertEquals(1, badges(shop, 9, DrawableIds.garage_upgradescreen_installed));

        // gadget shop: buying rolls a random gadget into the slot, selling pays for its uses
        AppStart.back(manager);
        AppStart.click(view(AppStart.screen(manager), ViewIds.miscUpgrade));
        ProfiteerFragment gadgets = AppStart.screen(manager);
        // The gadget price is read before buying so it can be compared with the cash taken.
        int gadget = truck.miscellaneous.getDiscountedPrice(discount);
        AppStart.click(view(gadgets, ViewIds.buy));
        // The gadget is rolled on a timer, so the looper is run for 20 seconds before the slot is
        // inspected.
        Hub.idle(20);
        assertTrue(truck.miscellaneous.isSlotUsed(0));
        assertEquals(cash -= gadget, truck.getOwnerCash());
        assertTrue(Hub.text(gadgets.getView(), ViewIds.title).startsWith(truck.miscellaneous.getItemName(0)));
        // the owned slot now shows the gadget's picture, topmost under the selection marker
        ViewGroup owned = (ViewGroup) ((ViewGroup) ((ViewGroup) view(gadgets, ViewIds.upgradeWindow)).getChildAt(0)).getChildAt(0);
        ImageView picture = (ImageView) owned.getChildAt(owned.getChildCount() - 2);
        assertEquals(truck.miscellaneous.getItemImage(0), shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The sell price is read while the gadget is still in slot 0, because selling empties the
        // slot.
        int sale = truck.miscellaneous.getSellPrice(0, discount);
        AppStart.click(view(gadgets, ViewIds.sell));
        assertFalse(truck.miscellaneous.isSlotUsed(0));
        assertEquals(cash += sale, truck.getOwnerCash());

        // truck shop: buy a second truck of another type, then sell it again
        AppStart.back(manager);
        AppStart.click(view(AppStart.screen(manager), ViewIds.shipButton));
        ProfiteerFragment ships = AppStart.screen(manager);
        Company owner = truck.getOwner();
        // Only types 0 and 1 are chosen between here, so the test always buys the type the current
        // truck is not.
        int other = truck.type == 0 ? 1 : 0;
        int cost = Truck.getDiscountedPrice(other, truck.getDockedPlanet().salesDiscount);
        // Before buying, three of the four truck cells show the for-sale badge. After buying, one
        // cell shows installed and two show for sale. Selling restores three for sale.
        assertEquals(3, badges(ships, 4, DrawableIds.garage_ship_forsale));
        AppStart.click(view(ships, ViewIds.upgradeWindow).findViewById(other));
        assertEquals(View.VISIBLE, view(ships, ViewIds.buy).getVisibility());
        AppStart.click(view(ships, ViewIds.buy));
        assertEquals(2, owner.getVehicleCount());
        assertEquals(cash -= cost, truck.getOwnerCash());
        assertEquals(1, badges(ships, 4, DrawableIds.garage_ship_installed));
        assertEquals(2, badges(ships, 4, DrawableIds.garage_ship_forsale));
        // The value is taken before the sale, because findVehicle(other) needs the second truck to
        // still exist.
        int value = owner.findVehicle(other).getTotalValue();
        AppStart.click(view(ships, ViewIds.sell));
        assertEquals(1, owner.getVehicleCount());
        assertEquals(cash += value, truck.getOwnerCash());
        assertEquals(3, badges(ships, 4, DrawableIds.garage_ship_forsale));

        // back at the hub, a long press on Garage fills the tank
        AppStart.back(manager);
        AppStart.back(manager);
        hub = Hub.settle(manager);
        truck.fuel = 0;
        fill = truck.getRefuelAmount();
        Hub.longClick(view(hub, ViewIds.GarageButton));
        assertEquals(truck.getTotalFuel(), truck.fuel);
        // A long press on the Garage button should charge exactly the refuel amount, with no
        // dialog opened or confirmed.
        assertEquals(cash - fill, truck.getOwnerCash());
    }

    @Test
    public void purchasesTheCashCannotCoverAreRefused() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        // With zero cash every shop must refuse. The final checks confirm that cash stays 0, the
        // tank stays empty, no gadget slot is used and there is still only one vehicle.
        truck.setOwnerCash(0);
        truck.fuel = 0;
        AppStart.click(view(hub, ViewIds.GarageButton));
        ProfiteerFragment garage = AppStart.screen(manager);

        // no fuel for no money: the dialog says so and okay leaves the tank as it was
        AppStart.click(view(garage, ViewIds.fuelButton));
        ProfiteerFragment fuel = Hub.find(manager, GarageFuelDialog.class);
        // The fuel dialog's text should be the can't-afford string, and pressing okay should not
        // change fuel or cash.
        assertEquals(garage.getString(ResourceIds.you_can_t_afford_any_fuel), Hub.text(fuel.getView(), ViewIds.dialog));
        Hub.click(manager, GarageFuelDialog.class, ViewIds.okay);
        assertEquals(0, truck.fuel);
        assertEquals(0, truck.getOwnerCash());

        // upgrades and trucks offer no buy button; the gadget shop ignores a press on buy
        AppStart.click(view(garage, ViewIds.engineUpgrade));
        assertEquals(View.INVISIBLE, view(AppStart.screen(manager), ViewIds.upgrade).getVisibility());
        AppStart.back(manager);
        AppStart.click(view(AppStart.screen(manager), ViewIds.shipButton));
        ProfiteerFragment ships = AppStart.screen(manager);
        // This selects the truck type the player does not own, the same choice as the purchase
        // test. Here the buy button must stay invisible.
        AppStart.click(view(ships, ViewIds.upgradeWindow).findViewById(truck.type == 0 ? 1 : 0));
        assertEquals(View.INVISIBLE, view(ships, ViewIds.buy).getVisibility());
        AppStart.back(manager);
        AppStart.click(view(AppStart.screen(manager), ViewIds.miscUpgrade));
        ProfiteerFragment gadgets = AppStart.screen(manager);
        assertEquals(View.INVISIBLE, view(gadgets, ViewIds.buy).getVisibility());
        // Buy is pressed on the invisible button on purpose, and the timed roll is given 20
        // seconds. Slot 0 must stay unused and the cash must stay 0 either way.
        AppStart.click(view(gadgets, ViewIds.buy));
        Hub.idle(20);
        assertFalse(truck.miscellaneous.isSlotUsed(0));
        assertEquals(0, truck.getOwnerCash());
        assertEquals(1, truck.getOwner().getVehicleCount());
    }
}
