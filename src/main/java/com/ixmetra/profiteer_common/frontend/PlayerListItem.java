package com.ixmetra.profiteer_common.frontend;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

/** Representation of a computer player */
public class PlayerListItem extends Player
{
	/** Get the index of the player */
	public int playerIndex;

	/** Start a new computer player list item for a given index */
	public PlayerListItem(int playerIndex)
	{
		this.playerIndex = playerIndex;
		// Marked as computer here, yet isComputer below returns false.
		computer = true;
	}

	/** Get the player's name */
	@Override
	public String getName() { return "[" + GlobalData.getResString(ResourceIds.ai_trucker) + "] " + GlobalData.getInstance().shopItems.get(playerIndex).label; }

	/** Get the player's sex */
	@Override
	public boolean isMale() { return GlobalData.getInstance().shopItems.get(playerIndex).male; }

	/** This is not a computer */
	@Override
	public boolean isComputer() { return false; }
}
