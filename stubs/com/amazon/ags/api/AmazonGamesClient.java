// Stand-in for Amazon GameCircle: AmazonGamesClient.
// initialize makes the application's client ready at once (synchronously) for the features asked for
// and reports it through onServiceReady. Achievement progress and scores are kept in memory per
// application. release() stops the current client (its requests then fail with an error response) until
// the next initialize; shutdown() also forgets the data kept. The overlays are plain dialogs listing it.
package com.amazon.ags.api;

import android.app.Activity;
import android.content.Context;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.WeakHashMap;

public final class AmazonGamesClient {
	private static final WeakHashMap<Context, AmazonGamesClient> clients = new WeakHashMap<>();
	private static AmazonGamesClient current;

	private final AchievementsClient achievementsClient = new AchievementsClient(this);
	private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient(this);
	private EnumSet<AmazonGamesFeature> features = EnumSet.noneOf(AmazonGamesFeature.class);
	private WeakReference<Activity> activity = new WeakReference<>(null);

	private AmazonGamesClient() {
	}

	public static synchronized void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		AmazonGamesClient client = clients.get(activity.getApplicationContext());
		if (client == null) {
			client = new AmazonGamesClient();
			clients.put(activity.getApplicationContext(), client);
		}
		client.features = EnumSet.copyOf(features);
		client.activity = new WeakReference<>(activity);
		current = client;
		callback.onServiceReady(client);
	}

	public static synchronized void release() {
		if (current != null) {
			current.features = EnumSet.noneOf(AmazonGamesFeature.class);
			current.activity = new WeakReference<>(null);
			current = null;
		}
	}

	public static synchronized void shutdown() {
		AmazonGamesClient client = current;
		release();
		clients.values().remove(client);
	}

	public AchievementsClient getAchievementsClient() {
		return achievementsClient;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboardsClient;
	}

	/** Whether this client is initialized and not released, with the feature. */
	public synchronized boolean isReady(AmazonGamesFeature feature) {
		return features.contains(feature);
	}

	/** The activity the client was last initialized with (for the overlays), or null. */
	public synchronized Activity getActivity() {
		return activity.get();
	}
}
