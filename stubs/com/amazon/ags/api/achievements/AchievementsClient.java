// Stand-in for Amazon GameCircle: the achievements of an AmazonGamesClient. updateProgress records
// the highest percentage reached per achievement (in memory); it fails when the client is not ready
// for achievements. showAchievementsOverlay shows the recorded progress in a plain dialog.
package com.amazon.ags.api.achievements;

import android.app.Activity;
import android.app.AlertDialog;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;

import java.util.Map;
import java.util.TreeMap;

public final class AchievementsClient {
	private final AmazonGamesClient client;
	private final Map<String, Float> progress = new TreeMap<>();

	public AchievementsClient(AmazonGamesClient client) {
		this.client = client;
	}

	public synchronized AGResponseHandle updateProgress(String achievementId, float percentComplete) {
		if (!client.isReady(AmazonGamesFeature.Achievements)) {
			return new AGResponseHandle(new UpdateProgressResponse(true));
		}
		Float reached = progress.get(achievementId);
		progress.put(achievementId, reached == null ? percentComplete : Math.max(reached, percentComplete));
		return new AGResponseHandle(new UpdateProgressResponse(false));
	}

	public synchronized void showAchievementsOverlay() {
		Activity activity = client.getActivity();
		if (activity == null || !client.isReady(AmazonGamesFeature.Achievements)) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Float> entry : progress.entrySet()) {
			text.append(entry.getKey()).append(": ").append(Math.round(entry.getValue())).append("%\n");
		}
		new AlertDialog.Builder(activity).setTitle("Achievements").setMessage(text).show();
	}
}
