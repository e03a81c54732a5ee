// Stand-in for the analytics library the code names com.google.a.c.a: the crash describer
// (r = an exception parser). a(threadName, error) returns the text reported for an uncaught error;
// the game's CrashInfoHandler implements it.
package com.google.a.c.a;

public interface r {
	String a(String threadName, Throwable error);
}
