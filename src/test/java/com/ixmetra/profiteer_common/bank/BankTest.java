/*
 * Drives the bank through its real screens under Robolectric and checks money after each step. The
 * helper move opens a bank dialog, sets an amount and closes it; money reads the three balances in
 * a fixed order that every array assertion uses. The first test borrows, deposits, withdraws,
 * repays and cancels from the bank screen, then uses the hub's long-press shortcut twice. The
 * second test raises debt past the limit and checks that a flight attempt brings the loan shark
 * dialog while the truck stays docked.
 */
package com.ixmetra.profiteer_common.bank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.market.Hub;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 3: the bank, opened from the hub's Bank button; its shortcuts; the loan shark. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /** Taps a bank button, moves the dialog's slider (or presses "all" for -1) and ends with okay or cancel. */
    static void move(ProfiteerManager manager, ProfiteerFragment bank, int button, int amount, int end) {
        // Tapping the bank screen button opens a BankDialog, which the next line looks up among
        // the shown fragments.
        AppStart.click(bank.getView().findViewById(button));
        View dialog = Hub.find(manager, BankDialog.class).getView();
        // A negative amount means no slider value; pressing the right button instead selects the
        // whole available amount.
        if (amount < 0)
            AppStart.click(dialog.findViewById(ViewIds.rightbutton));
        else
            ((SeekBar) dialog.findViewById(ViewIds.slider)).setProgress(amount);
        // The end button decides the outcome: okay applies the slider amount and cancel leaves all
        // balances unchanged.
        AppStart.click(dialog.findViewById(end));
    }

    /** cash in hand, savings, loan */
    static int[] money(Truck truck) {
        Company owner = truck.getOwner();
        // The order is cash carried by the truck's owner, the company's banked cash, then its
        // debt, matching every expected array below.
        return new int[] { truck.getOwnerCash(), owner.getCash(), owner.getDebt() };
    }

    @Test
    public void bankMovesMoneyThroughItsSlidersAndTheHubShortcuts() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        Company owner = truck.getOwner();
        int limit = owner.getLoanMax();
        // A zero limit would make borrowing "all" a no-op and the first assertions meaningless.
        assertTrue(limit > 0);
        AppStart.click(hub.getView().findViewById(ViewIds.BankButton));
        ProfiteerFragment bank = AppStart.screen(manager);

        // borrow "all" takes the loan to its limit
        int cash = truck.getOwnerCash() + limit - owner.getDebt();
        int savings = owner.getCash();
        move(manager, bank, ViewIds.borrowButton, -1, ViewIds.okay);
        assertArrayEquals(new int[] { cash, savings, limit }, money(truck));
        assertEquals(String.valueOf(cash), Hub.text(bank.getView(), ViewIds.cashText));
        assertEquals(String.valueOf(limit), Hub.text(bank.getView(), ViewIds.loan_current));
        assertEquals(String.valueOf(limit), Hub.text(bank.getView(), ViewIds.loan_limit));

        // deposit, withdraw and repay move what the slider shows; cancel moves nothing
        move(manager, bank, ViewIds.depositButton, 600, ViewIds.okay);
        assertArrayEquals(new int[] { cash - 600, savings + 600, limit }, money(truck));
        assertEquals(String.valueOf(savings + 600), Hub.text(bank.getView(), ViewIds.savings_current));
        move(manager, bank, ViewIds.withdrawButton, 200, ViewIds.okay);
        assertArrayEquals(new int[] { cash - 400, savings + 400, limit }, money(truck));
        move(manager, bank, ViewIds.repayButton, 300, ViewIds.okay);
        // Repaying 300 takes it from cash and lowers the debt by 300; savings stay at savings +
        // 400.
        assertArrayEquals(new int[] { cash - 700, savings + 400, limit - 300 }, money(truck));
        move(manager, bank, ViewIds.depositButton, 100, ViewIds.cancel);
        assertArrayEquals(new int[] { cash - 700, savings + 400, limit - 300 }, money(truck));

        // hub long press: withdraw everything and borrow to the limit ...
        AppStart.back(manager);
        // After going back, the hub screen is looked up again so the long presses act on the live
        // view.
        hub = Hub.settle(manager);
        Hub.longClick(hub.getView().findViewById(ViewIds.BankButton));
        // The first long press moves all savings to cash and borrows the 300 repaid earlier,
        // leaving savings 0 and the debt at the limit.
        assertArrayEquals(new int[] { cash - 700 + savings + 400 + 300, 0, limit }, money(truck));
        // ... and, with nothing left to draw, put all cash back in the bank
        int worth = truck.getOwnerCash() + owner.getCash() - owner.getDebt();
        Hub.longClick(hub.getView().findViewById(ViewIds.BankButton));
        assertEquals(0, truck.getOwnerCash());
        assertEquals(worth, owner.getCash() - owner.getDebt());
    }

    @Test
    public void aDebtOverTheLimitBringsTheLoanSharkInsteadOfTheFlight() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        // One over the limit is the smallest debt that triggers the shark.
        truck.getOwner().setDebt(truck.getOwner().getLoanMax() + 1);
        AppStart.click(hub.getView().findViewById(ViewIds.NavButton));
        ProfiteerFragment navigation = AppStart.screen(manager);

        // the nearest other planet, tapped twice (target, then fly)
        Planet here = truck.getDockedPlanet();
        Planet nearest = null;
        // Linear search for the planet closest to the docked one, skipping the docked planet
        // itself.
        for (Planet p : GlobalData.getInstance().pieces)
            if (p != here && (nearest == null || GlobalData.getInstance().computeDistance(here, p)
                    < GlobalData.getInstance().computeDistance(here, nearest)))
                nearest = p;
        // Each planet's view in the overlay uses the planet's index in pieces as its view id.
        View planet = navigation.getView().findViewById(ViewIds.overlay).findViewById(GlobalData.getInstance().pieces.indexOf(nearest));
        AppStart.click(planet);
        AppStart.click(planet);
        DiscussLoanDialog shark = Hub.find(manager, DiscussLoanDialog.class);
        assertNotNull(shark);
        String said = Hub.text(shark.getView(), ViewIds.dialog);
        // The shown text must be one of the loan shark lines from the string array, not any fixed
        // line.
        assertTrue(said, Arrays.asList(navigation.getResources().getStringArray(StringResources.loanSharkDiscussions)).contains(said));
        // The navigation screen stays in front, so the flight never started.
        assertEquals(navigation, AppStart.screen(manager));

        // okay closes it and the truck is still docked
        Hub.click(manager, DiscussLoanDialog.class, ViewIds.okay);
        assertNull(Hub.find(manager, DiscussLoanDialog.class));
        assertEquals(here, truck.getDockedPlanet());
    }
}
