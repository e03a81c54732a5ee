package com.ixmetra.profiteer_common.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.SlotType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: scores go to the leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	private static ProfiteerManager signedIn() {
		ProfiteerManager m = AppStart.start();
		// Idles so that the sign-in completes before it is checked.
		m.getGameHelper().beginUserInitiatedSignIn();
		AppStart.idle();
		assertTrue(m.isSignedIn());
		return m;
	}

	@Test
	public void scoresGoToTheLeaderboardsWhenSignedIn() {
		ProfiteerManager m = signedIn();
		Hub.start(m);
		Company mine = GlobalData.getCurrentTruck().getOwner();
		// a new company is worth nothing yet: nothing to send
		assertEquals(0, mine.getExpenses());
		assertEquals(0, GlobalData.getPeakValue());

		// with savings the player's next splash sends the worth to the richest-profiteers board
		Hub.toDock(m);
		// 5000 in savings makes the worth positive, so it is a new best.
		mine.setCash(mine.getCash() + 5000);
		// a quiet week: no robbery, fine or offer of this week's rolls moves the worth
		GlobalData.getInstance().eventBus.clearEvents();
		Hub.fly(m, Hub.reachable());
		// The peak value is the worth that was sent.
		assertEquals(mine.getExpenses(), GlobalData.getPeakValue());
		assertTrue(GlobalData.getPeakValue() > 0);
		assertEquals(m.getString(ResourceIds.your_trucker_s_worth_is_your_new_all_time_best_), ShadowToast.getTextOfLatestToast());

		// week 11 sends the assets to the 10-turn board; the report tells of the new best
		Hub.toDock(m);
		Hub.refuel();
		// Setting turn 10 makes the flight reach week 11.
		GlobalData.getInstance().turn = 10;
		GlobalData.getInstance().eventBus.clearEvents();
		Hub.fly(m, Hub.reachable());
		GUIDialog report = Hub.dialog(m);
		assertTrue(report instanceof EndOfGame);
		// 2 marks the new best that the report tells of.
		assertEquals(2, ((EndOfGame) report).bestScoreType);
	}

	@Test
	public void nothingIsSentInPassAroundOrTutorialGames() {
		ProfiteerManager m = signedIn();
		Hub.start(m);
		Company mine = GlobalData.getCurrentTruck().getOwner();
		Hub.toDock(m);
		// the same game passed around one device
		com.ixmetra.profiteer_common.utils.SaveSlotManager.getInstance().setSlotType(SlotType.PassAround);
		mine.setCash(mine.getCash() + 5000);
		GlobalData.getInstance().eventBus.clearEvents();
		Hub.fly(m, Hub.reachable());
		assertEquals(0, GlobalData.getPeakValue());
		// No toast tells of a new best.
		assertNull(ShadowToast.getTextOfLatestToast());

		// the tutorial's hub sends nothing either; the same hub in a scored game does
		com.ixmetra.profiteer_common.utils.SaveSlotManager.getInstance().setSlotType(SlotType.SinglePlayer);
		// The tutorial flag alone blocks sending; clearing it lets the same hub send.
		GlobalData.getInstance().tutorial = true;
		Hub.dock(m).submitLeaderboardScores();
		assertEquals(0, GlobalData.getPeakValue());
		GlobalData.getInstance().tutorial = false;
		Hub.dock(m).submitLeaderboardScores();
		assertTrue(GlobalData.getPeakValue() > 0);
	}
}
