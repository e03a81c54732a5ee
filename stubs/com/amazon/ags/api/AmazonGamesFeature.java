// Stand-in for Amazon GameCircle: the features a client is initialized with.
package com.amazon.ags.api;

public enum AmazonGamesFeature {
	Achievements,
	Leaderboards
}
