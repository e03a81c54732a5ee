/*
 * Builds the game's main menu from a single inflated layout and moves between its sub-menus (play
 * select, saved games, pass around, online, setup options, tutorial, progress, leaderboards,
 * options and credits) through showMenu, which animates the old menu out and the new one in. The
 * shared state is currentMenu, the inherited paused flag that blocks clicks while an animation
 * runs, the "ProfiteerPrefs" preferences, the savedGames player list and gameMode, which picks the
 * preference prefix for the setup screen. onCreate loads volumes and counters, onCreateView binds
 * views and hides every menu except the main one, and onClick routes each button. Online play goes
 * through the Google Play Games turn-based API: inbox and player picker results return in
 * onActivityResult, and created matches return in onTurnBasedMatchResult, which either resumes a
 * match or starts a new one. Every path into play ends in startGame, which counts the game and
 * animates the menu out with a GameStartCallback.
 */
package com.ixmetra.profiteer_common.frontend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.dock.GameWonChingChase;
import com.ixmetra.profiteer_common.dock.GameWonFierceFingers;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.EntryRegistry;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.utils.AutoScrollView;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;
import com.ixmetra.profiteer_common.utils.Twangable;
import com.ixmetra.profiteer_common.utils.TwangLinearLayout;
import com.ixmetra.profiteer_common.utils.TwangScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main menu fragment for the Profiteer app.
 */

public class Profiteer extends ProfiteerFragment implements View.OnClickListener {
	
	/**
	 * The activity code for the "choose match players" intent.
	 */
	private static final int REQUEST_CHOOSE_MATCH_PLAYERS = 10002;
	
	/**
	 * The activity code for the "load inbox match" intent.
	 */
	private static final int REQUEST_LOAD_MATCH_INBOX = 10003;
	
	/**
	 * The request code for the "online game start" fragment.
	 */
	private static final int PROFITEER_ONLINE_GAME_START_FRAGMENT = 10004;
	
	/**
	 * The request code for the game won fragments of a finished match.
	 */
	private static final int PROFITEER_LOAD_FROM_MATCH = 10005;
	
	/**
	 * The request code for showing the update info fragment.
	 */
	private static final int PROFITEER_SHOW_UPDATE_INFO = 10006;
	
	/**
	 * The activity code for the leaderboards intent.
	 */
	private static final int PROFITEER_REQUEST_LEADERBOARDS = 2;
	
	// The menu area for the title screen.
	private TwangScrollView mainMenu;
	
	// The menu area for showing the saved games.
	TwangScrollView playMenu;
	
	// The menu area for choosing between the game modes.
	TwangScrollView playSelectMenu;
	
	// The menu area for the online game options.
	private TwangLinearLayout onlineMenu;
	
	// The menu area for showing the pass around game options.
	private TwangLinearLayout passAroundMenu;
	
	// The menu area for showing the credits display.
	private TwangLinearLayout creditsMenu;
	
	// The menu area for showing the tutorial options.
	private TwangLinearLayout tutorialMenu;
	
	// The menu area for showing the player progress data.
	private TwangLinearLayout progressMenu;
	
	// The menu area for showing options related to viewing leaderboards.
	private TwangLinearLayout leaderboardsMenu;
	
	// The options area.
	private TwangScrollView optionsMenu;
	
	/**
	 * The game setup screen, shared by single player, pass around and online setup;
	 * setupMultiplayerOptions hides the rows that a mode does not use.
	 */
	private TwangLinearLayout multiplayerMenu;
	
	// The auto scrolling view in the credits area.
	AutoScrollView creditsAutoScroll;
	
	// The title screen window.
	private TwangLinearLayout titlePage;
	
	// The top text in the credits display.
	TextView creditsTopText;
	
	// The bottom text in the credits display.
	TextView creditsBottomText;
	
	// The final text in the credits display.
	TextView creditsFinalText;
	
	// The linear layout for showing the saved games.
	private LinearLayout savedGamesLayout;
	
	// The linear layout for showing setup the players for the pass around game.
	private LinearLayout passAroundPlayersLayout;
	
	// When the player selects the single player button, the saved games are shown.
	private Button playButton;
	
	// When the player selects the "Play" button in the mainMenu window, the play select menu is shown.
	private Button playSelectButton;
	
	// The bright Play button. This is displayed when it's possible that invitations have been sent. 
	Button playSelectButtonBright;
	
	// When the player selects the "Online Game" button, the multiplayer menu is displayed.
	private Button onlineStartButton;
	
	// When the player selects the "Online Invites" button, the multiplayer inbox is displayed.
	private Button onlineInvitesButton;
	
	// The bright Online Invites button. This is displayed when it's possible that invitations have been sent. 
	Button onlineInvitesButtonBright;
	
	// When the player selects the "Instructions" button, the instructions are displayed.
	private Button instructionsButton;
	
	// When the player selects the "Contact" button, the contact page of the instructions is displayed.
	private Button contactButton;
	
	// When the player selects the "Hints" button, the hints and tips are displayed.
	private Button hintsButton;
	
	// When the player selects the "Play Tutorial" button, the tutorial game is started.
	private Button playTutorialButton;
	
	// When the player selects the "Progress" button, the progress menu is shown.
	private Button progressButton;
	
	// When the player selects the "Achievements" button, the achievement interface is loaded.
	private Button achievementsButton;
	
	// When the player selects the "Leaderboards" button, the leaderboards interface is loaded.
	private Button leaderboardsButton;
	
	/**
	 * Opens the options menu, which shows the three volume bars.
	 */
	private Button optionsButton;
	
	// When the player selects the "Credits" button, the credits window is displayed.
	private Button creditsButton;
	
	// When the player selects the "Tutorial" button, the tutorial menu is displayed.
	private Button tutorialButton;
	/**
	 * Shows the player name; collectMultiplayerSettings reads its text into GameSetup.playerName,
	 * and loadMultiplayerSettings fills it from preferences or from a random registry entry.
	 */
	Button multiplayerNameButton;
	private Button multiplayerRandomNameButton;
	/**
	 * Position 0 is "Male" and 1 is "Female"; collectMultiplayerSettings treats position 0 as
	 * male.
	 */
	Spinner multiplayerSexSpinner;
	private Spinner multiplayerTypeSpinner;
	/**
	 * The selected position is stored in GameSetup.firstTurnStatus and under the "chingGoal"
	 * preference key.
	 */
	Spinner multiplayerChingGoalSpinner;
	/**
	 * The selected position is stored in GameSetup.laterTurnStatus and under the "fingersGoal"
	 * preference key.
	 */
	Spinner multiplayerTurnGoalSpinner;
	/**
	 * The selected position is stored in GameSetup.sizeIndex; the list offers 3 entries for online
	 * games and 7 for the other modes.
	 */
	private Spinner multiplayerHumanCountSpinner;
	/**
	 * The selected position is stored in GameSetup.seatBase and under "aiCount"; position 0 is "2
	 * Players".
	 */
	private Spinner multiplayerAICountSpinner;
	/**
	 * The selected position is stored in GameSetup.matchVariant and under "aiDifficulty".
	 */
	private Spinner multiplayerAILevelSpinner;
	/**
	 * The selected position is stored in GameSetup.minPlayers and under "marketDifficulty".
	 */
	private Spinner multiplayerMarketSpinner;
	/**
	 * The selected position is stored in GameSetup.maxPlayers and under "startingTruck"; the last
	 * entry is always "Random".
	 */
	private Spinner multiplayerStartingTruckSpinner;
	/**
	 * Its click listener depends on the mode: CreateOnlineGameListener for online setup and
	 * StartGameListener for single player setup.
	 */
	private Button multiplayerStartButton;
	/**
	 * Given an InviteInboxListener only in startMultiplayerSetup; single player and pass around
	 * setup hide it.
	 */
	private Button multiplayerInviteButton;
	
	// When the player selects the "Pass Around" option, the pass around menu is displayed.
	private Button passAroundButton;
	
	// Holds the online game buttons; hidden when online play isn't offered.
	private RelativeLayout onlineGameFrame;
	
	/**
	 * Easy, Normal and Hard, defaulting to Normal; the selected position is passed as the second
	 * argument of every getLeaderboardTitle call in onClick.
	 */
	private Spinner leaderboardDifficultySpinner;
	
	/**
	 * The three bars are filled from the live volumes when the options menu opens, and written to
	 * preferences only when leaving that menu with back.
	 */
	private SeekBar musicVolumeBar;
	private SeekBar sfxVolumeBar;
	private SeekBar speechVolumeBar;
	/**
	 * Shown only when a text-to-speech engine exists and the device runs API level 11 or higher.
	 */
	private LinearLayout speechVolumeSetting;
	
	/**
	 * Hidden on back from the online and progress menus in Google store builds.
	 */
	protected View loadingIndicator;
	
	private Button onlineGameButton;
	/**
	 * Bright copy of the online game button, first hidden by updateOnlineButtons.
	 */
	Button onlineGameButtonBright;
	
	/**
	 * Each leaderboard button maps to a fixed index in onClick: ten-turn is 0 and so on up to
	 * richest profiteers at 8.
	 */
	private Button tenTurnLeaderboardButton;
	protected Button twentyTurnLeaderboardButton;
	protected Button thirtyTurnLeaderboardButton;
	protected Button fortyTurnLeaderboardButton;
	protected Button fiftyTurnLeaderboardButton;
	private Button oneHundredThousandButton;
	private Button fiveHundredThousandButton;
	private Button oneMillionButton;
	private Button richestProfiteersButton;
	/**
	 * Its visibility doubles as the signed-out test for achievements and leaderboards in Google
	 * store builds.
	 */
	protected SignInButton signInButton;
	protected Button signOutButton;
	private ImageButton passAroundOkayButton;
	private ImageButton passAroundCancelButton;
	/**
	 * Scrolled to the bottom after each rebuild of the pass around player list, so the add-player
	 * row stays in view.
	 */
	ScrollView passAroundPlayerScroll;
	
	// The menu being shown.
	Twangable currentMenu;
	
	/**
	 * The players for a new game.
	 */
	ArrayList<Player> savedGames;
	
	/**
	 * Set by each start method; startGame uses it to record a first single player game, and back
	 * from the setup screen uses it to choose between the saved games and pass around menus.
	 */
	protected boolean singlePlayerMode;
	
	/**
	 * Private "ProfiteerPrefs" preferences, holding first-run flags, counters, volumes and the
	 * per-mode setup values.
	 */
	SharedPreferences prefs;
	/**
	 * True until the player opens the instructions or plays the tutorial; while true, the play
	 * buttons show a warning dialog instead of the play select menu.
	 */
	boolean firstRun;
	/**
	 * Once true, opening the play select menu offers the try-online tip.
	 */
	private boolean playedSinglePlayer;
	
	/**
	 * Chooses the preference prefix and the default values used by the setup screen.
	 */
	private GameMode gameMode;
	/**
	 * Stored under "gameCount"; it is -1 before any game is started.
	 */
	private int gameCount;
	
	/**
	 * Hidden in Google store builds whenever a menu other than the main one is shown.
	 */
	protected View menuView;
	/**
	 * Created in onAttach because it needs the activity, and cleared in onDetach so the detached
	 * activity is not kept alive.
	 */
	ProgressDialog progressDialog;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		progressDialog = new ProgressDialog(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		progressDialog = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		// Releases any playing music player; onShow starts the menu track again.
		MusicPlayer.release();
		
		prefs = getActivity().getSharedPreferences("ProfiteerPrefs", Context.MODE_PRIVATE);
		firstRun = prefs.getBoolean("firstRun", true);
		playedSinglePlayer = prefs.getBoolean("playedSinglePlayer", false);
		// The -1 default means no game has been started yet; startGame raises it to 0 on the first
		// game.
		gameCount = prefs.getInt("gameCount", -1);
		Tips.loadTipStates(prefs);
		// A default of 0 makes a fresh install count as an update, so the update check below runs
		// on the first launch.
		int lastVersionCode = prefs.getInt("versionCode", 0);
		// Defaults are 80 for music, 80 for sound effects and 50 for speech, matching the fallback
		// seek bar positions.
		int musicVolume = prefs.getInt("musicVolume", 80);
		int soundVolume = prefs.getInt("sfxVolume", 80);
		int speechVolume = prefs.getInt("speechVolume", 50);
		
		MusicPlayer.getInstance().setVolume(musicVolume);
		SoundManager.getInstance().setVolume(soundVolume);
		GlobalData.setVolume(speechVolume);
		SoundManager.getInstance();
		
		// Example: the stored value is 0 and the build's versionCode is 12, so 12 is written and,
		// in Google store builds, the update info opens; on the next launch 12 is not less than 12
		// and nothing happens.
		if (lastVersionCode < GlobalData.getInstance().versionCode)
		{
			Editor editor = prefs.edit();
			editor.putInt("versionCode", GlobalData.getInstance().versionCode);
			// The new version is committed before the fragment opens, so the update info is shown
			// once per version even if the app closes while it is open.
			editor.commit();

			if (GlobalData.isGoogleStore())
			{
				openFragment(UpdateInformation.class, PROFITEER_SHOW_UPDATE_INFO);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // Track the screen
		GlobalData.trackScreen("Profiteer");

		// Inflated without attaching; the fragment framework adds the returned view to the
		// container.
		View view = inflater.inflate(LayoutIds.profiteer, container, false);
        mainMenu = (TwangScrollView) view.findViewById(ViewIds.mainMenuScroll);
        playMenu = (TwangScrollView) view.findViewById(ViewIds.playMenuScroll);
        playSelectMenu = (TwangScrollView) view.findViewById(ViewIds.playSelectMenuScroll);
        onlineMenu = (TwangLinearLayout) view.findViewById(ViewIds.onlineMenuScroll);
        passAroundMenu = (TwangLinearLayout) view.findViewById(ViewIds.passAroundMenuScroll);
        creditsMenu = (TwangLinearLayout) view.findViewById(ViewIds.creditsMenuScroll);
        tutorialMenu = (TwangLinearLayout) view.findViewById(ViewIds.tutorialMenuScroll);
        progressMenu = (TwangLinearLayout) view.findViewById(ViewIds.progressMenuScroll);
        leaderboardsMenu = (TwangLinearLayout) view.findViewById(ViewIds.leaderboardsMenuScroll);
        optionsMenu = (TwangScrollView) view.findViewById(ViewIds.optionsScroll);
        multiplayerMenu = (TwangLinearLayout) view.findViewById(ViewIds.MultiplayerMenuScroll);
        creditsAutoScroll = (AutoScrollView) view.findViewById(ViewIds.creditsMenuAutoScroll);
        titlePage = (TwangLinearLayout) view.findViewById(ViewIds.titlepage);
        creditsTopText = (TextView) view.findViewById(ViewIds.creditsTopCredit);
        creditsBottomText = (TextView) view.findViewById(ViewIds.creditsBottomCredit);
        creditsFinalText = (TextView) view.findViewById(ViewIds.creditsFinalCredit);
		savedGamesLayout = (LinearLayout) view.findViewById(ViewIds.playMenu);
		passAroundPlayersLayout = (LinearLayout) view.findViewById(ViewIds.passAroundMenu);
		playButton = (Button) view.findViewById(ViewIds.playButton);
		playSelectButton = (Button) view.findViewById(ViewIds.playSelectButton);
		playSelectButtonBright = (Button) view.findViewById(ViewIds.playSelectButtonBright);
		onlineStartButton = (Button) view.findViewById(ViewIds.onlineStartButton);
		onlineInvitesButton = (Button) view.findViewById(ViewIds.onlineInvitesButton);
		onlineInvitesButtonBright = (Button) view.findViewById(ViewIds.onlineInvitesButtonBright);
		instructionsButton = (Button) view.findViewById(ViewIds.instructionsButton);
		contactButton = (Button) view.findViewById(ViewIds.contactButton);
		hintsButton = (Button) view.findViewById(ViewIds.hintsButton);
		playTutorialButton = (Button) view.findViewById(ViewIds.playTutorialButton);
        achievementsButton = (Button) view.findViewById(ViewIds.achievementsButton);
        leaderboardsButton = (Button) view.findViewById(ViewIds.leaderboardsButton);
        optionsButton = (Button) view.findViewById(ViewIds.optionsButton);
        creditsButton = (Button) view.findViewById(ViewIds.creditsButton);
        tutorialButton = (Button) view.findViewById(ViewIds.tutorialButton);
        progressButton = (Button) view.findViewById(ViewIds.progressButton);
        leaderboardDifficultySpinner = (Spinner) view.findViewById(ViewIds.leaderboardDifficulty);
        musicVolumeBar = (SeekBar) view.findViewById(ViewIds.musicVolumeSeekBar);
        sfxVolumeBar = (SeekBar) view.findViewById(ViewIds.sfxVolumeSeekBar);
        speechVolumeBar = (SeekBar) view.findViewById(ViewIds.speechVolumeSeekBar);
        speechVolumeSetting = (LinearLayout) view.findViewById(ViewIds.speechVolumeSetting);
		passAroundButton = (Button) view.findViewById(ViewIds.passAroundButton);
		onlineGameFrame = (RelativeLayout) view.findViewById(ViewIds.onlineGameFrame);
		onlineGameButton = (Button) view.findViewById(ViewIds.onlineGameButton);
		onlineGameButtonBright = (Button) view.findViewById(ViewIds.onlineGameButtonBright);
		tenTurnLeaderboardButton = (Button) view.findViewById(ViewIds.tenTurnGameLeaderboardButton);
		twentyTurnLeaderboardButton = (Button) view.findViewById(ViewIds.twentyTurnGameLeaderboardButton);
		thirtyTurnLeaderboardButton = (Button) view.findViewById(ViewIds.thirtyTurnGameLeaderboardButton);
		fortyTurnLeaderboardButton = (Button) view.findViewById(ViewIds.fortyTurnGameLeaderboardButton);
		fiftyTurnLeaderboardButton = (Button) view.findViewById(ViewIds.fiftyTurnGameLeaderboardButton);
		oneHundredThousandButton = (Button) view.findViewById(ViewIds.oneHundredThousandChingEarners);
		fiveHundredThousandButton = (Button) view.findViewById(ViewIds.fiveHundredThousandChingEarners);
		oneMillionButton = (Button) view.findViewById(ViewIds.oneMillionChingEarners);
		richestProfiteersButton = (Button) view.findViewById(ViewIds.richestProfiteers);
		passAroundOkayButton = (ImageButton) view.findViewById(ViewIds.passAroundOkay);
		passAroundCancelButton = (ImageButton) view.findViewById(ViewIds.passAroundCancel);
		passAroundPlayerScroll = (ScrollView) view.findViewById(ViewIds.passAroundPlayerList);
		multiplayerNameButton = (Button) view.findViewById(ViewIds.multiplayerNameButton);
		multiplayerRandomNameButton = (Button) view.findViewById(ViewIds.multiplayerRandomNameButton);
		multiplayerSexSpinner = (Spinner) view.findViewById(ViewIds.multiplayerSexSpinner);
		multiplayerTypeSpinner = (Spinner) view.findViewById(ViewIds.multiplayerTypeSpinner);
		multiplayerChingGoalSpinner = (Spinner) view.findViewById(ViewIds.multiplayerChingGoalSpinner);
		multiplayerTurnGoalSpinner = (Spinner) view.findViewById(ViewIds.multiplayerTurnGoalSpinner);
		multiplayerHumanCountSpinner = (Spinner) view.findViewById(ViewIds.multiplayerHumanCountSpinner);
		multiplayerAICountSpinner = (Spinner) view.findViewById(ViewIds.multiplayerAICountSpinner);
		multiplayerAILevelSpinner = (Spinner) view.findViewById(ViewIds.multiplayerAILevelSpinner);
		multiplayerMarketSpinner = (Spinner) view.findViewById(ViewIds.multiplayerMarketDifficultySpinner);
		multiplayerStartingTruckSpinner = (Spinner) view.findViewById(ViewIds.multiplayerStartingTruckSpinner);
		multiplayerStartButton = (Button) view.findViewById(ViewIds.multiplayerStart);
		multiplayerInviteButton = (Button) view.findViewById(ViewIds.multiplayerInvite);
		
		// Each listener is given this fragment so it can apply bar changes to its matching volume.
		musicVolumeBar.setOnSeekBarChangeListener(new MusicVolumeListener(this));
		sfxVolumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		speechVolumeBar.setOnSeekBarChangeListener(new SpeechVolumeListener(this));

		view.findViewById(ViewIds.facebook).setOnClickListener(new FacebookClickListener(this));
		// The rating link starts hidden; each store flag shows it with its own listener, and if
		// both flags are true the Amazon listener, set second, replaces the Google one.
		view.findViewById(ViewIds.googlerate).setVisibility(View.GONE);
		if (GlobalData.isGoogleStore())
		{
			view.findViewById(ViewIds.googlerate).setVisibility(View.VISIBLE);
			view.findViewById(ViewIds.googlerate).setOnClickListener(new GoogleRatingClickListener(this));
		}

		if (GlobalData.isAmazonStore())
		{
			view.findViewById(ViewIds.googlerate).setVisibility(View.VISIBLE);
			view.findViewById(ViewIds.googlerate).setOnClickListener(new AmazonRatingClickListener(this));
		}
		
		GlobalData.isGoogleStore();
		
		// Every fixed menu button is routed to onClick; saved game slot buttons are wired later in
		// populateSavedGames.
		View[] viewArray = new View[] { playButton, playSelectButton, playSelectButtonBright, onlineStartButton, onlineInvitesButton, onlineInvitesButtonBright, instructionsButton,
		contactButton, hintsButton, playTutorialButton, achievementsButton, leaderboardsButton, optionsButton, tenTurnLeaderboardButton, twentyTurnLeaderboardButton,
		thirtyTurnLeaderboardButton, fortyTurnLeaderboardButton, fiftyTurnLeaderboardButton, oneHundredThousandButton,
		fiveHundredThousandButton, oneMillionButton, richestProfiteersButton, creditsButton, tutorialButton, progressButton,
		passAroundButton, onlineGameButton, onlineGameButtonBright};
		for (View v: viewArray)
		{
			v.setOnClickListener(this);
		}
		
		// Populate the difficulty spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), LayoutIds.new_player_spinner_unpadded, new String[] {
			GlobalData.getResString(ResourceIds.easy), GlobalData.getResString(ResourceIds.normal), GlobalData.getResString(ResourceIds.hard) });
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		leaderboardDifficultySpinner.setAdapter(adapter);
		// Position 1 makes Normal the default difficulty.
		leaderboardDifficultySpinner.setSelection(1);

		// Initialise variables
		currentMenu = mainMenu;
		// An empty list; the start methods clear it before they fill it.
		savedGames = new ArrayList<Player>();
		
		// Every menu except the main one starts invisible, so the first showMenu has only the main
		// menu to animate out.
		playMenu.setVisibility(View.INVISIBLE);
		playSelectMenu.setVisibility(View.INVISIBLE);
		onlineMenu.setVisibility(View.INVISIBLE);
		passAroundMenu.setVisibility(View.INVISIBLE);
		creditsMenu.setVisibility(View.INVISIBLE);
		leaderboardsMenu.setVisibility(View.INVISIBLE);
		optionsMenu.setVisibility(View.INVISIBLE);
		multiplayerMenu.setVisibility(View.INVISIBLE);
		tutorialMenu.setVisibility(View.INVISIBLE);
		progressMenu.setVisibility(View.INVISIBLE);
		// The pass around entry stays hidden, so the only way into that mode is code that calls
		// startPassAround directly.
		passAroundButton.setVisibility(View.GONE);
		
		view.getViewTreeObserver().addOnGlobalLayoutListener(new PaddingLayoutListener(this, view));
		
		// The online buttons stay only in Google store or lite builds.
		if (!GlobalData.isGoogleStore() && !GlobalData.isLiteBuild())
		{
			onlineGameFrame.setVisibility(View.GONE);
		}
		
		// The progress menu only leads to achievements and leaderboards, so it is hidden when both
		// features are off.
		if (!GlobalData.hasAchievements() && !GlobalData.isLeaderboardEnabled())
		{
			progressButton.setVisibility(View.GONE);
		}
		
		if (!GlobalData.hasAchievements())
		{
			achievementsButton.setVisibility(View.GONE);
		}
		
		if (!GlobalData.isLeaderboardEnabled())
		{
			leaderboardsButton.setVisibility(View.GONE);
		}
		
		// Runs once the bright buttons exist; before that, updateOnlineButtons returns early.
		updateOnlineButtons();
		
		return view;
	}
	
	public void updateOnlineButtons()
	{
		// May be called from updateSignInButtons before onCreateView has bound these views; with
		// any of them null nothing is done.
		if (playSelectButtonBright == null || onlineGameButtonBright == null || onlineInvitesButtonBright == null)
		{
			return;
		}
		
		// Hide it by default
		looper:
		{
			playSelectButtonBright.setVisibility(View.INVISIBLE);
			onlineGameButtonBright.setVisibility(View.INVISIBLE);
			onlineInvitesButtonBright.setVisibility(View.INVISIBLE);
		
			if (!GlobalData.isGoogleStore())
			{
				break looper;
			}
	
			// Look for matches waiting for us, so the buttons can be shown bright
			if (GlobalData.isFullVersion() && listener.isSignedIn())
			{
		    	TurnBasedCountCallback callbacks = new TurnBasedCountCallback(this);
		    	Games.TurnBasedMultiplayer.loadMatchesByStatus(listener.getApiClient(),
		    			new int[] { TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, TurnBasedMatch.MATCH_TURN_STATUS_INVITED }).setResultCallback(callbacks);
			}
		}
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
		
		// The flags are one-shot requests from whoever showed this fragment; without either, the
		// current menu is left as it is.
		if (arguments.getBoolean("mainMenu", false) || arguments.getBoolean("onlineMenu", false))
		{
			if (arguments.getBoolean("mainMenu", false))
			{
				currentMenu = mainMenu;
				// gameCount starts at -1 and startGame adds 1 each time, so the first game stores
				// 0 and the eleventh stores 10, which is the first value that shows the rate tip.
				if (gameCount >= 10)
				{
					Tips.showTip(this, Tips.TIP_RATE_THE_GAME);
				}
			}
			else if (arguments.getBoolean("onlineMenu", false))
			{
				// Hide the main menu
				mainMenu.setVisibility(View.INVISIBLE);
				// The online save slots are chosen here because returning to the online menu skips
				// startMultiplayerSetup.
				currentMenu = onlineMenu;
				
				// Show the online save slots
				SaveSlotManager.getInstance().setSlotType(SlotType.Online);
			}
			else if (arguments.getBoolean("tutorialMenu", false))
			{
				// Hide the main menu
				mainMenu.setVisibility(View.INVISIBLE);
				currentMenu = tutorialMenu;

				// No save slots for the tutorial
				SaveSlotManager.getInstance().setSlotType(SlotType.Undefined);
			}
			// Hides the menu view in Google store builds, as showMenu does for any menu other than
			// the main one.
			if (GlobalData.isGoogleStore())
			{
				// Hide the menu view
				menuView.setVisibility(View.INVISIBLE);
			}
			// The chosen menu is made visible directly, without an animation.
			currentMenu.getView().setVisibility(View.VISIBLE);
			// Removing the flags stops a later onShow from resetting the menu again.
			arguments.remove("mainMenu");
			arguments.remove("onlineMenu");
		}

		MusicPlayer.getInstance().play(RawIds.music_profiteer);
		// Google store builds show the introduction tip after the update info closes instead (see
		// onResult).
		if (!GlobalData.isGoogleStore())
		{
			Tips.showTip(this, Tips.TIP_INTRODUCTION);
		}
	}
	
	/**
	 * Counts the game and fades out the menu before the game starts.
	 * 
	 * @return Always returns true.
	 */
	protected boolean startGame(boolean isNewGame)
	{
		// Starts from -1 so the first game stored is 0; the regular-player tip in onShow needs ten
		// started games to reach 10.
		gameCount = prefs.getInt("gameCount", -1);
		// Reloaded from preferences before incrementing, so the stored count is the source of
		// truth even if the field is stale.
		gameCount++;
		Editor editor = prefs.edit();
		editor.putInt("gameCount", gameCount);
		
		// Read before the fade starts and passed to the callback, since the slot type decides how
		// the game is launched once the animation ends.
		boolean isOnline = (SaveSlotManager.getInstance().getSlotType() == SlotType.Online);
		if (singlePlayerMode && !playedSinglePlayer)
		{
			// Remember that the player has played a single player game.
			playedSinglePlayer = true;
			editor.putBoolean("playedSinglePlayer", true);
		}
		// One commit writes the game count and, when set, the single player flag together.
		editor.commit();
		
		// Fade out the menu.
		currentMenu.setOnTwangListener(new GameStartCallback(this, isNewGame, isOnline));
		// The menu animates out; GameStartCallback runs when the animation reports back and
		// receives the new-game and online flags.
		currentMenu.twangIn();
		
		return true;
	}

	/**
	 * Starts the single player interface.
	 */
	private void startSinglePlayer()
	{
		// Read by startGame and by back from the setup screen.
		singlePlayerMode = true;
		
		// Not the tutorial.
		GlobalData.getInstance().tutorial = false;
		
		// Display the save slots for single player.
		SaveSlotManager.getInstance().setSlotType(SlotType.SinglePlayer);

		// Populate the saved games layout
		populateSavedGames();
	}

	/**
	 * Starts the pass around interface.
	 */
	private void startPassAround()
	{
		singlePlayerMode = false;
		
		// Not the tutorial.
		GlobalData.getInstance().tutorial = false;
		
		// Display the save slots for multi player.
		savedGames.clear();
		// Clearing savedGames first gives the pass around player list an empty start.
		SaveSlotManager.getInstance().setSlotType(SlotType.PassAround);
		
		// Populate the saved games layout
		populateSavedGames();
	}

	/**
	 * Starts the online multi-player interface.
	 */
	private void startMultiplayerSetup()
	{
		singlePlayerMode = false;
		
		// Not the tutorial.
		GlobalData.getInstance().tutorial = false;
		
		// Display the save slots for multi player.
		savedGames.clear();
		SaveSlotManager.getInstance().setSlotType(SlotType.Online);
		
		// Show the multiplayer menu
		setupMultiplayerOptions(GameMode.multiPlayer);
		showMenu(multiplayerMenu);
		// Set after setup because setupMultiplayerOptions leaves these buttons' click listeners
		// alone, and single player setup installs a different start listener.
		multiplayerStartButton.setOnClickListener(new CreateOnlineGameListener(this));
		multiplayerInviteButton.setOnClickListener(new InviteInboxListener(this));
	}

	/**
	 * Shows the invitations inbox.
	 */
	private void showInvitesInbox()
	{
		singlePlayerMode = false;
		
		// Not the tutorial.
		GlobalData.getInstance().tutorial = false;
		
		// Display the save slots for multi player.
		savedGames.clear();
		SaveSlotManager.getInstance().setSlotType(SlotType.Online);
		
		// Without an API client nothing opens; the inbox result arrives in onActivityResult under
		// REQUEST_LOAD_MATCH_INBOX.
		if (listener.getApiClient() != null)
		{
			Intent intent = Games.TurnBasedMultiplayer.getInboxIntent(listener.getApiClient());
			startActivityForResult(intent, REQUEST_LOAD_MATCH_INBOX);
		}
	}
	
	protected void showSinglePlayerTip()
	{
		// The try-online tip is offered only where online play can be used.
		if (GlobalData.isFullVersion())
		{
			Tips.showTip(this, Tips.TIP_TRY_ONLINE);
		}
	}

	/**
	 * Starts a new online game.
	 */
	public void startNewOnlineGame()
	{
		// Starting an online game means the tip is no longer needed.
		Tips.markTipSeen(Tips.TIP_TRY_ONLINE);
		
		// Set the progress instruction
		progressDialog.setMessage("Initiating new online game...");
		
		/*
		 * Set up the players
		 */
		savedGames.clear();
		// Each name from the match becomes a ComputerPlayer with that name, then t() more unnamed
		// ones are appended; example: two names and t() of 3 give five entries before addAiPlayers
		// is called with a cap argument of 9.
		ArrayList<String> names = listener.getTurnBasedMatch().v();
		int computerPlayers = listener.getTurnBasedMatch().t();

		for (String name: names)
		{
			savedGames.add(new ComputerPlayer(name));
		}
		
		for (int i = 0; i < computerPlayers; ++i)
		{
			savedGames.add(new ComputerPlayer(null));
		}

		GlobalData.getInstance().addAiPlayers(savedGames, 9);
		
		// Set up the game
		GameSetup gameSetup = new GameSetup(GameMode.multiPlayer);
		
		// Populate it with default settings
		gameSetup.matchTurnStatus = GameSetup.previousIndex(listener.getTurnBasedMatch().i());
		// matchVariant is the opposite of matchTurnStatus: 1 when it is 0, else 0; the other
		// fields below get fixed values.
		gameSetup.matchVariant = gameSetup.matchTurnStatus == 0 ? 1 : 0;
		gameSetup.minPlayers = 1;
		gameSetup.maxPlayers = 0;
		gameSetup.firstTurnStatus = 1;
		gameSetup.laterTurnStatus = 1;

		// Start the game.
		GlobalData.getInstance().newGame(savedGames, gameSetup);
		
		// Choose the first player
		Company firstPlayer = null;
		// The first human company takes the opening turn; if none is human,
		// firstPlayer stays null and the getTitle call below fails.
		for (Company player: GlobalData.getInstance().players)
		{
			if (player.isHuman())
			{
				firstPlayer = player;
				break;
			}
		}
		
		// Take the first turn.
		byte[] turnData = SaveSlotManager.getInstance().getGameDataBytes();
		Games.TurnBasedMultiplayer.takeTurn(listener.getApiClient(), listener.getTurnBasedMatch().c(), turnData, firstPlayer.getTitle()).setResultCallback(new NewGameStartedCallback(this));
	}

	/**
	 * Resumes the current online match.
	 */
	public void resumeOnlineMatch()
	{
		TurnBasedMatch match = listener.getTurnBasedMatch();

		// Four cases by f() and g(): a complete match on my turn loads the final state and shows
		// the game won screen; an active match on my turn starts play; a complete match with
		// complete turn status does nothing; anything else shows the online start screen.
		if (match.f() == TurnBasedMatch.MATCH_STATUS_COMPLETE && match.g() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN)
		{
			showMenu(onlineMenu);

			// Reset clears the previous game before loadGameData rebuilds it from the match data.
			GlobalData.getInstance().reset();
			boolean success = true;
			try {
				SaveSlotManager.getInstance().loadGameData(listener);
			} catch (IOException e) {
				success = false;
			}
			if (!success)
			{
				// When the match data cannot be read, a() is called with the match's c() value and
				// no result screen opens.
				Games.TurnBasedMultiplayer.a(listener.getApiClient(), match.c());
			}
			else
			{
				// Set up the callbacks
				for (Company player: GlobalData.getInstance().players)
				{
					// The loaded companies are rebound to the listener, which receives their
					// purchase and sale callbacks.
					player.onPurchased(listener);
					player.onSold(listener);
				}
				
				// rulesType 0 opens the ChingChase result screen and any other value opens
				// FierceFingers; both report back under PROFITEER_LOAD_FROM_MATCH.
				if (GlobalData.getInstance().rulesType == 0)
				{
					// Show the game won dialog
					openFragment(GameWonChingChase.class, PROFITEER_LOAD_FROM_MATCH);
				}
				else
				{
					// Show the game won dialog
					openFragment(GameWonFierceFingers.class, PROFITEER_LOAD_FROM_MATCH);
				}
			}
		}
		else if (match.f() == TurnBasedMatch.MATCH_STATUS_ACTIVE && match.g() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN)
		{
			// This is a game that was in someone's inbox and has been accepted. Start up the
			// game.
			startMultiplayerMatch();
		}
		else if (match.f() == TurnBasedMatch.MATCH_STATUS_COMPLETE && match.g() == TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE)
		{
			// Do nothing
		}
		else
		{
			// The online menu comes back first, so closing the start screen lands there; onResult
			// shows it again under PROFITEER_ONLINE_GAME_START_FRAGMENT.
			showMenu(onlineMenu);
			
			// "Resuming the match!"
			Bundle args = new Bundle();
			args.putInt("matchStatus", match.f());
			args.putInt("matchTurnStatus", match.g());
			args.putString("message", "");
			openFragment(OnlineGameStart.class, PROFITEER_ONLINE_GAME_START_FRAGMENT, args);
		}
	}

	@Override
	public void onClick(View view) {
		// paused is set during menu animations, so taps made mid-transition are dropped before the
		// beep plays.
		if (paused)
		{
			// Do nothing if we're animating.
			return;
		}

        SoundManager.getInstance().playBeep();
        
        int id = view.getId();
        // On a first run both play buttons open a yes/no warning instead of the menu;
        // FirstGameWarningListener handles the answer.
        if (firstRun && (id == ViewIds.playSelectButton || id == ViewIds.playSelectButtonBright))
        {
        	FirstGameWarningListener listener = new FirstGameWarningListener(this);
        	String message = "It is highly recommended to play the tutorial or read the instructions before starting your first game. Are you sure you want to continue?";
        	new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(ResourceIds.yes, listener).setNegativeButton(ResourceIds.no, listener).show();
        }
        else if (id == ViewIds.playSelectButton || id == ViewIds.playSelectButtonBright)
        {
    		showMenu(playSelectMenu);
    		if (playedSinglePlayer)
    		{
    			showSinglePlayerTip();
    		}
        }
        else if (id == ViewIds.playButton)
        {
			startSinglePlayer();
			Tips.showTip(this, Tips.TIP_SCROLL_MENUS);
        }
        else if (id == ViewIds.passAroundButton)
        {
        	startPassAround();
        }
        else if (id == ViewIds.onlineGameButton || id == ViewIds.onlineGameButtonBright)
        {
        	// Online play is open to full versions and to builds that are neither lite nor Google
        	// store; all others get the purchase screen.
        	if ((!GlobalData.isLiteBuild() && !GlobalData.isGoogleStore()) || GlobalData.isFullVersion())
        	{
        		// A signed-out Google player is sent to the sign-in suggestion instead of the
        		// online menu.
        		if (GlobalData.isGoogleStore() && !listener.isSignedIn())
        		{
        		    openFragment(SuggestSignin.class);
        		}
        		else
        		{
	    			// Uses a direct animation with LogoShownCallback instead of showMenu, so the
	    			// online menu gets its own completion handling.
	    			currentMenu.setOnTwangListener(new LogoShownCallback(this));
	    			paused = true;
					if (GlobalData.isGoogleStore())
					{
						menuView.setVisibility(View.INVISIBLE);
					}
	    			currentMenu.twangOutIn(onlineMenu);
	    			// currentMenu changes as soon as the animation starts, so back and showMenu
	    			// act on the menu that is coming in.
	    			currentMenu = onlineMenu;
	    			
	    			Tips.showTip(this, Tips.TIP_FIRST_ONLINE);
        		}
        	}
        	else
        	{
            	Bundle args = new Bundle();
            	args.putString("displayString", "Online multiplayer games allow you to try your Profiteering skills against other players around the world! To start challenging other players to online games please purchase Profiteer from the Google Play Store.\n\nPress okay to go to the store now or cancel to return to the game.");
            	openFragment(GlobalData.getPurchaseFragment(), args);
        	}
        }
        else if (id == ViewIds.onlineStartButton)
        {
        	startMultiplayerSetup();
        }
        else if (id == ViewIds.onlineInvitesButton || id == ViewIds.onlineInvitesButtonBright)
        {
        	showInvitesInbox();
        }
        else if (id == ViewIds.instructionsButton)
        {
        	// Opening the instructions clears firstRun, so the first-game warning will not show
        	// again.
        	Editor editor = prefs.edit();
        	editor.putBoolean("firstRun", false);
        	firstRun = false;
        	editor.commit();
        	
			GlobalData.sendEvent("ui_action", "menu_option", "instructions");
        	Bundle args = new Bundle();
        	args.putString("page", "playing-profiteer");
        	openFragment(Instructions.class, args);
        }
        else if (id == ViewIds.contactButton)
        {
			GlobalData.sendEvent("ui_action", "menu_option", "contact");
        	Bundle args = new Bundle();
        	args.putString("page", "contact");
        	openFragment(Instructions.class, args);
        }
        else if (id == ViewIds.hintsButton)
        {
			GlobalData.sendEvent("ui_action", "menu_option", "hints");
        	Bundle args = new Bundle();
        	args.putString("page", "hints-and-tips");
        	openFragment(Instructions.class, args);
        }
        else if (id == ViewIds.playTutorialButton)
        {
        	// Playing the tutorial also clears firstRun.
        	Editor editor = prefs.edit();
        	editor.putBoolean("firstRun", false);
        	firstRun = false;
        	editor.commit();
        	
			// The tutorial uses no save slot
			SaveSlotManager.getInstance().setSlotType(SlotType.Undefined);
	    	GlobalData.getInstance().tutorial = true;
			GlobalData.getInstance().startTutorial();
	    	
	    	// Remove the existing tutorial state.
	    	TutorialManager.reset();
			startGame(true);
        }
        else if (id == ViewIds.achievementsButton)
        {
        	if (GlobalData.isGoogleStore())
        	{
				// A visible sign-in button means the player is signed out, so the sign-in
				// suggestion is shown instead of the achievements screen.
				if (signInButton.getVisibility() == View.VISIBLE)
				{
					openFragment(SuggestSignin.class);
				}
				else
				{
					// Load the achievements
					getActivity().startActivityForResult(Games.Achievements.getAchievementsIntent(listener.getApiClient()), 1);
				}
        	}
        	// A separate check rather than an else, so a build whose flags both hold would open
        	// both achievement screens.
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getAchievementsClient().showAchievementsOverlay();
        	}
        }
        else if (id == ViewIds.leaderboardsButton)
        {
        	if (GlobalData.isGoogleStore() && signInButton.getVisibility() == View.VISIBLE)
        	{
				openFragment(SuggestSignin.class);
        	}
        	else
        	{
        		showMenu(leaderboardsMenu);
        	}
        }
        else if (id == ViewIds.optionsButton)
        {
        	// The bars show the current live volumes, not the stored ones; they are saved on back.
        	musicVolumeBar.setProgress(MusicPlayer.getInstance().getVolume());
        	sfxVolumeBar.setProgress(SoundManager.getInstance().getVolume());
        	speechVolumeBar.setProgress(GlobalData.getVolume());
        	if (GlobalData.getInstance().tts != null)
        	{
        		// The speech row needs a text-to-speech engine and API level 11 or higher; speech
        		// rate and pitch are reset whenever options open.
        		speechVolumeSetting.setVisibility(android.os.Build.VERSION.SDK_INT >= 11 ? View.VISIBLE : View.GONE);
            	GlobalData.getInstance().tts.setSpeechRate(1.0f);
            	GlobalData.getInstance().tts.setPitch(0.7f);
        	}
        	else
        	{
        		speechVolumeSetting.setVisibility(View.GONE);
        	}
    		showMenu(optionsMenu);
        }
        else if (id == ViewIds.tenTurnGameLeaderboardButton)
        {
        	// Example: the thirty-turn button with Hard selected asks getLeaderboardTitle for (2,
        	// 2); the Google screen reports back under PROFITEER_REQUEST_LEADERBOARDS.
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(0, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(0, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.twentyTurnGameLeaderboardButton)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(1, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(1, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.thirtyTurnGameLeaderboardButton)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(2, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(2, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.fortyTurnGameLeaderboardButton)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(3, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(3, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.fiftyTurnGameLeaderboardButton)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(4, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(4, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.oneHundredThousandChingEarners)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(5, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(5, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.fiveHundredThousandChingEarners)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(6, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(6, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.oneMillionChingEarners)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(7, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(7, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.richestProfiteers)
        {
        	if (GlobalData.isGoogleStore())
        	{
        		getActivity().startActivityForResult(
        			Games.Leaderboards.getLeaderboardIntent(listener.getApiClient(), GlobalData.getInstance()
        			.getLeaderboardTitle(8, leaderboardDifficultySpinner.getSelectedItemPosition())), PROFITEER_REQUEST_LEADERBOARDS);
        	}
        	if (GlobalData.isAmazonStore())
        	{
        		listener.getAmazonClient().getLeaderboardsClient().showLeaderboardOverlay(GlobalData
        			.getInstance().getLeaderboardTitle(8, leaderboardDifficultySpinner.getSelectedItemPosition()));
        	}
        }
        else if (id == ViewIds.creditsButton)
        {
        	// The credits scroll restarts with an argument of 3000 before the menu animates in.
        	creditsAutoScroll.restartAutoScroll(3000);
    		showMenu(creditsMenu);
        }
        else if (id == ViewIds.tutorialButton)
        {
    		showMenu(tutorialMenu);
        }
        else if (id == ViewIds.progressButton)
        {
			// The progress menu uses MenuShownCallback in place of the listener showMenu would
			// set.
			currentMenu.setOnTwangListener(new MenuShownCallback(this));
			paused = true;
			if (GlobalData.isGoogleStore())
			{
				menuView.setVisibility(View.INVISIBLE);
			}
			currentMenu.twangOutIn(progressMenu);
			currentMenu = progressMenu;
        }
        else
        {
        	// The sign in and out buttons are matched by reference, not by id.
        	if (view == signInButton)
        	{
        		((BaseGameActivity) getActivity()).getGameHelper().beginUserInitiatedSignIn();
			}
			else if (view == signOutButton)
			{
				if (GlobalData.isGoogleStore())
				{
					((BaseGameActivity) getActivity()).getGameHelper().signOut();
					// After signing out the buttons swap at once, without waiting for a connection
					// callback.
					signInButton.setVisibility(View.VISIBLE);
					signOutButton.setVisibility(View.GONE);
				}
			}
        	else // Must be a saved game slot
        	{
				// Slot buttons get their list index as id in populateSavedGames, so the id is the
				// slot number; loading a slot is never a new game.
				SaveSlotManager.getInstance().setSlotIndex(id);
				startGame(false);
			}
        }
	}

	void showConfirmDialog(int index, String message) {
		// The slot index is set before the dialog opens, so QuitConfirmListener acts on that slot.
		SaveSlotManager.getInstance().setSlotIndex(index);
		QuitConfirmListener listener = new QuitConfirmListener(this);
		new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(ResourceIds.yes, listener).setNegativeButton(ResourceIds.no, listener).show();
	}

	/**
	 * Maps each menu to its parent and always returns true, so back never leaves the fragment
	 * directly; from the main menu it plays the title animation and exits through ExitCallback.
	 */
	@Override
	public boolean consumesBack() {
		// Back button.
		SoundManager.getInstance().playBeep();
		
        if (currentMenu == mainMenu)
        {
        	titlePage.setOnTwangListener(new ExitCallback(this));
        	paused = true;
        	titlePage.twangIn();
        }
        else if (currentMenu == playSelectMenu)
        {
        	showMenu(mainMenu);
        }
        else if (currentMenu == multiplayerMenu)
        {
        	// Example: the online setup screen has slot type Online and returns to the online
        	// menu; otherwise singlePlayerMode picks the saved games menu, else the pass around
        	// menu.
        	showMenu(SaveSlotManager.getInstance().getSlotType() == SlotType.Online ? onlineMenu : (singlePlayerMode ? playMenu : passAroundMenu));
        }
		else if (currentMenu == onlineMenu)
        {
			if (GlobalData.isGoogleStore())
			{
				loadingIndicator.setVisibility(View.INVISIBLE);
			}
        	showMenu(playSelectMenu);
        }
        else if (currentMenu == playMenu)
        {
        	showMenu(playSelectMenu);
        }
    	else if (currentMenu == creditsMenu)
        {
        	showMenu(mainMenu);
        }
		else if (currentMenu == tutorialMenu)
        {
        	showMenu(mainMenu);
        }
		else if (currentMenu == progressMenu)
        {
			if (GlobalData.isGoogleStore())
			{
				loadingIndicator.setVisibility(View.INVISIBLE);
			}
        	showMenu(mainMenu);
        }
		else if (currentMenu == passAroundMenu)
		{
			showMenu(playMenu);
		}
		else if (currentMenu == optionsMenu)
		{
			// Volume changes are stored only here, when leaving options with back.
			Editor editor = prefs.edit();
			editor.putInt("musicVolume", musicVolumeBar.getProgress());
			editor.putInt("sfxVolume", sfxVolumeBar.getProgress());
			editor.putInt("speechVolume", speechVolumeBar.getProgress());
			editor.commit();

			showMenu(mainMenu);
		}
		else if (currentMenu == leaderboardsMenu)
		{
	    	// Leaderboards open from the progress menu, so back returns there.
	    	showMenu(progressMenu);
		}
		
		return true;
	}

	void showMenu(Twangable menu) {
    	// Asking for the menu already shown does nothing, so no animation runs and paused stays as
    	// it is.
    	if (menu != currentMenu)
    	{
    		// Going back to the main menu sets IndicatorShownCallback; any other target hides the
    		// menu view at once in Google store builds.
    		if (menu == mainMenu)
    		{
    			currentMenu.setOnTwangListener(new IndicatorShownCallback(this));
			}
			else if (GlobalData.isGoogleStore())
			{
				menuView.setVisibility(View.INVISIBLE);
			}
    		// When the current menu is idle the listener becomes BusyResetCallback, replacing any
    		// set just above; when an animation is already running, the listener already in place
    		// stays.
    		if (!currentMenu.isTwanging())
    		{
    			currentMenu.setOnTwangListener(new BusyResetCallback(this));
    		}
    		// paused blocks onClick until an animation callback runs.
    		paused = true;
    		currentMenu.twangOutIn(menu);
    		// Updated at once, so a second call during the animation compares against the incoming
    		// menu.
    		currentMenu = menu;
    	}
	}

	final void populateSavedGames()
	{   
		// Populate the screen with the saves
		ArrayList<String> players = SaveSlotManager.getInstance().slots;
		
		// Clearing first keeps repeated visits from stacking duplicate buttons.
		savedGamesLayout.removeAllViews(); // Clear the old results

		for (int i = 0; i < players.size(); ++i)
		{
			Button button = (Button) LayoutInflater.from(getActivity()).inflate(LayoutIds.profiteer_button, savedGamesLayout, false);
		    button.setText(players.get(i));
		    button.setSelected(true);
		    // The id is the slot index that onClick's fallback branch hands to setSlotIndex; long
		    // press goes to DeleteSavedGameListener instead.
		    button.setId(i);
		    
		    button.setOnLongClickListener(new DeleteSavedGameListener(this));
		    button.setOnClickListener(this);
		    savedGamesLayout.addView(button);
		}

		// The deletion tip needs at least two saved games.
		if (players.size() > 1) {
			Tips.showTip(this, Tips.TIP_DELETING_GAMES);
		}
		
		// A new-game button follows the slots only while the slot manager has room;
		// ToggleLayoutListener handles it instead of onClick.
		if (!SaveSlotManager.getInstance().isFull())
		{
			Button button = (Button) LayoutInflater.from(getActivity()).inflate(LayoutIds.profiteer_button, savedGamesLayout, false);
		    button.setText(ResourceIds.new_game);
			button.setOnClickListener(new ToggleLayoutListener(this));
			savedGamesLayout.addView(button);
		}
		
		showMenu(playMenu);
	}

	final void startSinglePlayerSetup()
	{
		// Replaces whatever start listener online setup may have set, so the start button begins a
		// local game.
		multiplayerStartButton.setOnClickListener(new StartGameListener(this));

		setupMultiplayerOptions(GameMode.singlePlayer);
		showMenu(multiplayerMenu);
		
		showMultiplayerTip();
	}

	protected void showMultiplayerTip() {
    	// showTip reports whether the tip was shown; the difficulty tip is tried only when the
    	// other-modes tip is not shown.
    	if (!Tips.showTip(this, Tips.TIP_OTHER_MODES))
    	{
    		Tips.showTip(this, Tips.TIP_SET_DIFFICULTY);
		}
	}

	final void populatePassAroundPlayers()
	{
		passAroundPlayersLayout.removeAllViews(); // Clear the old results

		for (Player player: savedGames)
		{
			// The list position goes to RemovePlayerListener for long presses on this player's
			// button.
			int arrayIndex = savedGames.indexOf(player);
			Button button = (Button) LayoutInflater.from(getActivity()).inflate(LayoutIds.profiteer_button, passAroundPlayersLayout, false);
		    button.setText(player.getName());
		    button.setOnLongClickListener(new RemovePlayerListener(this, arrayIndex));
		    passAroundPlayersLayout.addView(button);
		}
		
		// The add-player row appears only while fewer than 9 players are set; example: at 8 it
		// shows, at 9 it is left out.
		if (savedGames.size() < 9)
		{
			LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(LayoutIds.profiteer_button2, passAroundPlayersLayout, false);
			Button button1 = (Button) layout.findViewById(ViewIds.button1);
			Button button2 = (Button) layout.findViewById(ViewIds.button2);
		    button1.setOnClickListener(new ShowMenuListener(this));
		    button2.setOnClickListener(new AddRandomAiListener(this));
		    passAroundPlayersLayout.addView(layout);
		}
		
		// The okay and cancel listeners are set again on every rebuild.
		passAroundOkayButton.setOnClickListener(new StartPassAroundListener(this));
		passAroundCancelButton.setOnClickListener(new RestartGameListener(this));
		// Posted so the scroll runs after the new rows are laid out.
		passAroundPlayerScroll.post(new ScrollToBottomRunnable(this));
		
		showMenu(passAroundMenu);
	}

	final void onPassAroundIdle()
	{
	}

	/**
	 * Updates the sign in and sign out buttons.
	 */
	public void updateSignInButtons(boolean isConnected) {
		// Only Google store builds have sign-in buttons; the null checks cover calls before those
		// fields are set.
		if (GlobalData.isGoogleStore())
		{
			if (signInButton != null)
			{
				signInButton.setVisibility(isConnected ? View.GONE : View.VISIBLE);
			}
			if (signOutButton != null)
			{
				signOutButton.setVisibility(isConnected ? View.VISIBLE : View.GONE);
			}
			// A change in sign-in state changes what the match query may return, so the bright
			// buttons are refreshed.
			updateOnlineButtons();
		}
	}

	/**
	 * Enables or disables the buttons that need the Amazon games service.
	 */
	public void setOnlineButtonsEnabled(boolean enabled) {
		achievementsButton.setEnabled(enabled);
		leaderboardsButton.setEnabled(enabled);
	}

	/**
	 * Starts a new game or resumes an existing one.
	 */
	public void onTurnBasedMatchResult(com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.InitiateMatchResult result) {
    	// When b().f() is not 0 the dialog is dismissed and nothing else happens.
    	if (result.b().f() != 0)
    	{
    		progressDialog.dismiss();
    		return;
    	}
    	
		// Load the match
		TurnBasedMatch match = result.c();
		// Stored on the listener first, because resumeOnlineMatch and startNewOnlineGame both read
		// the match from there.
		listener.setTurnBasedMatch(match);
    	
    	// If one exists, resume it.
    	if (listener.getTurnBasedMatch().n() != null)
    	{
    		// Resume the existing game.
    		resumeOnlineMatch();
			updateOnlineButtons();
    		progressDialog.dismiss();
    	}
    	else
    	{
    		// Start the new game.
    		startNewOnlineGame();
    	}
	}
	
	@Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        switch (requestCode) {
        case REQUEST_CHOOSE_MATCH_PLAYERS:
            // returning from the 'Select match' dialog
            if (responseCode == Activity.RESULT_OK)
            {
                // get the selected players from the intent
            	progressDialog.setMessage("Creating new online game...");
            	progressDialog.setCancelable(false);
            	progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            	
            	// The invitees and automatch bounds come from the player picker's result extras,
            	// with 0 used when a bound is missing.
            	final ArrayList<String> invitees = intent.getStringArrayListExtra("players");
            	final int minAutoPlayers = intent.getIntExtra("min_automatch_players", 0);
            	final int maxAutoPlayers = intent.getIntExtra("max_automatch_players", 0);
                Bundle autoMatchCriteria = null;

                // Automatch criteria are built only when at least one automatch player was asked
                // for; the third argument 0 sets no exclusive bit mask.
                if (minAutoPlayers > 0) {
                    autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
                            minAutoPlayers, maxAutoPlayers, 0);
                }

                // build the match config with a list of the selected players:
                GameSetup gameSetup = collectMultiplayerSettings();
                TurnBasedMatchConfig request =
                    TurnBasedMatchConfig.builder()
                    .addInvitedPlayers(invitees)
                    .setAutoMatchCriteria(autoMatchCriteria)
                    .setVariant(gameSetup.getTurnNumber()).build();

                // create the turn based match
                Games.TurnBasedMultiplayer.createMatch(listener.getApiClient(), request)
                    .setResultCallback(new TurnBasedMatchCallback(this));
            }
            break;
        case REQUEST_LOAD_MATCH_INBOX:
        	// Update the online buttons
            updateOnlineButtons();
            if (responseCode == Activity.RESULT_OK)
            {
            	// Load the selected match.
            	TurnBasedMatch match = (TurnBasedMatch) intent
            	        .getParcelableExtra("turn_based_match");
            	listener.setTurnBasedMatch(match);
            	// A null match leaves the menu as it is.
            	if (listener.getTurnBasedMatch() != null)
            	{
            		// Resume the match if it has data, otherwise start it.
            		if (listener.getTurnBasedMatch().n() != null)
            		{
                		// Resume the existing game.
                		resumeOnlineMatch();
            		}
            		else
            		{
                		// Start the new game
                		startNewOnlineGame();
            		}
            	}
            }
            break;
        default:
            break;
        }
	}

	/**
	 * Starts an online multiplayer match for when we're the receiving player.
	 */
	final void startMultiplayerMatch() {
		// Load the game data.
		GlobalData.getInstance().reset();
		boolean success = true;
		try {
			SaveSlotManager.getInstance().loadGameData(listener);
		} catch (IOException e) {
			success = false;
		}
		if (!success)
		{
			// If the match data cannot be loaded, the current menu is shown again and nothing else
			// happens.
			currentMenu.show();
			return;
		}

		// Load the online multiplayer settings.
		gameMode = GameMode.multiPlayer;
		loadMultiplayerSettings();
		// The sex choice is read back from the spinner that loadMultiplayerSettings just filled.
		boolean isMale = collectMultiplayerSettings().isMale();
		
		// Find the company we'll play on this turn and rename it to the players company name
		String companyName = listener.getTurnBasedMatch().m();
		Company localCompany = null;
		// Finds a locked company whose title equals the name from m(); with no break, the last
		// match in the list wins.
		for (Company company: GlobalData.getInstance().players)
		{
			if (company.isLocked() && companyName.equals(company.getTitle()))
			{
				localCompany = company;
			}
		}
		
		// Reset the callbacks and assign the company to play
		for (Company company: GlobalData.getInstance().players)
		{
			// If no company matched, the first locked company with a null title is given the name
			// through setNote and becomes the local one; every company gets its callbacks rebound
			// on the way.
			if (company.isLocked() && localCompany == null && company.getTitle() == null)
			{
				company.setNote(companyName);
				localCompany = company;
			}
			
			company.onPurchased(listener);
			company.onSold(listener);
		}
		
		// setSelected receives the sex choice only when the local company is not active.
		if (localCompany != null && !localCompany.isActive())
		{
			localCompany.setSelected(isMale);
		}
		
		// Save the match data.
		SaveSlotManager.getInstance().saveGameData(listener);
		
		startGame(true);
	}

	@Override
	public void onResult(int requestCode, int resultCode, Bundle result)
	{
		switch (requestCode)
		{
			// After the online start screen closes, the bright buttons are refreshed and the
			// online menu returns.
			case PROFITEER_ONLINE_GAME_START_FRAGMENT:
	        	// Update the online buttons
	            updateOnlineButtons();
				showMenu(onlineMenu);
				break;
			case PROFITEER_LOAD_FROM_MATCH:
    			// After the game won screen closes, a() is called with the match's c() value and
    			// TurnBasedMatchLoadCallback handles the result.
    			Games.TurnBasedMultiplayer.a(listener.getApiClient(), listener.getTurnBasedMatch().c()).setResultCallback(new TurnBasedMatchLoadCallback(this));
	            break;
			case PROFITEER_SHOW_UPDATE_INFO:
				// Google store builds skip the introduction tip in onShow and show it here after
				// the update info closes.
				Tips.showTip(this, Tips.TIP_INTRODUCTION);
				break;
		}

	}
	
    private void setupMultiplayerOptions(GameMode mode)
    {
    	gameMode = mode;
    	
    	// Local variables
		ArrayList<String> sexes = new ArrayList<String>(Arrays.asList(new String [] {"Male", "Female"}));
		ArrayList<String> types = new ArrayList<String>(Arrays.asList(new String [] {"Ching Chase", "Fierce Fingers"}));
		ArrayList<String> chingGoals = new ArrayList<String>(Arrays.asList(new String [] {"100,000 Ching", "500,000 Ching", "1,000,000 Ching"}));
		ArrayList<String> fingerGoals = new ArrayList<String>(Arrays.asList(new String [] {"10 Turns", "25 Turns", "50 Turns"}));
		ArrayList<String> sizeNames = new ArrayList<String>(Arrays.asList(new String [] {}));
		ArrayList<String> aiOptions = new ArrayList<String>(Arrays.asList(new String [] {"2 Players", "3 Players", "4 Players", "5 Players", "6 Players", "7 Players", "8 Players"}));
		ArrayList<String> aiLevels = new ArrayList<String>(Arrays.asList(new String [] {"Simple", "Average", "Clever"}));
		ArrayList<String> marketDifficulty = new ArrayList<String>(Arrays.asList(new String [] {"Easy", "Normal", "Hard"}));
		ArrayList<String> startingTrucks = new ArrayList<String>(Arrays.asList(new String [] {}));

		// The human count options depend on the game mode
		if (mode == GameMode.multiPlayer)
		{
			sizeNames.addAll(Arrays.asList(new String [] { "2 People", "4 People", "8 People" }));
		}
		else
		{
			sizeNames.addAll(Arrays.asList(new String [] { "2 People", "3 People", "4 People", "5 People", "6 People", "7 People", "8 People" }));
		}
        
    	// Prepare the starting truck spinner. Last item will be "Random"
    	for (int i = 0; i < EventList.events.size(); ++i)
    	{
			startingTrucks.add(EventList.getEventName(i));
    	}
    	startingTrucks.add("Random");

    	// Enable all boxes and buttons by default.
		getView().findViewById(ViewIds.multiplayerAICountLayout).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerAILevelLayout).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerHumanCountLayout).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerInvite).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerMarketDifficultyLayout).setVisibility(View.VISIBLE);
		// The truck row needs more than two entries; one event plus "Random" makes two and the row
		// is hidden.
		getView().findViewById(ViewIds.multiplayerStartingTruckLayout).setVisibility(startingTrucks.size() > 2 ? View.VISIBLE : View.GONE);
		getView().findViewById(ViewIds.multiplayerNameLayout).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerTargetLayout).setVisibility(View.VISIBLE);
		getView().findViewById(ViewIds.multiplayerTypeLayout).setVisibility(View.VISIBLE);

		// Customise
    	switch (mode)
    	{
    		// Online setup shows only the sex, type, human count and invite rows; pass around
    		// hides only the invite button; single player hides the human count and invite rows.
    		case multiPlayer:
    			// Hide unwanted buttons for this game type.
    			getView().findViewById(ViewIds.multiplayerNameLayout).setVisibility(View.GONE);
        		getView().findViewById(ViewIds.multiplayerTargetLayout).setVisibility(View.GONE);
    			getView().findViewById(ViewIds.multiplayerAICountLayout).setVisibility(View.GONE);
    			getView().findViewById(ViewIds.multiplayerAILevelLayout).setVisibility(View.GONE);
    			getView().findViewById(ViewIds.multiplayerMarketDifficultyLayout).setVisibility(View.GONE);
    			getView().findViewById(ViewIds.multiplayerStartingTruckLayout).setVisibility(View.GONE);
    			break;
    		case passAround:
    			// Hide unwanted buttons for this game type.
    			getView().findViewById(ViewIds.multiplayerInvite).setVisibility(View.GONE);
    			break;
    		case singlePlayer:
        		// Hide unwanted buttons for this game type.
    			getView().findViewById(ViewIds.multiplayerHumanCountLayout).setVisibility(View.GONE);
        		getView().findViewById(ViewIds.multiplayerInvite).setVisibility(View.GONE);
    	}
    	
    	// Set up the name button
    	multiplayerNameButton.setOnClickListener(new EnterNameClickListener(this));
    	
    	// Randomise button
    	multiplayerRandomNameButton.setText("?");
    	getView().findViewById(ViewIds.multiplayerRandomNameButton).setOnClickListener(new RandomNameClickListener(this));
		
		/*
		 * Set up the callbacks
		 */
		
		// Sex spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sexes);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerSexSpinner.setAdapter(adapter);
		multiplayerSexSpinner.setOnTouchListener(new SexSpinnerTouchListener(this));

		View targetLayout = getView().findViewById(ViewIds.multiplayerTargetLayout);

		// Type spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, types);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerTypeSpinner.setAdapter(adapter);
		multiplayerTypeSpinner.setOnTouchListener(new RulesTouchListener(this));
		// The type listener gets the mode and the target row, so it can react to the rules type
		// change in this mode's layout.
		multiplayerTypeSpinner.setOnItemSelectedListener(new PlayerTypeSpinnerListener(this, mode, targetLayout));
		
		// Ching target
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, chingGoals);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerChingGoalSpinner.setAdapter(adapter);
		multiplayerChingGoalSpinner.setOnTouchListener(new ChingGoalTouchListener(this));
		
		// Turn target
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, fingerGoals);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerTurnGoalSpinner.setAdapter(adapter);
		multiplayerTurnGoalSpinner.setOnTouchListener(new TurnGoalTouchListener(this));
		
		// Human count spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sizeNames);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerHumanCountSpinner.setAdapter(adapter);
		multiplayerHumanCountSpinner.setOnTouchListener(new PlayerCountTouchListener(this));
		multiplayerHumanCountSpinner.setOnItemSelectedListener(new IgnoreSelectionListener(this));
		
		// AI count spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, aiOptions);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerAICountSpinner.setAdapter(adapter);
		multiplayerAICountSpinner.setOnTouchListener(new OpponentTouchListener(this));
		multiplayerAICountSpinner.setOnItemSelectedListener(new NoOpSelectionListener(this));
		
		// AI level spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, aiLevels);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerAILevelSpinner.setAdapter(adapter);
		multiplayerAILevelSpinner.setOnTouchListener(new PlayerTypeTouchListener(this));
		
		// Market difficulty spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, marketDifficulty);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerMarketSpinner.setAdapter(adapter);
		multiplayerMarketSpinner.setOnTouchListener(new DifficultyTouchListener(this));
		
		// Starting truck spinner
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, startingTrucks);
		adapter.setDropDownViewResource(LayoutIds.new_player_spinner);
		multiplayerStartingTruckSpinner.setAdapter(adapter);
		multiplayerStartingTruckSpinner.setOnTouchListener(new SlotTouchListener(this));
		
		// Runs last because setSelection on each spinner needs its adapter to be in place.
		loadMultiplayerSettings();
	}
    
    /**
     * The prefix keeps each mode's saved settings apart; example: single player stores its name
     * under "4name" and online under "1name".
     */
    private String getPlayerPrefix()
    {
    	String mode;
    	switch (gameMode)
    	{
    		case multiPlayer:
    			mode = "1";
    			break;
    		case singlePlayer:
    			mode = "4";
    			break;
    		case passAround:
    			mode = "3";
    			break;
    		default:
    			mode = "0";
    	}
		
		return mode;
    }
    
    private void loadMultiplayerSettings()
    {
    	// A random registry entry supplies the default name and the default sex, taken from its
    	// enabled flag; both are used only when no value is stored.
    	int randomIndex = (int) (Math.random() * EntryRegistry.entries.size());
    	String randomName = EntryRegistry.entries.get(randomIndex).name;
    	boolean isMale = EntryRegistry.entries.get(randomIndex).enabled;
		int type;
		int chingGoal;
		int fingersGoal;
		int humans;
		int aiCount;
		int aiDifficulty;
    	// The defaults are spinner positions: single player uses AI count 6 ("8 Players") and
    	// ching goal 2 ("1,000,000 Ching"); pass around uses AI count 5 ("7 Players"); online uses
    	// type 1 ("Fierce Fingers").
    	switch (gameMode)
    	{
    		case multiPlayer:
    			humans = 0;
    			aiCount = 0;
    			aiDifficulty = 0;
    			chingGoal = 1;
    			fingersGoal = 1;
    			type = 1;
    			break;
    		case singlePlayer:
    			humans = 0;
    			aiCount = 6;
    			aiDifficulty = 1;
    			chingGoal = 2;
    			fingersGoal = 0;
    			type = 0;
    			break;
    		case passAround:
    			humans = 0;
    			aiCount = 5;
    			aiDifficulty = 1;
    			chingGoal = 2;
    			fingersGoal = 2;
    			type = 0;
    			break;
    		default:
    			humans = 2;
    			aiCount = 7;
    			aiDifficulty = 1;
    			chingGoal = 2;
    			fingersGoal = 2;
    			type = 0;
    	}
    	String prefix = getPlayerPrefix();
    	
    	// Stored data
    	String name = prefs.getString(prefix + "name", randomName);
    	boolean male = prefs.getBoolean(prefix + "isMale", isMale);
    	int matchMode = prefs.getInt(prefix + "type", type);
    	int matchTarget = prefs.getInt(prefix + "chingGoal", chingGoal);
    	int fingerTarget = prefs.getInt(prefix + "fingersGoal", fingersGoal);
    	int humanCount = prefs.getInt(prefix + "humanCount", humans);
    	int automatchCount = prefs.getInt(prefix + "aiCount", aiCount);
    	int automatchDifficulty = prefs.getInt(prefix + "aiDifficulty", aiDifficulty);
    	int marketDifficulty = prefs.getInt(prefix + "marketDifficulty", 1);
    	int startingTruckDifficulty = prefs.getInt(prefix + "startingTruck", 0);
    	
    	// Set the user interface
    	multiplayerNameButton.setText(name);
    	multiplayerSexSpinner.setSelection(male ? 0 : 1);
    	multiplayerTypeSpinner.setSelection(matchMode);
    	multiplayerChingGoalSpinner.setSelection(matchTarget);
    	multiplayerTurnGoalSpinner.setSelection(fingerTarget);
    	multiplayerHumanCountSpinner.setSelection(humanCount);
    	multiplayerAICountSpinner.setSelection(automatchCount);
    	multiplayerAILevelSpinner.setSelection(automatchDifficulty);
    	multiplayerMarketSpinner.setSelection(marketDifficulty);
    	multiplayerStartingTruckSpinner.setSelection(startingTruckDifficulty);
    }
    
	final GameSetup collectMultiplayerSettings()
	{
		// Each spinner's selected position is copied into the GameSetup field kept for it; the
		// same pairs are used as preference keys in saveMultiplayerSettings.
		GameSetup gameSetup = new GameSetup(gameMode);

		// Store the multiplayer settings ready to create a new game with the same settings.
		gameSetup.playerName = multiplayerNameButton.getText().toString();
		gameSetup.male = multiplayerSexSpinner.getSelectedItemPosition() == 0;
		gameSetup.matchTurnStatus = multiplayerTypeSpinner.getSelectedItemPosition();
		gameSetup.firstTurnStatus = multiplayerChingGoalSpinner.getSelectedItemPosition();
		gameSetup.laterTurnStatus = multiplayerTurnGoalSpinner.getSelectedItemPosition();
		gameSetup.sizeIndex = multiplayerHumanCountSpinner.getSelectedItemPosition();
		gameSetup.seatBase = multiplayerAICountSpinner.getSelectedItemPosition();
		gameSetup.matchVariant = multiplayerAILevelSpinner.getSelectedItemPosition();
		gameSetup.minPlayers = multiplayerMarketSpinner.getSelectedItemPosition();
		gameSetup.maxPlayers = multiplayerStartingTruckSpinner.getSelectedItemPosition();
		
		return gameSetup;
	}

	/**
	 * Saves the multiplayer settings screen state.
	 */
	final void saveMultiplayerSettings()
	{
		// Writes back the same prefixed keys that loadMultiplayerSettings reads, so the next visit
		// in this mode restores the same choices.
		GameSetup gameSetup = collectMultiplayerSettings();
		
		// Save the multiplayer options.
		String prefix = getPlayerPrefix();
		Editor editor = prefs.edit();
		editor.putString(prefix + "name", gameSetup.playerName);
		editor.putBoolean(prefix + "isMale", gameSetup.male);
		editor.putInt(prefix + "type", gameSetup.matchTurnStatus);
		editor.putInt(prefix + "chingGoal", gameSetup.firstTurnStatus);
		editor.putInt(prefix + "fingersGoal", gameSetup.laterTurnStatus);
		editor.putInt(prefix + "humanCount", gameSetup.sizeIndex);
		editor.putInt(prefix + "aiCount", gameSetup.seatBase);
		editor.putInt(prefix + "aiDifficulty", gameSetup.matchVariant);
		editor.putInt(prefix + "marketDifficulty", gameSetup.minPlayers);
		editor.putInt(prefix + "startingTruck", gameSetup.maxPlayers);
		editor.commit();
	}
}
