// Stand-in for Amazon GameCircle: the response to AchievementsClient.updateProgress.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.RequestResponse;

public final class UpdateProgressResponse extends RequestResponse {
	UpdateProgressResponse(boolean error) {
		super(error);
	}
}
