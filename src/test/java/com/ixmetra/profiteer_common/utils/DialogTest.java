/*
 * The fixture borrows through the bank's long press, opens the market, records cash and cargo, and
 * then taps rows until a buy/sell dialog with a slider appears. The tests check that the two end
 * buttons move the slider between 0 and its max, that OK commits the trade and closes the dialog,
 * and that cancel restores cash and cargo. They also check that after cancel the market opens a
 * new dialog.
 */
package com.ixmetra.profiteer_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.market.BuySellDialog;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: a dialog's buttons and slider, on the market's buy/sell dialog opened from the hub. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	/**
	 * The truck and its cash and cargo are captured in openMarket before any trade. They are the
	 * baseline for both tests.
	 */
	private ProfiteerManager manager;
	private Truck truck;
	private int cash;
	private int cargo;

	@Before
	public void openMarket() {
		Play.restart();
		manager = AppStart.start();
		ProfiteerFragment hub = Play.startGame(manager);
		// the bank shortcut: borrow and withdraw all there is
		hub.getView().findViewById(ViewIds.BankButton).performLongClick();
		AppStart.idle();
		AppStart.click(hub.getView().findViewById(ViewIds.MarketButton));
		truck = GlobalData.getCurrentTruck();
		// The baseline is taken after the bank visit and before the dialog opens.
		cash = truck.getOwnerCash();
		cargo = truck.getCargoCount();
		openTrade();
	}

	private void openTrade() {
		ListView list = (ListView) AppStart.screen(manager).getView().findViewById(ViewIds.MarketList);
		// the player taps the first item the market lists that can be traded
		for (int row = 0; row < list.getChildCount(); row++) {
			list.performItemClick(list.getChildAt(row), row, row);
			AppStart.idle();
			if (dialog() != null && button(ViewIds.slider) != null) {
				return;
			}
			Play.okayAll(manager);
		}
	}

	private BuySellDialog dialog() {
		return Play.dialog(manager, BuySellDialog.class);
	}

	private View button(int id) {
		return Play.view(manager, BuySellDialog.class, id);
	}

	@Test
	public void sellAllBuyMaxAndOkCommitTheTrade() {
		SeekBar slider = (SeekBar) button(ViewIds.slider);
		AppStart.click(button(ViewIds.rightbutton));
		// The max is read after the right button was pressed, so it is the largest amount this
		// trade allows.
		int max = slider.getMax();
		assertTrue(max > 0);
		assertEquals(max, slider.getProgress());
		AppStart.click(button(ViewIds.leftbutton));
		assertEquals(0, slider.getProgress());

		// buy the most the dialog allows, then OK
		AppStart.click(button(ViewIds.rightbutton));
		AppStart.click(button(ViewIds.okay));

		assertNull(dialog());
		// Cargo grows by max, so one slider step is one unit of cargo.
		assertEquals(cargo + max, truck.getCargoCount());
		assertTrue(truck.getOwnerCash() < cash);
		// The Cash label must parse as an integer equal to the truck owner's cash.
		assertEquals(truck.getOwnerCash(), Integer.parseInt(
				((android.widget.TextView) AppStart.screen(manager).getView().findViewById(ViewIds.Cash)).getText().toString()));
	}

	@Test
	public void cancelLeavesCashAndCargo() {
		assertEquals(View.VISIBLE, button(ViewIds.cancel).getVisibility());
		AppStart.click(button(ViewIds.rightbutton));
		AppStart.click(button(ViewIds.cancel));

		assertNull(dialog());
		assertEquals(cash, truck.getOwnerCash());
		assertEquals(cargo, truck.getCargoCount());
		// the market is usable again: the next tap opens a new dialog
		openTrade();
		assertNotNull(dialog());
	}
}
