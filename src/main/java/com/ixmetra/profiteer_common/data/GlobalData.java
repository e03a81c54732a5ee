/*
 * Keeps the app-wide game state in one Application object, which static methods reach through
 * instance, set in onCreate. Subclasses choose the store index, the activity classes and the
 * feature flags, and supply the GameDataLoader that fills the goods, planet and character lists at
 * startup. newGame or startTutorial resets per-game state, places the nine planets and gives each
 * player a first vehicle, whose truck ID goes into truckTurnOrder. Turn code walks that list with
 * truckIndex, looks trucks up in truckMap, and keeps both in step through insertTruckAfterCurrent
 * and removeTruck. Text-to-speech, leaderboard ids and the crash helper also live here.
 */
package com.ixmetra.profiteer_common.data;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;

import com.google.a.c.a.at;
import com.google.a.c.a.bg;
import com.google.a.c.a.p;
import com.google.a.c.a.s;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.events.EventManager;
import com.ixmetra.profiteer_common.events.LoanSharkNewsEvent;
import com.ixmetra.profiteer_common.events.LoanSharkEvent;
import com.ixmetra.profiteer_common.frontend.PlayerListItem;
import com.ixmetra.profiteer_common.frontend.GameSetup;
import com.ixmetra.profiteer_common.frontend.Player;
import com.ixmetra.profiteer_common.model.PlanetDefinition;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.AiPlayer;
import com.ixmetra.profiteer_common.player.HumanPlayer;
import com.ixmetra.profiteer_common.player.ItemInfo;
import com.ixmetra.profiteer_common.player.OnlinePlayer;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class GlobalData extends Application {
	/**
	 * Indexed by setup.getTurnStatus() in newGame. Rules type 0 takes its profit target from here
	 * (status 1 gives 500000). Rules type 1 takes a step limit from stepLimits (status 1 gives
	 * 15).
	 */
	public final static int[] profitThresholds = {100000, 500000, 1000000};
	public final static int[] stepLimits = {10, 15, 25};
	/**
	 * Subclass hooks. getStoreIndex drives the store checks and getStoreName below.
	 */
	protected abstract int getStoreIndex();
	protected abstract Class<?> getHomeActivityClass();
	protected abstract Class<?> getGameActivityClass();
	protected abstract Class<?> getSettingsActivityClass();
	protected abstract Class<?> getHelpActivityClass();
	protected abstract Class<?> getStatsActivityClass();
	protected abstract Class<?> getPurchaseActivityClass();
	protected abstract GameDataLoader createGameServices();
	protected abstract boolean hasAds();
	protected abstract boolean hasBilling();
	protected abstract boolean hasLeaderboards();

	/**
	 * Static and created once by ensureCrashHandler; every tracking call below shares it.
	 */
	private static bg crashHelper = null;
	public static boolean isGoogleStore() {
		return getInstance().getStoreIndex() == 0;
	}
	public static boolean isAmazonStore() {
		return getInstance().getStoreIndex() == 1;
	}
	@SuppressWarnings("unused")
	public static boolean isGetJarStore() {
		return getInstance().getStoreIndex() == 2;
	}

	/**
	 * Store indexes 0 to 3 map to a fixed name and any other index to "Undefined". The name
	 * prefixes tracking labels and the crash report.
	 */
	public static String getStoreName() {
		String name;
		switch(getInstance().getStoreIndex()) {
		case 0:
			name = "Google";
			break;
		case 1:
			name = "Amazon";
			break;
		case 2:
			name = "GetJar";
			break;
		case 3:
			name = "SlideMe";
			break;
		default:
			name = "Undefined";
		}
		return name;
	}

	/**
	 * Synchronized, so two threads cannot both see null and build the helper twice. The first call
	 * creates crashHelper from p.a(this). If the default uncaught-exception handler is an s, that
	 * call also hands it a new CrashInfoHandler bound to this object. Later calls just return the
	 * cached helper.
	 */
	synchronized bg ensureCrashHandler() {
		if (crashHelper == null) {
			crashHelper = p.a(this);
			Thread.UncaughtExceptionHandler u = Thread.getDefaultUncaughtExceptionHandler();
			if (u instanceof s) {
				((s)u).a(new CrashInfoHandler(this));
			}
		}
		return crashHelper;
	}

	public static void trackScreen(String screenPath) {
		// The label is the store name, then "Tutorial: " when tutorial is set, then the path. With
		// store index 4, tutorial on and path "Map", it reads "Undefined: Tutorial: Map".
		getInstance().ensureCrashHandler().a("&cd", getStoreName() + ": " + (getInstance().tutorial ? "Tutorial: " : "") + screenPath);
		getInstance().ensureCrashHandler().a(at.b().a());
	}

	public static void sendEvent(String category, String action, String label) {
		// Prefixes the category with the store name, as trackScreen does. sendException differs
		// only in calling the three-argument at.a.
		getInstance().ensureCrashHandler().a(at.a(getStoreName() + ": " + category, action, label, null).a());
	}

	public static void sendException(String category, String action, String label) {
		getInstance().ensureCrashHandler().a(at.a(getStoreName() + ": " + category, action, label).a());
	}

	/**
	 * These static forwarders all go through getInstance(), so they need onCreate to have run.
	 * Before that, instance is null and they throw NullPointerException.
	 */
	public static Class<?> getHomeClass() {
		return getInstance().getHomeActivityClass();
	}

	public static Class<?> getGameClass() {
		return getInstance().getGameActivityClass();
	}

	public static Class<?> getSettingsClass() {
		return getInstance().getSettingsActivityClass();
	}

	public static Class<?> getHelpClass() {
		return getInstance().getHelpActivityClass();
	}

	public static Class<?> getStatsClass() {
		return getInstance().getStatsActivityClass();
	}

	/**
	 * Calls createGameServices() on every use; initVersionInfo calls it three times in a row.
	 */
	public static GameDataLoader getGameServices() {
		return getInstance().createGameServices();
	}

	public static boolean areAdsEnabled() {
		return getInstance().hasAds();
	}

	public static boolean isBillingEnabled() {
		return getInstance().hasBilling();
	}

	public static boolean isLeaderboardEnabled() {
		return getInstance().hasLeaderboards();
	}

	/**
	 * Achievements come from the store's games service: Google Play games or Amazon GameCircle.
	 */
	public static boolean hasAchievements() {
		return isGoogleStore() || isAmazonStore();
	}

	/**
	 * Lite builds are packaged under a name ending in "lite" (this one is profiteer_pro).
	 */
	public static boolean isLiteBuild() {
		return getInstance().getPackageName().endsWith("lite");
	}

	/**
	 * Every build but Lite is the full game.
	 */
	public static boolean isFullVersion() {
		return !isLiteBuild();
	}

	/**
	 * The screen that offers the full game for sale; null for a flavour that has none.
	 */
	public static Class<?> getPurchaseFragment() {
		return getInstance().getPurchaseActivityClass();
	}


	/**
	 * Assigned in onCreate; null until then.
	 */
	static GlobalData instance = null;
	/**
	 * Read from the package manager in initVersionInfo. getVersionCode and getVersionName return
	 * these package values, not the public copies below.
	 */
	private int packageVersionCode;
	private String packageVersionName;
	public int versionCode;
	public String versionName;
	/**
	 * Set by endGame and cleared by reset.
	 */
	private boolean ended;

	public void onCreate () {
		super.onCreate();
		// Assigned first because initVersionInfo and every static helper below go through
		// getInstance().
		GlobalData.instance = this;

		appContext = getApplicationContext();

		// Fills itemTypes, so it must run before itemFound is sized from getItemTypeCount().
		initVersionInfo();

		// initialize speech
		tts = new TextToSpeech(this, new TtsInitListener(this));

		getInstance().ensureCrashHandler();
		// One flag per goods type, all false at start.
		itemFound = new boolean[getItemTypeCount()];
		Arrays.fill(itemFound, false);
	}

	public void onTerminate() {
		super.onTerminate();
		// Stopping before shutdown ends any speech still in progress.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}

	public static GlobalData getInstance() {
		return GlobalData.instance;
	}

	private void initVersionInfo() {
		// Goods fill itemTypes, planets fill locations and characters fill shopItems. addAiPlayers
		// and newGame index into shopItems later.
		getGameServices().loadGoods(itemTypes);
		getGameServices().loadPlanets(locations);
		getGameServices().loadCharacters(shopItems);

		// get version properties from Android Manifest file
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo p = pm.getPackageInfo(this.getPackageName(), 0);
			packageVersionCode = p.versionCode;
			packageVersionName = p.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			// Without package info, the version falls back to 0 and an empty name. The stack trace
			// is printed, not rethrown.
			packageVersionCode = 0;
			packageVersionName = "";
			e.printStackTrace();
		}
		versionCode = packageVersionCode;
		versionName = packageVersionName;
	}

	/**
	 * Last value given to setVolume, on a 0 to 100 scale. TtsInitListener sets it to 50 once the
	 * engine reports success.
	 */
	private int volume;
	public TextToSpeech tts;
	/**
	 * Passed with every speak call. It carries the engine volume once setVolume has run on API 11
	 * or later.
	 */
	private HashMap<String, String> ttsParams = new HashMap<String,String>();

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setVolume(int value) {
		getInstance().volume = value;
		// The volume key exists only from API 11; on older devices the volume is stored but not
		// applied. The value is scaled to 0 to 1, so 50 becomes "0.5".
		if (Build.VERSION.SDK_INT >= 11) {
			getInstance().ttsParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf((float)value / 100.0f));
		}
	}

	public static int getVolume() {
		return getInstance().volume;
	}

	public static void speak(String message) {
		if (getInstance().tts != null && getInstance().ttsParams != null) {
			// Stopping first and using QUEUE_FLUSH makes a new message cut off the one being
			// spoken instead of waiting behind it.
			getInstance().tts.stop();
			GlobalData.getInstance().tts.speak(message, TextToSpeech.QUEUE_FLUSH, getInstance().ttsParams);
		}
	}

	public int getVersionCode() {
		return packageVersionCode;
	}

	public String getVersionName() {
		return packageVersionName;
	}

	public boolean isNotPassAround() {
		return SaveSlotManager.getInstance().getSlotType() != SlotType.PassAround;
	}

	/**
	 * Scores count only outside the tutorial and outside pass-around save slots. getLeaderboardId
	 * returns null whenever this is false.
	 */
	public boolean canSubmitScore() {
		return !tutorial && SaveSlotManager.getInstance().getSlotType() != SlotType.PassAround;
	}

	public String getLeaderboardId() {
		// Only turns 11, 21, 31, 41 and 51 map to a board (categories 0 to 4), and difficulty
		// picks the entry within it. For example, turn 21 on difficulty 2 gives category 1's hard
		// id. Any other turn gives null.
		if (canSubmitScore()) {
			int loc = difficulty;
			switch(turn) {
			case 11:
				return getLeaderboardTitle(0, loc);
			case 21:
				return getLeaderboardTitle(1, loc);
			case 31:
				return getLeaderboardTitle(2, loc);
			case 41:
				return getLeaderboardTitle(3, loc);
			case 51:
				return getLeaderboardTitle(4, loc);
			default:
				break;
			}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	public String getLeaderboardTitle(int category, int difficultyLevel) {
		// category picks one of nine resource triples: 0 to 4 by turn count, 5 to 7 by worth, 8
		// for richest. difficultyLevel indexes the triple, so it must be 0 to 2 or the array
		// access throws. A category outside 0 to 8 leaves text null.
		String text = null;
		switch(category) {
			case 0: { // 10 step: Easy, Normal, Hard
				final int[] resources = new int[] {
					ResourceIds.leaderboard_10_turn_profiteers_easy,
					ResourceIds.leaderboard_10_turn_profiteers_normal,
					ResourceIds.leaderboard_10_turn_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 1: { // 20 step: Easy, Normal, Hard
				final int[] resources = new int[] {
					ResourceIds.leaderboard_20_turn_profiteers_easy,
					ResourceIds.leaderboard_20_turn_profiteers_normal,
					ResourceIds.leaderboard_20_turn_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 2: { // 30 step: Easy, Normal, Hard
				final int[] resources = new int[] {
					ResourceIds.leaderboard_30_turn_profiteers_easy,
					ResourceIds.leaderboard_30_turn_profiteers_normal,
					ResourceIds.leaderboard_30_turn_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 3: { // 40 step: Easy, Normal, Hard
				final int[] resources = new int[] {
					ResourceIds.leaderboard_40_turn_profiteers_easy,
					ResourceIds.leaderboard_40_turn_profiteers_normal,
					ResourceIds.leaderboard_40_turn_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 4: { // 50 step: Easy, Normal, Hard
				final int[] resources = new int[] {
					ResourceIds.leaderboard_50_turn_profiteers_easy,
					ResourceIds.leaderboard_50_turn_profiteers_normal,
					ResourceIds.leaderboard_50_turn_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 5: {
				final int[] resources = new int[] {
					ResourceIds.leaderboard_profiteers_worth_100000_ching_easy,
					ResourceIds.leaderboard_profiteers_worth_100000_ching_normal,
					ResourceIds.leaderboard_profiteers_worth_100000_ching_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 6: {
				final int[] resources = new int[] {
					ResourceIds.leaderboard_profiteers_worth_500000_ching_easy,
					ResourceIds.leaderboard_profiteers_worth_500000_ching_normal,
					ResourceIds.leaderboard_profiteers_worth_500000_ching_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 7: {
				final int[] resources = new int[] {
					ResourceIds.leaderboard_profiteers_worth_1000000_ching_easy,
					ResourceIds.leaderboard_profiteers_worth_1000000_ching_normal,
					ResourceIds.leaderboard_profiteers_worth_1000000_ching_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
			case 8: {
				final int[] resources = new int[] {
					ResourceIds.leaderboard_richest_profiteers_easy,
					ResourceIds.leaderboard_richest_profiteers_normal,
					ResourceIds.leaderboard_richest_profiteers_hard
				};
				text = getString(resources[difficultyLevel]);
				break;
			}
		}
		// Amazon ids use '_' where the others use '-'
		if (isAmazonStore() && text != null) {
			text = text.replace('-', '_');
		}
		return text;
	}

	// GAME STATE
	public int difficulty;
	/**
	 * Set from the setup in newGame together with difficulty. startTutorial zeroes both, while
	 * reset keeps them.
	 */
	public int aiDifficulty;
	public boolean tutorial;
	/**
	 * Picked in newGame by rulesType. Any other rules type keeps the previous value, since reset
	 * does not touch it.
	 */
	public int targetAmount;
	public int rulesType;

	public int turn;

	/**
	 * Filled once at startup; itemFound runs parallel to it by index.
	 */
	private final List<PlanetInfo> itemTypes = new ArrayList<PlanetInfo>();

	public final List<PlanetDefinition> locations = new ArrayList<PlanetDefinition>();
	public final List<ItemInfo> shopItems = new ArrayList<ItemInfo>();
	/**
	 * One flag per entry of itemTypes. rollFoundItems sets flags, and reset does not clear them.
	 */
	public boolean[] itemFound;

	/**
	 * The nine planets of the current game, drawn in random order from locations; placePieces
	 * gives them their positions.
	 */
	public final List<Planet> pieces = new ArrayList<Planet>();
	public final List<Company> players = new ArrayList<Company>();
	/**
	 * Truck IDs in acting order. truckIndex points into this list, and each ID must also be a key
	 * in truckMap.
	 */
	public final List<Integer> truckTurnOrder = new ArrayList<Integer>();

	int gameState;
	/**
	 * Position in truckTurnOrder of the truck now acting. A negative value makes getCurrentTruck
	 * return null.
	 */
	int truckIndex;
	int eventIndex;
	/**
	 * Trucks by ID; SparseArray avoids boxing the int keys.
	 */
	final SparseArray<Truck> truckMap = new SparseArray<Truck>();
	public final EventManager eventBus = new EventManager();
	private Context appContext;
	/**
	 * Counter handed out by nextSequenceId, back to 0 after reset.
	 */
	int nextId;
	/**
	 * Highest value passed to updatePeak since the last reset.
	 */
	int peakValue;

	/**
	 * Clears per-game state only; settings such as the market and computer difficulties and tutorial are kept.
	 */
	public void reset() {
		pieces.clear();
		players.clear();
		eventBus.clearEvents();
		truckTurnOrder.clear();
		turn = 0;
		truckIndex = 0;
		eventIndex = 0;
		truckMap.clear();
		nextId = 0;
		peakValue = 0;
		ended = false;
	}

	public static boolean isGameEnded() {
		return getInstance().ended;
	}

	public static void endGame() {
		getInstance().ended = true;
	}

	/**
	 * Tops entries up to count with PlayerListItem entries, each taking a different character
	 * index from a shuffle of all shopItems indexes. count minus the current size must not exceed
	 * shopItems.size(), or get throws. A list already at or above count is left unchanged.
	 */
	public void addAiPlayers(ArrayList<Player> entries, int count) {
		int next = 0;
		List<Integer> characters = new ArrayList<Integer>(shopItems.size());
		for (int i = 0; i < shopItems.size(); i++) {
			characters.add(Integer.valueOf(i));
		}
		Collections.shuffle(characters);
		while (entries.size() < count) {
			entries.add(new PlayerListItem(characters.get(next).intValue()));
			next++;
		}
	}

	private void placePieces() {
		// Picks nine distinct locations at random by shuffling all indexes and taking the first
		// nine, so at least nine locations must be loaded.
		List<Integer> order = new ArrayList<Integer>(locations.size());
		for (int i = 0; i < locations.size(); i++) {
			order.add(Integer.valueOf(i));
		}
		Collections.shuffle(order);
		for (int i = 0; i < getPieceCount(); i++) {
			pieces.add(new Planet(locations.get(order.get(i).intValue())));
		}
		// every planet after the first must lie within 70 of an earlier one but
		// not closer than 60 to any; up to 16 tries per planet, else start over
		boolean placed = false;
		// If a planet fails all 16 tries, the for loop ends with placed false. The whole pass then
		// starts again from planet 0, giving every planet a new position.
		while (!placed) {
			placed = true;
			for (int i = 0; i < getPieceCount() && placed; i++) {
				int attempts = 0;
				placed = false;
				while (attempts++ < 16 && !placed) {
					// x falls in 64 to 789 and y in 64 to 415.
					int x = (int)(Math.random() * 726.0 + 64.0);
					int y = (int)(Math.random() * 352.0 + 64.0);
					pieces.get(i).setPosition(x, y);
					if (i > 0) {
						boolean tooClose = false;
						boolean near = false;
						for (int j = 0; j < i; j++) {
							// getPieceDistance divides the raw distance by 3, so the limits 70 and
							// 60 here mean 210 and 180 position units.
							int dist = getInstance().getPieceDistance(j, i);
							if (dist < 70) {
								near = true;
							}
							if (dist < 60) {
								tooClose = true;
							}
						}
						placed = near && !tooClose;
					} else {
						placed = true;
					}
				}
			}
		}
	}

	public void newGame(ArrayList<Player> entries, GameSetup setup) {
		// Runs first so a previous game's planets, players, trucks and events do not carry over.
		reset();
		aiDifficulty = setup.getMatchVariant();
		difficulty = setup.getMinPlayers();
		rulesType = setup.getMatchTurnStatus();
		// For example, rulesType 1 with turn status 2 sets targetAmount to 25.
		switch (rulesType) {
		case 0:
			targetAmount = profitThresholds[setup.getTurnStatus()];
			break;
		case 1:
			targetAmount = stepLimits[setup.getTurnStatus()];
			break;
		default:
			break;
		}
		// Planets must exist before players, because each player's first vehicle is put on one of
		// them below.
		placePieces();
		for (Player entry : entries) {
			// An entry with the computer field set becomes an AiPlayer built from the shopItems
			// character at its playerIndex, so it must be a PlayerListItem. Otherwise,
			// isComputer() true gives an OnlinePlayer, and every other entry becomes a
			// HumanPlayer.
			if (entry.computer) {
				players.add(new AiPlayer(shopItems.get(((PlayerListItem) entry).playerIndex)));
				continue;
			}
			if (entry.isComputer()) {
				players.add(new OnlinePlayer(entry.isMale(), entry.getDisplayName()));
				continue;
			}
			players.add(new HumanPlayer(entry.getName(), entry.isMale()));
		}
		// Randomises seating. With the shuffled startOrder below, player i starts on a random
		// planet that no other player shares.
		Collections.shuffle(players);
		ItemSlots.shuffleItems();
		// Each player needs its own starting planet, so more than nine players throw here.
		if (getPieceCount() < getPlayerCount()) {
			throw new UnknownError("Can't initialise game properly");
		}
		List<Integer> startOrder = new ArrayList<Integer>(getPieceCount());
		for (int i = 0; i < getPieceCount(); i++) {
			startOrder.add(Integer.valueOf(i));
		}
		Collections.shuffle(startOrder);
		for (int i = 0; i < getPlayerCount(); i++) {
			// Vehicle option 1 gives every player the setup's vehicle type; any other option gives
			// type 0.
			if (setup.getVehicleOption() == 1) {
				int vehicleType = setup.getMaxPlayers();
				// a type equal to the number of vehicle types means a random one
				int type = vehicleType == EventList.events.size() ? (int)(vehicleType * Math.random()) : vehicleType;
				players.get(i).addVehicle(pieces.get(startOrder.get(i).intValue()), type);
			} else {
				players.get(i).addVehicle(pieces.get(startOrder.get(i).intValue()), 0);
			}
			// Each first truck's ID joins the turn order in shuffled player order and gets its own
			// LoanSharkEvent.
			truckTurnOrder.add(Integer.valueOf(players.get(i).getVehicle(0).getTruckID()));
			eventBus.addEvent(new LoanSharkEvent(players.get(i).getVehicle(0).getTruckID()));
		}
		// A single LoanSharkNewsEvent is queued after all the per-truck events.
		eventBus.addEvent(new LoanSharkNewsEvent());
		gameState = 0;
	}

	public void startTutorial() {
		reset();
		placePieces();
		ItemSlots.shuffleItems();
		// The tutorial has one human player with a random gender flag. That player starts on the
		// ninth planet with 10000 cash, and no events are queued.
		players.add(new HumanPlayer(getString(ResourceIds.rookie), Math.random() < 0.5));
		players.get(0).addVehicle(pieces.get(8), 0);
		truckTurnOrder.add(players.get(0).getVehicle(0).getTruckID());
		players.get(0).getVehicle(0).setOwnerCash(10000);

		gameState = 0;
		aiDifficulty = 0;
		difficulty = 0;
	}

	public Context getContext() {
		return appContext;
	}

	public Resources getAppResources() {
		return appContext.getResources();
	}

	/**
	 * An unfinished type with find chance 100 or more always qualifies. A smaller one qualifies
	 * only if no other unfinished type of equal find chance has a smaller size. A qualifying type
	 * finishes with a probability of find chance percent. All markets reset afterward.
	 */
	public void rollFoundItems() {
		// For example, unfinished types A and B both have find chance 30, with sizes 2 and 5; only
		// A can roll, at 30 percent. itemFound changes inside the loop, so if A comes first and
		// finishes, B may roll in the same call. Types of equal size both qualify.
		for (int i = 0; i < getItemTypeCount(); ++i) {
			if (!itemFound[i]) {
				boolean possible = (getItemType(i).getFindChance() >= 100);
				if (!possible) {
					possible = true;
					for (int j = 0; j < getItemTypeCount(); ++j) {
						if (!itemFound[j] && getItemType(j).getFindChance() == getItemType(i).getFindChance()) {
							if (getItemType(j).getSize() < getItemType(i).getSize())
								possible = false;
						}
					}
				}
				if (possible) {
					if (100.0*Math.random() < getItemType(i).getFindChance()) {
						itemFound[i] = true;
					}
				}
			}
		}
		// Markets reset even when no type was found.
		for (Planet p : pieces) {
			p.resetMarket();
		}
	}

	public void refreshTrucks() {
		// Each truck burns travelDistance divided by its fuel efficiency, truncated: distance 25
		// at efficiency 2.0 burns 12. Every ID here must be in truckMap. An owner's
		// tempFuelDiscount is cleared once for each of its trucks.
		for (Integer member : truckTurnOrder) {
			Truck t = truckMap.get(member.intValue());
			t.getOwner().tempFuelDiscount = 0;
			int fuel = (int)((float)t.travelDistance / t.getFuelEfficiency());
			t.consumeFuel(fuel);
		}
	}

	public int getPieceDistance(int id, int id2) {
		return computeDistance(pieces.get(id), pieces.get(id2));
	}

	public int computeDistance(Planet piece, Planet piece2) {
		int px = piece.getPosition().x - piece2.getPosition().x;
		int py = piece.getPosition().y - piece2.getPosition().y;
		// The distance is truncated to int before the integer division. Offsets 90 and 120 give
		// 150, so the result is 50.
		double dist = Math.sqrt((double)(px*px + py*py));
		return (int)dist / 3;
	}

	public static int countActivePlayers() {
		int result = 0;
		for (Company p : getInstance().players) {
			// Counts human players still in play or just ousted; computer players never count.
			if (p.isHuman() && (!p.outOfGame || p.justOusted)) {
				++result;
			}
		}
		return result;
	}

	public static int countInactivePlayers() {
		int result = 0;
		// Counts every player not out of the game, human or not.
		for (Company p : getInstance().players) {
			if (!p.outOfGame) {
				++result;
			}
		}
		return result;
	}

	public static ArrayList<Company> getSortedActivePlayers() {
		// Holds only human players, sorted by ValueComparator so the largest assets come first.
		// Sorting this new list leaves players in seat order.
		ArrayList<Company> kopia = new ArrayList<Company>();
		for (Company p : getInstance().players) {
			if (p.isHuman()) {
				kopia.add(p);
			}
		}
		Collections.sort(kopia, new ValueComparator());
		return kopia;
	}

	public static int getPlayerCount() {
		return getInstance().players.size();
	}

	public static int getPieceCount() {
		// Fixed at nine. placePieces, newGame and startTutorial's pieces.get(8) all rely on this
		// value.
		return 9;
	}

	public static int getItemTypeCount() {
		return getInstance().itemTypes.size();
	}

	public static PlanetInfo getItemType(int type) {
		return getInstance().itemTypes.get(type);
	}

	public static Truck getCurrentTruck() {
		// An index at or past the end of truckTurnOrder throws rather than returning null.
		return GlobalData.getInstance().truckIndex < 0 ? null : GlobalData.getInstance().truckMap.get(GlobalData.getInstance().truckTurnOrder.get(GlobalData.getInstance().truckIndex).intValue());
	}

	public static String getResString(int id) {
		return getInstance().getContext().getString(id);
	}

	public static String getFormattedString(int id, Object... args) {
		return getInstance().getContext().getString(id, args);
	}

	public static void insertTruckAfterCurrent(int id) {
		// Inserting at truckIndex + 1 makes the new truck act right after the current one in this
		// round, and truckIndex stays on the current truck.
		getInstance().truckTurnOrder.add(getInstance().truckIndex + 1, Integer.valueOf(id));
	}

	public static void resetTruckIndex()
	{
		getInstance().truckIndex = 0;
	}

	public static int getTruckIndex()
	{
		return getInstance().truckIndex;
	}

	public static void advanceTruckIndex()
	{
		getInstance().truckIndex ++;
	}

	public static void retreatTruckIndex()
	{
		getInstance().truckIndex --;
	}

	public static void resetEventIndex() {
		getInstance().eventIndex = 0;
	}

	public static int getEventIndex() {
		return getInstance().eventIndex;
	}

	public static void incrementEventIndex() {
		getInstance().eventIndex++;
	}

	public static void setGameState(int state) {
		getInstance().gameState = state;
	}

	public static int getGameState() {
		return getInstance().gameState;
	}

	public static int nextSequenceId() {
		// Returns the current value and then increments, so the first call after reset gives 0.
		return getInstance().nextId++;
	}

	public static void putTruck(int key, Truck t) {
		// append is optimised for keys larger than any present, but SparseArray still places a
		// smaller key correctly.
		getInstance().truckMap.append(key, t);
	}

	public static Truck getTruck(int key) {
		return getInstance().truckMap.get(key);
	}

	public static void removeTruck(int key) {
		// The key must be in both truckMap and truckTurnOrder, or getOwner or remove(-1) throws.
		// For example, order [5, 7, 9] with truckIndex 2 on truck 9: removing 7 at position 1
		// leaves [5, 9] and drops the index to 1, still on truck 9. Removing the current truck
		// leaves the index on the truck after it.
		Truck t = getTruck(key);
		t.getOwner().removeVehicle(t);
		getInstance().truckMap.remove(key);
		int pos = getInstance().truckTurnOrder.indexOf(Integer.valueOf(key));
		int index = getTruckIndex();
		getInstance().truckTurnOrder.remove(pos);
		if (pos < index) {
			retreatTruckIndex();
		}
	}

	public static void updatePeak(int capitalization) {
		// Keeps the largest capitalization seen; reset brings it back to 0.
		getInstance().peakValue = Math.max(getInstance().peakValue, capitalization);
	}

	public static int getPeakValue() {
		return getInstance().peakValue;
	}
}
