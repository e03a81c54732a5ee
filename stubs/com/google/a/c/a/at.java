// Stand-in for the analytics library the code names com.google.a.c.a: the hit builder (at).
// b() starts a screen-view hit, a(category, action, label, value) an event hit, a(category, action,
// label) an exception hit; the instance a() builds the hit's parameter map, which bg.a(Map) sends.
package com.google.a.c.a;

import java.util.HashMap;
import java.util.Map;

public final class at {
	private final Map<String, String> params = new HashMap<>();

	private at(String hitType) {
		params.put("&t", hitType);
	}

	/** A screen-view hit (the screen name comes from the tracker's "&cd" field). */
	public static at b() {
		return new at("appview");
	}

	/** An event hit; value may be null. */
	public static at a(String category, String action, String label, Long value) {
		at hit = new at("event");
		hit.put("&ec", category).put("&ea", action).put("&el", label);
		if (value != null) {
			hit.put("&ev", value.toString());
		}
		return hit;
	}

	/** An exception hit, described by category, action and label. */
	public static at a(String category, String action, String label) {
		return new at("exception").put("&exd", category + ": " + action + ": " + label);
	}

	private at put(String key, String value) {
		params.put(key, value);
		return this;
	}

	/** The hit's parameters. */
	public Map<String, String> a() {
		return new HashMap<>(params);
	}
}
