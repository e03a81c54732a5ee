// Stand-in for Amazon GameCircle: why the service is not ready, as handed to
// AmazonGamesCallback.onServiceNotReady. The stand-in's service is always ready when initialized, so
// it never reports a status and none is defined.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
