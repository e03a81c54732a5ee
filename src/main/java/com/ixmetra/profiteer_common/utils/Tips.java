/*
 * Shows one-time tip dialogs from a static table of entries, each with a preference key, text and
 * portrait, indexed by the TIP_ constants. loadTipStates must run first: it binds the
 * SharedPreferences and loads which tips were already seen. showTip then marks the tip seen, saves
 * that, and opens a Tips fragment with the index in its arguments. The fragment uses the plain
 * dialog layout and speaks the tip at normal rate and lowered pitch.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.data.GlobalData;

public class Tips extends GUIDialog
{
	/**
	 * Entry order must match the TIP_ constants that index it; for example TIP_FUEL_SHORTCUT = 3
	 * selects the "fuelShortcut" entry.
	 */
	private static AchievementEntry[] tips;
	public static int TIP_FIRST_ONLINE = 0;
	public static int TIP_DELETING_GAMES = 1;
	public static int TIP_INTRODUCTION = 2;
	public static int TIP_FUEL_SHORTCUT = 3;
	public static int TIP_BANK_SHORTCUT = 4;
	public static int TIP_MARKET_SHORTCUT = 5;
	public static int TIP_RATE_THE_GAME = 6;
	public static int TIP_ITEM_DESCRIPTIONS = 7;
	public static int TIP_PLANET_DESCRIPTIONS = 8;
	public static int TIP_PLAYER_DESCRIPTIONS = 9;
	public static int TIP_OTHER_MODES = 10;
	public static int TIP_TRY_ONLINE = 11;
	public static int TIP_SET_DIFFICULTY = 12;
	public static int TIP_LITE_GAME = 13;
	public static int TIP_MORE_HELP = 14;
	public static int TIP_SCROLL_MENUS = 15;
	/**
	 * Null until loadTipStates runs; markTipSeen writes through it whenever it marks a tip.
	 */
	private static SharedPreferences prefs;
	
	static
	{
		// The introduction text is chosen once, at class initialisation, from isNotPassAround, so
		// a later change to that value leaves the text as it was.
		tips = new AchievementEntry[] {
			new AchievementEntry ("firstOnlinebuttonPressed", "Play fifteen-turn Fierce Fingers games or Ching Chase to 500,000 against other players. You'll be notified whenever it's your turn.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("deletingGames", "You can delete saved games by touching and holding your finger on the game slot in question.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("introduction", (GlobalData.getInstance ().isNotPassAround () ? "Profiteer now features multiplayer games, new gaming modes, more gaming options and many other new developments. " : "Profiteer now features new gaming modes, more gaming options and many other new developments. ") + "Please feel free to contact us if you have any suggestions, requests or ideas for Profiteer or if you encounter any problems with the game.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("fuelShortcut", "Don't forget that you can fill your truck with fuel quickly just by touching and holding the garage button.", DrawableIds.portrait_mechanicbot),
			new AchievementEntry ("bankShortcut", "Touching and holding the bank button is a quick way to borrow and withdraw all of your Ching. Doing the same again will repay and deposit all of your spare Ching back into your loan and bank account.", DrawableIds.portrait_bankbot),
			new AchievementEntry ("marketShortcut", "It can be easier and quicker to sell all of your goods in the market just by touching and holding the market button.", DrawableIds.portrait_commercebot),
			new AchievementEntry ("rateTheGame", "If you're enjoying Profiteer, please consider touching the star button in the corner to leave a rating. If you're not enjoying it, please get in touch and let us know if there's anything we can do to help.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("itemDescriptions", "It's all very well to be trading these weird and whacky items but do you know what they actually are? You can find out more about them by touching and holding any of the item names.", DrawableIds.portrait_commercebot),
			new AchievementEntry ("planetDescriptions", "The galaxy has an interesting history. If you want to know more about a planet simply touch and hold your finger on it.", DrawableIds.portrait_pigtrucker),
			new AchievementEntry ("playerDescriptions", "The AI players each have unique personalities which affect how they play the game. You can find out more about them by touching and holding any of their pictures.", DrawableIds.portrait_newscaster),
			new AchievementEntry ("otherModes", "Don't forget that you can choose either Ching Chase or Fierce Finger games. In Ching Chase games you can set the target amount of Ching needed to win. In Fierce Fingers games you can set how many turns the game will last.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("tryOnline", "Why not try a multiplayer game? You can even do that while playing a single player game! We'll make sure you know whenever it's your turn to play.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("setDifficulty", "You can choose the number of opponents you want to play against or how clever they are. You can also change the difficulty of the game by altering the \"market difficulty\".", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("liteGame", "You can play a complete ten-turn game of Fierce Fingers in Profiteer Lite!", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("moreHelp", "Use \"View Instructions\" from the Tutorial menu if there are areas of the game that you're unsure about. It gives more details about handling multiple trucks, purchasing miscellaneous upgrades and much more.", DrawableIds.portrait_ixmetra),
			new AchievementEntry ("scrollMenus", "On devices with smaller screens, some of the menu options may be out of view. On those devices, longer menus such as the main menu and new game menu can be scrolled to view all options.", DrawableIds.portrait_ixmetra)
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Replaces super.onCreate: runs the parent onCreate and picks the layout without a slider.
		super.initWithSlider (savedInstanceState, false);
	}
	
	@Override
	protected void inflateContent (View root, LayoutInflater inflater) 
	{
		// Index put there by showTip under the same key.
		int index = arguments.getInt ("tipNumber");
		// Must come before showDialogText, or speakText would skip the tip.
		configureSpeech (1.0f, 0.7f);
		setPortraitResource (tips[index].total);
		showDialogText (tips[index].description);
	}

	public static void loadTipStates (SharedPreferences sharedPrefs)
	{
		prefs = sharedPrefs;
		for (int i = 0; i < tips.length; i ++)
		{
			// A key that is not stored yet reads as false, so on first run every tip counts as
			// unseen.
			tips[i].done = prefs.getBoolean (tips[i].name, false);
		}
	}

	/**
	 * Returns false without opening anything when the tip was already seen or a tutorial is
	 * running.
	 */
	public static boolean showTip (ProfiteerFragment fragment, int tipNumber)
	{
		if (!markTipSeen (tipNumber)) return false;
		
		Bundle args = new Bundle ();
		args.putInt ("tipNumber", tipNumber);
		fragment.openFragment (Tips.class, args);
		return true;
	}
	
	/**
	 * Example: with minTurns 5 and turn 4 it returns false and leaves the tip unmarked, so it can
	 * still appear on a later turn.
	 */
	public static boolean showTipAfterTurns (ProfiteerFragment fragment, int tipNumber, int minTurns)
	{
		if (GlobalData.getInstance ().turn < minTurns) return false;
		
		return showTip (fragment, tipNumber);
	}
	
	/**
	 * Returns true only for the first call per tip made outside a tutorial. A call during a
	 * tutorial leaves the tip unmarked, so it can show later. commit writes the flag
	 * synchronously.
	 */
	public static boolean markTipSeen (int tipNumber)
	{
		if (tips[tipNumber].done || GlobalData.getInstance ().tutorial)
		{
			return false;
		}
		else
		{
			tips[tipNumber].done = true;
			SharedPreferences.Editor editor = prefs.edit ();
			editor.putBoolean (tips[tipNumber].name, true);
			editor.commit ();
			return true;
		}
	}
}
