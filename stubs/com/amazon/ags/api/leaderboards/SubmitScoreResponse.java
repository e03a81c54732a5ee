// Stand-in for Amazon GameCircle: the response to LeaderboardsClient.submitScore; getRankImproved()
// tells for GLOBAL_DAY, GLOBAL_WEEK and GLOBAL_ALL_TIME whether the score is a new best (empty on error).
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.Map;

public final class SubmitScoreResponse extends RequestResponse {
	private final Map<LeaderboardFilter, Boolean> rankImproved;

	SubmitScoreResponse(boolean error, Map<LeaderboardFilter, Boolean> rankImproved) {
		super(error);
		this.rankImproved = rankImproved;
	}

	public Map<LeaderboardFilter, Boolean> getRankImproved() {
		return rankImproved;
	}
}
