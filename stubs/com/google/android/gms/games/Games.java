// Stand-in for Google Play games services: the Games entry point.
// Each service is a plain in-memory stand-in (no server): matches, scores and achievements live in
// memory for the application the GoogleApiClient belongs to. Calls need a signed-in player
// (GameHelper signs in only when the player asks); results are delivered synchronously (PendingResult).
//
// The code also names these in obfuscated form; point those callers here:
//   games.c            = Games
//   games.c.g.a(..)    = Games.Achievements.a(..)        (unlock; with an int: add steps)
//   games.c.i.a(..)    = Games.Leaderboards.a(..)        (submit a score)
//   games.c.j.a(..)    = Games.Invitations.a(..)         (register the invitation listener)
//   games.c.k.a(client, id, data, String next) = Games.TurnBasedMultiplayer.takeTurn(..)
//   games.c.k.a(..)    = Games.TurnBasedMultiplayer.a(..) (other forms: finish a match, register
//                                                          the match update listener)
//   common.api.q       = common.api.GoogleApiClient
//   common.api.y / a(R) = common.api.ResultCallback / onResult(R)
//   PendingResult.a(cb) = PendingResult.setResultCallback(cb)
//   multiplayer.turnbased.i = TurnBasedMultiplayer.InitiateMatchResult
package com.google.android.gms.games;

public final class Games {
	public static final com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer TurnBasedMultiplayer =
			new com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer();

	public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards =
			new com.google.android.gms.games.leaderboard.Leaderboards();

	public static final com.google.android.gms.games.achievement.Achievements Achievements =
			new com.google.android.gms.games.achievement.Achievements();

	public static final com.google.android.gms.games.multiplayer.Invitations Invitations =
			new com.google.android.gms.games.multiplayer.Invitations();

	private Games() {
	}
}
