package com.ixmetra.profiteer_common.frontend;

/**
 * Stores the game settings chosen on the game creation screen
 * 
 */ 
public class GameSetup {

	/** Male or female flag */
	boolean male;
	
	/** Selects between the two turn status values and is the base of the turn number */
	int matchTurnStatus;
	
	/** Turn status value used when matchTurnStatus is 0 */
	int firstTurnStatus;
	
	/** Turn status value used otherwise */
	int laterTurnStatus;
	
	/** Index of the selected player count */
	int sizeIndex;
	
	/** Base of the seat count outside multiplayer mode */
	int seatBase;

	/** Match type to start */
	int matchVariant;
	
	/** Minimum number of players the game can start with */
	int minPlayers;

	/** Maximum number of players the game can have */
	int maxPlayers;
	
	/** Player's name */
	String playerName;
	
	/** Game mode */
	private GameMode mode;
	
	/**
	 * Constructor
	 * 
	 * @param mode Game mode.
	 */
	public GameSetup(GameMode mode) {
		this.mode = mode;
	}
	
	/**
	 * Checks that the player is male
	 * 
	 * @return true if the player is male
	 */
	public boolean isMale() {
		return male;
	}
	
	/**
	 * Gets number of players in the match.
	 * 
	 * @return Number of players
	 */
	public int getPlayerCount() {
		int count;
		switch (mode) 
		{
			case multiPlayer:
			{
				int[] availablePlayerCounts = { 2,4,8 };
				// sizeIndex must be 0, 1 or 2 here; any other value throws
				// ArrayIndexOutOfBoundsException. Index 1 gives 4 players.
				count = availablePlayerCounts[sizeIndex];
			}
			break;
				
			case passAround:
			{
				// Pass and play counts start at two, so sizeIndex 0 gives 2 players and sizeIndex
				// 3 gives 5.
				count = sizeIndex + 2;
			}
			break;
			
			default:
			{
				// Every mode other than multiPlayer and passAround, including singlePlayer, has
				// exactly one player.
				count = 1;
			}
		}
		return count;
	}
	
	/**
	 * Gets the seat count - 9 minus the player count in 
	 * multiplayer mode, otherwise the seat base plus 2.
	 *   
	 * @return Number of seats
	 */
	public int getSeatCount() {
		// In multiplayer the seats fill the rest of nine places, for example 4 players leave 5
		// seats. In other modes seatBase 0 gives 2 seats.
		return mode == GameMode.multiPlayer ? (9 - getPlayerCount()) : (seatBase + 2);
	}
	
	/**
	 * @return The index of the match type to start.
	 */
	public int getMatchVariant() {
		return matchVariant;
	}
	
	/**
	 * @return The minimum number of players this game 
	 * can start with.
	 */
	public int getMinPlayers() {
		return minPlayers;
	}

	/**
	 * @return The maximum number of players this game 
	 * can have.
	 */
	public int getMaxPlayers() {
		return maxPlayers;
	}

	/**
	 * @return 1 when the starting truck chosen in maxPlayers applies; 0 in multiplayer
	 * mode, where the starting truck row is hidden and every truck starts as type 0.
	 */
	public int getVehicleOption() {
		return mode == GameMode.multiPlayer ? 0 : 1;
	}

	/**
	 * @return The match turn status value.
	 */
	public int getMatchTurnStatus() {
		return matchTurnStatus;
	}
	
	/**
	 * Calculates the turn status for the game.
	 *  
	 * @return The first turn status while the match turn 
	 * status is 0, otherwise the later turn status. 
	 */
	public int getTurnStatus() {
		// Any nonzero match turn status, including a negative one, selects the later value.
		return matchTurnStatus == 0 ? firstTurnStatus : laterTurnStatus;
	}
	
	/**
	 * Calculates the turn number - the match turn status + 1.
	 * 
	 * @return The turn number.
	 */
	public int getTurnNumber() {
		// Turn numbers are one based, so a match turn status of 0 is turn 1.
		return matchTurnStatus + 1;
	}
	
	/**
	 * @param index Index value to process.
	 * 
	 * @return The index before the given one.
	 */
	public static int previousIndex(int index) {
		// No range check is made, so index 0 gives -1.
		return index - 1;
	}
}
