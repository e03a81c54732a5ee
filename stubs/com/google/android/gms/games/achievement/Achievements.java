// Stand-in for Google Play games services: Games.Achievements.
// Unlocks and steps from a signed-in player are recorded in memory per application; the achievements
// "screen" is a plain Intent. Results are synchronous.
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Achievements {
	private static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.stand_in.ACHIEVEMENTS";

	private static final class Record {
		final Set<String> unlocked = new HashSet<>();
		final Map<String, Integer> steps = new HashMap<>();
	}

	private final WeakHashMap<Context, Record> records = new WeakHashMap<>();

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	/** Unlocks an achievement at once (the code's obfuscated games.c.g.a with two arguments). */
	public synchronized PendingResult<c> a(GoogleApiClient client, String achievementId) {
		Record record = recordFor(client);
		if (record == null) {
			return new PendingResult<>(new c(new Status(Status.SIGN_IN_REQUIRED)));
		}
		record.unlocked.add(achievementId);
		return new PendingResult<>(new c(new Status(Status.SUCCESS)));
	}

	/** Adds steps to an incremental achievement at once (games.c.g.a with a step count). */
	public synchronized PendingResult<c> a(GoogleApiClient client, String achievementId, int numSteps) {
		Record record = recordFor(client);
		if (record == null) {
			return new PendingResult<>(new c(new Status(Status.SIGN_IN_REQUIRED)));
		}
		Integer steps = record.steps.get(achievementId);
		// Steps add up without limit and never unlock the achievement; in Play games services,
		// reaching the total steps unlocks it.
		record.steps.put(achievementId, (steps == null ? 0 : steps) + numSteps);
		return new PendingResult<>(new c(new Status(Status.SUCCESS)));
	}

	private Record recordFor(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			return null;
		}
		Record record = records.get(client.getContext());
		if (record == null) {
			record = new Record();
			records.put(client.getContext(), record);
		}
		return record;
	}
}
