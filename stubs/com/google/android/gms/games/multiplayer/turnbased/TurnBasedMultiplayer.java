// Stand-in for Google Play games services: Games.TurnBasedMultiplayer (obfuscated games.c.k).
// Matches live in memory per application. The signed-in player is the only player on the device
// (participant id "p_1"); invited players and auto-match slots are listed in the match but never act,
// so nobody else takes a turn and the update listener is kept but never called.
// createMatch makes an active match whose first turn is the creator's, with no data; takeTurn stores
// the turn data and the next participant; the a(client, id[, data, results]) forms finish the match;
// loadMatchesByStatus and the inbox Intent return the stored matches. The select-players and inbox
// "screens" are plain Intents (nothing answers them). Results are synchronous (PendingResult).
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TurnBasedMultiplayer {
	/** The result of createMatch: b() the status (0 = created), c() the new match (null if refused). */
	public static final class InitiateMatchResult {
		private final Status status;
		private final TurnBasedMatch match;

		InitiateMatchResult(Status status, TurnBasedMatch match) {
			this.status = status;
			this.match = match;
		}

		public Status b() {
			return status;
		}

		public TurnBasedMatch c() {
			return match;
		}
	}

	private static final String LOCAL_PLAYER_ID = "p_1";
	private static final String LOCAL_PLAYER_NAME = "Player 1";
	private static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.stand_in.SELECT_PLAYERS";
	private static final String ACTION_MATCH_INBOX = "com.google.android.gms.games.stand_in.MATCH_INBOX";

	private static final class Store {
		final Map<String, TurnBasedMatch> matches = new LinkedHashMap<>();
		int matchesCreated;
	}

	private final WeakHashMap<Context, Store> stores = new WeakHashMap<>();
	private final WeakHashMap<GoogleApiClient, WeakReference<OnTurnBasedMatchUpdateReceivedListener>> listeners = new WeakHashMap<>();

	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
		return new Intent(ACTION_SELECT_OPPONENTS)
				.putExtra("min_players", minPlayers)
				.putExtra("max_players", maxPlayers)
				.putExtra("allow_automatch", allowAutomatch);
	}

	/** A plain Intent carrying the player's matches ("matches"). */
	public synchronized Intent getInboxIntent(GoogleApiClient client) {
		Store store = storeFor(client);
		ArrayList<TurnBasedMatch> matches = new ArrayList<>();
		if (store != null) {
			matches.addAll(store.matches.values());
		}
		return new Intent(ACTION_MATCH_INBOX).putParcelableArrayListExtra("matches", matches);
	}

	public synchronized PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
		Store store = storeFor(client);
		if (store == null) {
			return new PendingResult<>(new InitiateMatchResult(new Status(Status.SIGN_IN_REQUIRED), null));
		}
		ArrayList<String> ids = new ArrayList<>();
		ArrayList<String> names = new ArrayList<>();
		ids.add(LOCAL_PLAYER_ID);
		names.add(LOCAL_PLAYER_NAME);
		for (String invited : config.invitedPlayerIds) {
			ids.add(invited);
			names.add(invited);
		}
		Bundle criteria = config.autoMatchCriteria;
		int slots = criteria == null ? 0 : criteria.getInt("max_automatch_players");

		store.matchesCreated++;
		String matchId = "match_" + store.matchesCreated;
		TurnBasedMatch match = new TurnBasedMatch(matchId, TurnBasedMatch.MATCH_STATUS_ACTIVE,
				TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, config.variant, LOCAL_PLAYER_ID, null, slots, ids, names);
		store.matches.put(matchId, match);
		return new PendingResult<>(new InitiateMatchResult(new Status(Status.SUCCESS), match));
	}

	/** Stores the turn data and hands the turn to pendingParticipantId (null: an auto-match slot). */
	public synchronized PendingResult<k> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) {
		// Only checks that the match is active. The turn is taken even when it is not the
		// player's, and pendingParticipantId need not be a participant. Play games services
		// refuses both.
		TurnBasedMatch old = activeMatch(client, matchId);
		if (old == null) {
			return new PendingResult<>(new k(null));
		}
		int turnStatus = LOCAL_PLAYER_ID.equals(pendingParticipantId)
				? TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN : TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN;
		return new PendingResult<>(new k(store(client, new TurnBasedMatch(matchId, old.f(), turnStatus, old.i(),
				pendingParticipantId, matchData, old.t(), old.v(), names(old)))));
	}

	/** Finishes the match, keeping its last turn data (the code's obfuscated finish call). */
	public synchronized PendingResult<k> a(GoogleApiClient client, String matchId) {
		TurnBasedMatch old = activeMatch(client, matchId);
		return new PendingResult<>(new k(old == null ? null : finish(client, old, old.n())));
	}

	/** Finishes the match with its final data; the results are taken in (nobody else is there to see them). */
	public synchronized PendingResult<k> a(GoogleApiClient client, String matchId, byte[] matchData, List<ParticipantResult> results) {
		TurnBasedMatch old = activeMatch(client, matchId);
		return new PendingResult<>(new k(old == null ? null : finish(client, old, matchData)));
	}

	/** Registers the client's listener for updates by other players, replacing an earlier one. */
	public synchronized void a(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) {
		listeners.put(client, new WeakReference<>(listener));
	}

	/**
	 * Loads the player's matches whose turn status is one of matchTurnStatuses, sorted into the invited
	 * and my-turn groups of the result (matches in other turn statuses have no group in it).
	 */
	public synchronized PendingResult<j> loadMatchesByStatus(GoogleApiClient client, int[] matchTurnStatuses) {
		List<TurnBasedMatch> invited = new ArrayList<>();
		List<TurnBasedMatch> myTurn = new ArrayList<>();
		Store store = storeFor(client);
		if (store != null) {
			for (TurnBasedMatch match : store.matches.values()) {
				for (int turnStatus : matchTurnStatuses) {
					if (match.g() != turnStatus) {
						continue;
					}
					if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_INVITED) {
						invited.add(match);
					} else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
						myTurn.add(match);
					}
				}
			}
		}
		return new PendingResult<>(new j(new j.Response(new j.Matches(invited), new j.Matches(myTurn))));
	}

	private Store storeFor(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			return null;
		}
		Store store = stores.get(client.getContext());
		if (store == null) {
			store = new Store();
			stores.put(client.getContext(), store);
		}
		return store;
	}

	/** The stored match if the player is signed in and it is still going, else null. */
	private TurnBasedMatch activeMatch(GoogleApiClient client, String matchId) {
		Store store = storeFor(client);
		TurnBasedMatch match = store == null ? null : store.matches.get(matchId);
		return match == null || match.f() != TurnBasedMatch.MATCH_STATUS_ACTIVE ? null : match;
	}

	private TurnBasedMatch finish(GoogleApiClient client, TurnBasedMatch old, byte[] data) {
		return store(client, new TurnBasedMatch(old.c(), TurnBasedMatch.MATCH_STATUS_COMPLETE,
				TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE, old.i(), old.m(), data, old.t(), old.v(), names(old)));
	}

	private TurnBasedMatch store(GoogleApiClient client, TurnBasedMatch match) {
		storeFor(client).matches.put(match.c(), match);
		return match;
	}

	private static ArrayList<String> names(TurnBasedMatch match) {
		ArrayList<String> names = new ArrayList<>();
		for (String id : match.v()) {
			names.add(match.a_(id).f());
		}
		return names;
	}
}
