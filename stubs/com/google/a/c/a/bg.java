// Stand-in for the analytics library the code names com.google.a.c.a: the tracker (bg).
// a(key, value) sets a field sent with every later hit (e.g. "&cd", the screen name); a(Map) sends a
// hit. There is no analytics server: a sent hit (the fields with the hit's parameters over them) is
// written to the log under the tag "Analytics" and nowhere else.
package com.google.a.c.a;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class bg {
	private final Map<String, String> fields = new TreeMap<>();

	bg() {
	}

	public synchronized void a(String key, String value) {
		fields.put(key, value);
	}

	public synchronized void a(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<>(fields);
		sent.putAll(hit);
		Log.i("Analytics", sent.toString());
	}
}
