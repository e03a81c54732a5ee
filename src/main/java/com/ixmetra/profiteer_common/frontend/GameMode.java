package com.ixmetra.profiteer_common.frontend;

/**
 * Game modes.
 * <ul>
 * <li>multiPlayer
 * <li>singlePlayer
 * <li>passAround
 * </ul>
 *
 */
enum GameMode {
	
	/** Multi-player mode. */
	multiPlayer,
	
	/** Single-player mode. */
	singlePlayer,
	
	/** Pass and play. */
	passAround
}
