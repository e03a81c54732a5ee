// Stand-in for Amazon GameCircle: the leaderboards of an AmazonGamesClient. submitScore keeps every
// score (in memory) and accepts it when the client is ready for leaderboards; the rank for a span
// (today, this week, all time) improves when no earlier score of that span on the board is as high.
// showLeaderboardOverlay shows the board's scores, highest first, in a plain dialog.
package com.amazon.ags.api.leaderboards;

import android.app.Activity;
import android.app.AlertDialog;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaderboardsClient {
	private final AmazonGamesClient client;
	/** Board id to its scores, each {time in ms, score}. */
	private final Map<String, List<long[]>> boards = new HashMap<>();

	public LeaderboardsClient(AmazonGamesClient client) {
		this.client = client;
	}

	public synchronized AGResponseHandle submitScore(String leaderboardId, long score) {
		if (!client.isReady(AmazonGamesFeature.Leaderboards)) {
			return new AGResponseHandle(new SubmitScoreResponse(true, new EnumMap<LeaderboardFilter, Boolean>(LeaderboardFilter.class)));
		}
		List<long[]> scores = boards.get(leaderboardId);
		if (scores == null) {
			scores = new ArrayList<>();
			boards.put(leaderboardId, scores);
		}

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

		Map<LeaderboardFilter, Long> spanStarts = new EnumMap<>(LeaderboardFilter.class);
		spanStarts.put(LeaderboardFilter.GLOBAL_DAY, day.getTimeInMillis());
		spanStarts.put(LeaderboardFilter.GLOBAL_WEEK, week.getTimeInMillis());
		spanStarts.put(LeaderboardFilter.GLOBAL_ALL_TIME, Long.MIN_VALUE);

		Map<LeaderboardFilter, Boolean> improved = new EnumMap<>(LeaderboardFilter.class);
		for (Map.Entry<LeaderboardFilter, Long> span : spanStarts.entrySet()) {
			boolean best = true;
			for (long[] earlier : scores) {
				if (earlier[0] >= span.getValue() && earlier[1] >= score) {
					best = false;
				}
			}
			improved.put(span.getKey(), best);
		}
		scores.add(new long[] {now, score});
		return new AGResponseHandle(new SubmitScoreResponse(false, improved));
	}

	public synchronized void showLeaderboardOverlay(String leaderboardId) {
		Activity activity = client.getActivity();
		if (activity == null || !client.isReady(AmazonGamesFeature.Leaderboards)) {
			return;
		}
		List<Long> sorted = new ArrayList<>();
		List<long[]> scores = boards.get(leaderboardId);
		if (scores != null) {
			for (long[] entry : scores) {
				sorted.add(entry[1]);
			}
		}
		Collections.sort(sorted, Collections.<Long>reverseOrder());
		StringBuilder text = new StringBuilder();
		for (int rank = 0; rank < sorted.size(); rank++) {
			text.append(rank + 1).append(". ").append(sorted.get(rank)).append('\n');
		}
		new AlertDialog.Builder(activity).setTitle(leaderboardId).setMessage(text).show();
	}
}
