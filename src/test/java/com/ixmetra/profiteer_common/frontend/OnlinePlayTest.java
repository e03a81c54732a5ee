/*
 * Covers the menu's online features: asking signed-out players to sign in, opening the
 * achievements and leaderboard screens, and creating an online match that a second activity then
 * resumes from the inbox. Sign-in goes through the menu's own buttons. Screens the game service
 * would show are read back as the intents the activity started for a result, and the inbox answer
 * is fed in with receiveResult. Game state sits in GlobalData and SaveSlotManager, so the test can
 * check it after each step.
 */
package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.R;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 5: sign-in, achievements, leaderboards and online play on the game-service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	private static Object fragment(ProfiteerManager manager, Class<?> type) {
		return manager.getSupportFragmentManager().findFragmentByTag(type.getName());
	}

	/**
	 * A successful sign-in swaps the menu's buttons: the sign-in button is gone and the sign-out
	 * button is shown.
	 */
	private static void signIn(ProfiteerManager manager) {
		AppStart.click(AppStart.view(manager, R.id.sign_in_button));
		assertTrue(manager.isSignedIn());
		assertEquals(View.GONE, AppStart.view(manager, R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, AppStart.view(manager, R.id.sign_out_button).getVisibility());
	}

	@Test
	public void signedOutPlayersAreAskedToSignIn() {
		ProfiteerManager manager = AppStart.start();
		assertFalse(manager.isSignedIn());
		AppStart.click(AppStart.view(manager, ViewIds.onlineGameButton));
		SuggestSignin suggest = (SuggestSignin) fragment(manager, SuggestSignin.class);
		assertNotNull(suggest);

		AppStart.click(suggest.getView().findViewById(ViewIds.signinButton));
		assertTrue(manager.isSignedIn());
		// Signing in from the suggestion closes it.
		assertNull(fragment(manager, SuggestSignin.class));

		AppStart.click(AppStart.view(manager, R.id.sign_out_button));
		assertFalse(manager.isSignedIn());
		AppStart.click(AppStart.view(manager, ViewIds.achievementsButton));
		// Achievements also need a sign-in, so after signing out the same suggestion comes back.
		assertNotNull(fragment(manager, SuggestSignin.class));
	}

	@Test
	public void signedInPlayersOpenAchievementsAndLeaderboards() {
		ProfiteerManager manager = AppStart.start();
		signIn(manager);

		AppStart.click(AppStart.view(manager, ViewIds.progressButton));
		AppStart.click(AppStart.view(manager, ViewIds.achievementsButton));
		Intent achievements = shadowOf(manager).getNextStartedActivityForResult().intent;
		// The click starts the screen for a result, and its action is compared with the one the
		// Games API builds for the same client.
		assertEquals(Games.Achievements.getAchievementsIntent(manager.getApiClient()).getAction(), achievements.getAction());

		AppStart.click(AppStart.view(manager, ViewIds.leaderboardsButton));
		assertTrue(AppStart.view(manager, ViewIds.leaderboardsMenuScroll).isShown());
		AppStart.click(AppStart.view(manager, ViewIds.tenTurnGameLeaderboardButton));
		Intent board = shadowOf(manager).getNextStartedActivityForResult().intent;
		Intent expected = Games.Leaderboards.getLeaderboardIntent(manager.getApiClient(), GlobalData.getInstance().getLeaderboardTitle(0, 1));
		// The intents are compared as URI strings, so the extras they carry must match as well as
		// the action.
		assertEquals(expected.toUri(0), board.toUri(0));
	}

	@Test
	public void anOnlineGameIsCreatedResumedFromTheInboxAndPlayed() {
		ProfiteerManager manager = AppStart.start();
		signIn(manager);
		AppStart.click(AppStart.view(manager, ViewIds.onlineGameButton));
		AppStart.click(AppStart.view(manager, ViewIds.onlineStartButton));
		Profiteer menu = AppStart.menu(manager);
		assertTrue(menu.getView().findViewById(ViewIds.multiplayerStart).isShown());
		// The online start button brings up the game setup, and its start button creates the
		// match.
		AppStart.click(menu.getView().findViewById(ViewIds.multiplayerStart));

		// The match was made and its first turn taken: the new game's data is in the match, and
		// the turn is with the first company that plays, one of the two seats.
		TurnBasedMatch match = manager.getTurnBasedMatch();
		assertEquals(TurnBasedMatch.MATCH_STATUS_ACTIVE, match.f());
		assertNotNull(match.n());
		// The online game seats nine companies, and its save slot is marked Online.
		assertEquals(9, GlobalData.getInstance().players.size());
		assertEquals(SlotType.Online, SaveSlotManager.getInstance().getSlotType());
		if (match.g() != TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
			// The other seat went first: it waits, as the status dialog says; then it hands the
			// turn back.
			assertNotNull(fragment(manager, OnlineGameStart.class));
			Games.TurnBasedMultiplayer.takeTurn(manager.getApiClient(), match.c(), match.n(), match.v().get(0));
		}

		// Back on the menu, the inbox lists the match; choosing it resumes the game in the hub.
		ProfiteerManager again = AppStart.start();
		// The new activity is signed in through its own menu before the inbox is opened.
		signIn(again);
		AppStart.click(AppStart.view(again, ViewIds.onlineGameButton));
		AppStart.click(AppStart.view(again, ViewIds.onlineInvitesButton));
		Intent inbox = shadowOf(again).getNextStartedActivityForResult().intent;
		ArrayList<TurnBasedMatch> matches = inbox.getParcelableArrayListExtra("matches");
		// The inbox intent carries its matches under the matches extra, and only the one match
		// made above is there.
		assertEquals(1, matches.size());
		// Returning RESULT_OK with the chosen match, as the inbox would, hands it to the
		// activity's result handling, which resumes the game.
		shadowOf(again).receiveResult(inbox, Activity.RESULT_OK, new Intent().putExtra("turn_based_match", matches.get(0)));
		AppStart.idle();

		assertEquals(GlobalData.getHomeClass(), AppStart.screen(again).getClass());
		assertEquals(9, GlobalData.getInstance().players.size());
		// Looks for the company that is locked and whose title equals the first entry of the
		// match's list. If several fit, the last one found is kept.
		Company local = null;
		for (Company company : GlobalData.getInstance().players) {
			if (company.isLocked() && match.v().get(0).equals(company.getTitle())) {
				local = company;
			}
		}
		assertNotNull(local);
		// That company is the active one after resuming.
		assertTrue(local.isActive());
	}
}
