/*
 * Opens the market from the hub with cash fixed at 1000, reads its list, and trades through the
 * buy/sell dialog. trade taps a row, presses one slider end and then okay. The expected results
 * are computed from the planet's MarketStock and the truck's hold before each trade, so the
 * assertions hold whatever the prices are. The supply drawer is checked against every planet's
 * clamped percent, and a tap on a cell sets the truck's target. The second test checks that a
 * trade made with no cash, or cancelled, leaves cash, cargo and stock unchanged.
 */
package com.ixmetra.profiteer_common.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the market, opened from the hub's Market button. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** Taps a list row and, in the trade dialog, one slider end button, then okay. */
    static void trade(ProfiteerManager manager, ListView list, int position, int sliderButton) {
        // The row view is built from the adapter rather than taken from the laid-out children, so
        // any position can be tapped. The position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling lets the dialog show before its buttons are looked up.
        AppStart.idle();
        Hub.click(manager, BuySellDialog.class, sliderButton);
        Hub.click(manager, BuySellDialog.class, ViewIds.okay);
    }

    @Test
    public void marketListsPricesTradesThroughTheSliderAndSetsTheSupplyTarget() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        // A known cash amount makes the expected purchase computable below.
        truck.setOwnerCash(1000);
        AppStart.click(hub.getView().findViewById(ViewIds.MarketButton));
        MarketActivity market = (MarketActivity) AppStart.screen(manager);
        MarketStock stock = truck.getDockedPlanet().market;
        ListView list = (ListView) market.getView().findViewById(ViewIds.MarketList);

        // each row shows the item's price here and the tons on board
        ListAdapter rows = list.getAdapter();
        assertTrue(rows.getCount() > 0);
        for (int pos = 0; pos < rows.getCount(); pos++) {
            View row = rows.getView(pos, null, list);
            // itemIndexes maps a list position to the item type that MarketStock and the inventory
            // use.
            int type = market.itemIndexes[pos];
            assertEquals(String.valueOf(stock.getPrice(type)), Hub.text(row, ViewIds.ItemCost));
            assertEquals(String.valueOf(truck.inventory.getAmount(type)), Hub.text(row, ViewIds.ItemPossess));
            assertEquals(String.valueOf(stock.getStock(type)), Hub.text(row, ViewIds.ItemAvailable));
        }

        // "buy max" fills what cash, the hold and the market stock allow
        int type = market.itemIndexes[0];
        int price = stock.getPrice(type);
        int cash = truck.getOwnerCash();
        int inShop = stock.getStock(type);
        // Buy max is limited by stock, affordable count and free hold space. For example, price
        // 30, cash 1000, hold 20 of 40 used and stock 50 give min(50, min(33, 20)) = 20. The price
        // must not be zero.
        int bought = Math.min(inShop, Math.min(cash / price, truck.getTotalCargo() - truck.getCargoCount()));
        assertTrue(bought > 0);
        trade(manager, list, 0, ViewIds.rightbutton);
        assertEquals(cash - bought * price, truck.getOwnerCash());
        assertEquals(bought, truck.inventory.getAmount(type));
        assertEquals(inShop - bought, stock.getStock(type));
        assertEquals(String.valueOf(bought), Hub.text(rows.getView(0, null, list), ViewIds.ItemPossess));
        // The Cash label on the market screen must show the new balance as a plain number.
        assertEquals(String.valueOf(cash - bought * price), Hub.text(market.getView(), ViewIds.Cash));

        // "sell all" gives the price back
        trade(manager, list, 0, ViewIds.leftbutton);
        // Cash and stock return exactly to their start values, so selling at this planet pays the
        // same price that buying cost.
        assertEquals(cash, truck.getOwnerCash());
        assertEquals(0, truck.inventory.getAmount(type));
        assertEquals(inShop, stock.getStock(type));

        // the supply drawer: a row per listed item, a percent per planet; a tap sets the target
        SlidingDrawer drawer = (SlidingDrawer) market.getView().findViewById(ViewIds.SlidingDrawer);
        drawer.open();
        AppStart.idle();
        TableLayout table = (TableLayout) market.getView().findViewById(ViewIds.SupplyTable);
        // The table has one row for each listed item.
        assertEquals(rows.getCount(), table.getChildCount());
        int planets = GlobalData.getInstance().pieces.size();
        TableRow row = (TableRow) table.getChildAt(0);
        // Each row has two leading children followed by one cell per planet, at columns 2 to 1 +
        // planets.
        assertEquals(2 + planets, row.getChildCount());
        for (int col = 0; col < planets; col++) {
            TextView cell = (TextView) row.getChildAt(2 + col);
            // Each cell's tag is the planet's index in pieces.
            Planet planet = GlobalData.getInstance().pieces.get((Integer) cell.getTag());
            assertEquals(planet.market.getClampedPercent(type) + "%", cell.getText().toString());
        }
        // The last cell of the row is the one tapped.
        TextView far = (TextView) row.getChildAt(1 + planets);
        Planet target = GlobalData.getInstance().pieces.get((Integer) far.getTag());
        AppStart.click(far);
        assertSame(target, truck.getTargetPlanet());

        // back at the hub, a long press on Market sells the whole cargo
        trade(manager, list, 0, ViewIds.rightbutton);
        // The price is unchanged after the round trip, so buying max again gets the same quantity.
        assertEquals(bought, truck.inventory.getAmount(type));
        AppStart.back(manager);
        // The hub is fetched again because going back shows a new screen object.
        hub = AppStart.screen(manager);
        Hub.longClick(hub.getView().findViewById(ViewIds.MarketButton));
        assertEquals(0, truck.getCargoCount());
        // Cash is back at its start value, so the long press sold the cargo at the price it was
        // bought for.
        assertEquals(cash, truck.getOwnerCash());
    }

    @Test
    public void aTradeWithoutMeansOrCancelledChangesNothing() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        // Zero cash with an empty hold leaves nothing to buy or sell.
        truck.setOwnerCash(0);
        AppStart.click(hub.getView().findViewById(ViewIds.MarketButton));
        MarketActivity market = (MarketActivity) AppStart.screen(manager);
        ListView list = (ListView) market.getView().findViewById(ViewIds.MarketList);
        int type = market.itemIndexes[0];
        int inShop = truck.getDockedPlanet().market.getStock(type);

        // no cash and nothing on board: the dealer says so and okay trades nothing
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppStart.idle();
        String said = Hub.text(Hub.find(manager, BuySellDialog.class).getView(), ViewIds.dialog);
        // The message is passed as the assertion text, so a failure shows what the dealer said.
        assertTrue(said, said.startsWith(market.getString(ResourceIds.you_can_t_afford_to_buy_any_of_the_)));
        Hub.click(manager, BuySellDialog.class, ViewIds.okay);
        assertEquals(0, truck.getOwnerCash());
        assertEquals(0, truck.inventory.getAmount(type));

        // with cash, "buy max" then cancel leaves cash, cargo and stock as they were
        truck.setOwnerCash(1000);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppStart.idle();
        Hub.click(manager, BuySellDialog.class, ViewIds.rightbutton);
        Hub.click(manager, BuySellDialog.class, ViewIds.cancel);
        assertEquals(1000, truck.getOwnerCash());
        assertEquals(0, truck.inventory.getAmount(type));
        assertEquals(inShop, truck.getDockedPlanet().market.getStock(type));
        // Cancel must leave the market unpaused, so it can still be used.
        assertEquals(false, market.paused);
    }
}
