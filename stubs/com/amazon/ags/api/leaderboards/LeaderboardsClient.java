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
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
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

		boolean[] best = Leaderboards.record(scores, score);
		Map<LeaderboardFilter, Boolean> improved = new EnumMap<>(LeaderboardFilter.class);
		improved.put(LeaderboardFilter.GLOBAL_DAY, best[0]);
		improved.put(LeaderboardFilter.GLOBAL_WEEK, best[1]);
		improved.put(LeaderboardFilter.GLOBAL_ALL_TIME, best[2]);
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
