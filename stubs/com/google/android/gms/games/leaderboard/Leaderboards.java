// Stand-in for Google Play games services: Games.Leaderboards.
// Scores are kept in memory per application and leaderboard; every score from a signed-in player is
// accepted. A score is a new best for a span (today, this week, all time) when no earlier score of
// that span on the board is as high (the stand-in has no console settings, so higher is better on
// every board). The leaderboard "screen" is a plain Intent naming the board. Results are synchronous.
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.a.b_2;
import com.google.android.gms.games.a.c;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Leaderboards {
	private static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.stand_in.LEADERBOARD";
	private static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	/** Per application: board id to its scores, each {time in ms, score}. */
	private final WeakHashMap<Context, Map<String, List<long[]>>> boards = new WeakHashMap<>();

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	/** Submits a score at once (the code's obfuscated games.c.i.a). */
	public synchronized PendingResult<b_2> a(GoogleApiClient client, String leaderboardId, long score) {
		if (client == null || !client.isConnected()) {
			return new PendingResult<>(new b_2(new Status(Status.SIGN_IN_REQUIRED), null));
		}
		Map<String, List<long[]>> byBoard = boards.get(client.getContext());
		if (byBoard == null) {
			byBoard = new HashMap<>();
			boards.put(client.getContext(), byBoard);
		}
		List<long[]> scores = byBoard.get(leaderboardId);
		if (scores == null) {
			scores = new ArrayList<>();
			byBoard.put(leaderboardId, scores);
		}

		return new PendingResult<>(new b_2(new Status(Status.SUCCESS), new c(record(scores, score))));
	}

	/**
	 * Adds score, made now, to a board's scores and tells for today, this week and all time whether it
	 * is a new best (no earlier score of that span as high). The Amazon stand-in keeps its boards the same way.
	 */
	public static boolean[] record(List<long[]> scores, long score) {
		long now = System.currentTimeMillis();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(now);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		Calendar week = (Calendar) day.clone();
		week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
		if (week.after(day)) {
			week.add(Calendar.WEEK_OF_YEAR, -1);
		}
		long[] spanStarts = {day.getTimeInMillis(), week.getTimeInMillis(), Long.MIN_VALUE};

		boolean[] newBest = {true, true, true};
		for (long[] earlier : scores) {
			for (int span = 0; span < spanStarts.length; span++) {
				if (earlier[0] >= spanStarts[span] && earlier[1] >= score) {
					newBest[span] = false;
				}
			}
		}
		scores.add(new long[] {now, score});
		return newBest;
	}
}
