// Stand-in for Amazon GameCircle: the spans a score's rank is told for.
package com.amazon.ags.constants;

public enum LeaderboardFilter {
	GLOBAL_DAY,
	GLOBAL_WEEK,
	GLOBAL_ALL_TIME
}
