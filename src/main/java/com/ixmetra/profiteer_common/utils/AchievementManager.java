/*
 * Records achievement progress from game events, keeps it in a persisted store owned by a
 * singleton, and pushes pending progress to Google Play Games or Amazon's game service. The event
 * methods, such as onPirateEncounter or checkChingTotal, do nothing when isUnlicensed is true.
 * Otherwise they call addAchievement, which creates or advances a ProgressEntry keyed by the
 * achievement's resource string. In each entry, draws holds steps not yet synced, wins holds local
 * progress capped at rank, and losses holds the progress the service has confirmed. The sync
 * methods fold draws into wins and send the difference, and their callbacks later write losses and
 * save the store again.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.player.AiPlayer;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AchievementManager {
	
	private static AchievementManager instance = null;
	
	
	/**
	 * Fixed false, so getSaveDirectory always resolves to the app's internal files directory.
	 */
	private final boolean useExternalStorage = false;
    
    /**
     * Persisted progress: the entries map plus the flag arrays and counters the event methods
     * update. loadStore replaces it and saveStore writes it.
     */
    ProgressData store;

	/**
	 * A new entry starts with one pending step in draws and nothing in wins or losses, so the next
	 * sync sends it.
	 */
	private ProgressEntry createRecord(int rank, String label)
	{
		ProgressEntry me = new ProgressEntry(this);
		me.draws = 1;
		me.rank = rank;
		me.wins = 0;
		me.losses = 0;
		me.label = label;
		return me;
	}
    
    /**
     * True when GlobalData.isNotPassAround() is false; every public event method below returns
     * without recording anything in that case.
     */
    boolean isUnlicensed() { return !GlobalData.getInstance().isNotPassAround(); }
    
    public void unlockLicensedTrucker() 
    {
        if (!isUnlicensed())
            queueAchievement(ResourceIds.achievement_licensed_trucker, ResourceIds.achievement_licensed_trucker_text);
    }
    
    public void checkTruckAchievements(Company player)
    {
        if (!isUnlicensed())
        {
            // During the tutorial the truck-collector achievement is queued as well. Dual-trucker
            // is queued on every call, and truck-crazy only at exactly four vehicles.
            if (GlobalData.getInstance().tutorial)
                AchievementManager.getInstance().queueAchievement(ResourceIds.achievement_unlicensed_truck_collector, ResourceIds.achievement_unlicensed_truck_collector_text);
            
            AchievementManager.getInstance().queueAchievement(ResourceIds.achievement_dual_trucker, ResourceIds.achievement_dual_trucker_text);
            
            if (player.getVehicleCount() == 4)
                AchievementManager.getInstance().queueAchievement(ResourceIds.achievement_truck_crazy, ResourceIds.achievement_truck_crazy_text);
        }
    }
    
    public void onGalaxyVisited(int pieceIndex)
    {
        if (!isUnlicensed())
        {
            // Maps the piece to its location's index in the locations list. That index selects a
            // flag in store.itemFlags, so each location counts once toward the nine-step explorer
            // achievement and revisits add nothing.
            int locationIndex = GlobalData.getInstance().locations.indexOf(GlobalData.getInstance().pieces.get(pieceIndex).data);
            if (!store.itemFlags[locationIndex])
            {
                store.itemFlags[locationIndex] = true;
                addAchievement(9, ResourceIds.achievement_galaxy_explorer, ResourceIds.achievement_galaxy_explorer_text);
            }
        }
    }
    
    public void onPirateEncounter()
    {
        if (!isUnlicensed())
        {
            // Every call adds one step toward the five-step pirate achievement.
            store.itemCount++;
            addAchievement(5, ResourceIds.achievement_pirate_fodder, ResourceIds.achievement_pirate_fodder_text);
        }        
    }
    
    public void onDiversion()
    {
        if (!isUnlicensed())
        {
            // Every call adds one step toward the five-step diversions achievement.
            store.pageIndex++;
            addAchievement(5, ResourceIds.achievement_master_of_diversions, ResourceIds.achievement_master_of_diversions_text);
        }
    }
    
    public void onSabotage(int playerNumber)
    {
        if (!isUnlicensed())
        {
            Company player = GlobalData.getInstance().players.get(playerNumber);
            // This counts only when the target is a computer player. The cast assumes that
            // player is an AiPlayer.
            if (!player.isHuman())
            {
                queueAchievement(ResourceIds.achievement_amateur_saboteur, ResourceIds.achievement_amateur_saboteur_text);

                // The AI personality's index in shopItems selects a flag in store.stateFlags, so
                // only the first sabotage of each personality counts toward the eight-step
                // achievement.
                int personalityIndex = GlobalData.getInstance().shopItems.indexOf(((AiPlayer)player).personality);
                if (!store.stateFlags[personalityIndex])
                {
                    store.stateFlags[personalityIndex] = true;
                    addAchievement(8, ResourceIds.achievement_saboteur_extraordinaire, ResourceIds.achievement_saboteur_extraordinaire_text);
                }
            }            
        }
    }
    
    public void checkChingTotal(int ching)
    {
        // The thresholds nest: 150000 queues the collector and hoarder achievements but not the
        // third one, and anything below 10000 queues nothing.
        if (!isUnlicensed() && ching >= 10000)
        {
            queueAchievement(ResourceIds.achievement_ching_collector, ResourceIds.achievement_ching_collector_text);
            if (ching >= 100000)
            {
                queueAchievement(ResourceIds.achievement_ching_hoarder, ResourceIds.achievement_ching_hoarder_text);
                if (ching >= 1000000)
                    queueAchievement(ResourceIds.achievement_ring_a_ding_a_ching_ching, ResourceIds.achievement_ring_a_ding_a_ching_ching_text);
            }
        }
    }

    public void onShopping(Truck playerTruck) 
    {
        if (!isUnlicensed())
        {
            // allStock ends true only if each item type is held now or was held on an earlier
            // call, as remembered in store.levelFlags. noStock ends true only if no type is held
            // now. Example with three types, flags {true,false,false} and amounts {0,2,0}: the
            // flags become {true,true,false}, allStock is false because of the third type, and
            // noStock is false.
            boolean allStock = true;
            boolean noStock = true;
            for (int i = 0; i < GlobalData.getItemTypeCount(); ++i)
            {
                if (playerTruck.inventory.getAmount(i) > 0) 
                {
                    this.store.levelFlags[i] = true;
                    noStock = false;
                }
                else if (!this.store.levelFlags[i]) 
                    allStock = false;
            }

            if (allStock)
                queueAchievement(ResourceIds.achievement_random_shopper, ResourceIds.achievement_random_shopper_text);

            // An empty truck only counts after the first turn.
            if (noStock && GlobalData.getInstance().turn > 1)
                queueAchievement(ResourceIds.achievement_duff_trader, ResourceIds.achievement_duff_trader_text);
        }
    }

    public void checkTruckBling(Company player) 
    {
        if (!isUnlicensed())
        {
            // A truck counts as fully upgraded when none of its upgrade tracks is below level 8.
            // The current truck earns its own achievement, and exactly four such trucks earn the
            // second one.
            boolean fullBling;
            int n = 0;
            for (int i = 0; i < player.getVehicleCount(); ++i)
            {
                Truck t = player.getVehicle(i);
                fullBling = true;
                for (UpgradeTrack u : t.upgrades.tracks)
                    if (u.level < 8) fullBling = false;
                if (fullBling)
                {
                    if (t == GlobalData.getCurrentTruck())
                        queueAchievement(ResourceIds.achievement_truck_bling, ResourceIds.achievement_truck_bling_text);
                    ++n;
                }
            }

            if (n == 4)
                queueAchievement(ResourceIds.achievement_truck_bling_kerching, ResourceIds.achievement_truck_bling_kerching_text);            
        }
    }
	
	/**
	 * Constructing the singleton loads the saved store, so the first getInstance call reads from
	 * disk.
	 */
	private AchievementManager()
	{
		loadStore();		
	}
	
    public static AchievementManager getInstance() 
    {
        if (instance == null) 
            instance = new AchievementManager();

        return instance;
	 }

    /**
     * One-step achievements use rank 1, so a single sync unlocks them. Queueing again before that
     * only adds draws, which the sync caps at rank.
     */
    private void queueAchievement(int achievement, int description) 
    {
        addAchievement(1, achievement, description);
    }
    
	/**
	 * The key is the achievement's resource string, with dashes turned into underscores on the
	 * Amazon store; loadStore does the reverse on the Google store, so the keys keep the form used
	 * on the current store. Once losses equals rank, meaning the service has confirmed completion,
	 * further calls stop adding draws.
	 */
	private void addAchievement(int rank, int achievement, int description)
	{
		String key;
		if (GlobalData.isAmazonStore()) key = GlobalData.getInstance().getContext().getString(achievement).replace('-', '_');			
    	else key = GlobalData.getInstance().getContext().getString(achievement);
		
		String label = GlobalData.getInstance().getContext().getString(description);

		if (!this.store.entries.containsKey(key))
			this.store.entries.put(key, createRecord(rank, label));
		else 
		{
			ProgressEntry me = this.store.entries.get(key);
			if (me.losses != me.rank) ++me.draws;
		}
	}
	
	private void syncGooglePlayAchievement(Activity activity,
									String achievementCode,
									String achievementName,
									boolean displayAchievement,
									com.google.android.gms.common.api.GoogleApiClient gameClient) {
		// The entry is looked up by the code passed in; syncGooglePlay only passes keys taken from
		// the entries map.
		ProgressEntry me = this.store.entries.get(achievementCode);
		
		// Nothing is synced while the tutorial flag is on and the tutorial is marked completed. An
		// entry with no unsynced steps is skipped too.
		if (GlobalData.getInstance().tutorial && TutorialManager.completed) return;
		if (me.losses == me.wins && me.draws == 0) return;
		
		// Pending draws are folded into wins, capped at rank. Example: rank 5, wins 2, losses 2
		// and draws 4 give eventProgress 5, unlocked true and wins 5, and the amount passed below
		// is 5 - 2 = 3.
		int eventProgress = Math.min(me.wins + me.draws, me.rank);
		
		// unlocked is true only on the sync that first moves wins up to rank; a retry that leaves
		// wins unchanged reports false, so the toast is not repeated.
		boolean unlocked = (eventProgress != me.wins && eventProgress == me.rank);
		me.wins =  eventProgress;
		me.draws = 0;
				
		if (displayAchievement)		
		{
			// Rank-1 entries are answered through UnlockCallback and others through
			// ProgressCallback. For the latter the amount passed is wins - losses, the progress
			// not yet confirmed.
			if (me.rank == 1)
			{
				com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.achievement.c> callback = new UnlockCallback(this, me, unlocked, activity, achievementName);
				com.google.android.gms.games.Games.Achievements.a(gameClient, achievementCode).setResultCallback(callback);
			}
			else
			{
				com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.achievement.c> callback = new ProgressCallback(this, me, unlocked, activity, achievementName);
				com.google.android.gms.games.Games.Achievements.a(gameClient, achievementCode, me.wins - me.losses).setResultCallback(callback);
			}		
		}
		else if (unlocked) 
			showUnlockToast(activity, achievementName);	
	}

	private void syncAmazonAchievement(Activity activity,
			String achievementCode,
			String achievementName,
			com.amazon.ags.api.AmazonGamesClient gameClient) {
		ProgressEntry me = this.store.entries.get(achievementCode);
		
		if (GlobalData.getInstance().tutorial && TutorialManager.completed) return;
		if (me.losses == me.wins && me.draws == 0) return;
		
		// This is the same folding as the Google path, but Amazon is given a percentage: rank-1
		// entries send 100, and others send wins * 100 / rank, so wins 3 of rank 5 sends 60.0.
		int eventProgress = Math.min(me.wins + me.draws, me.rank);
		
		boolean unlocked = (eventProgress != me.wins && eventProgress == me.rank);
		me.wins =  eventProgress;
		me.draws = 0;
				
		// With no client, progress is still folded into wins but nothing is sent; only the unlock
		// toast can appear.
		if (gameClient != null)		
		{
			if (me.rank == 1)
			{
				com.amazon.ags.api.AGResponseCallback callback = new AmazonUnlockCallback(this, unlocked, activity, achievementName, me);
				gameClient.getAchievementsClient().updateProgress(achievementCode, 100.0f).setCallback(callback);
			}
			else
			{
				com.amazon.ags.api.AGResponseCallback callback = new AmazonProgressCallback(this, unlocked, activity, achievementName, me);
				gameClient.getAchievementsClient().updateProgress(achievementCode, me.wins * 100.0f / me.rank).setCallback(callback);
			}		
		}
		else if (unlocked) 
			showUnlockToast(activity, achievementName);	
	}

	void showUnlockToast(Activity activity, String achievementName) 
	{
		// The message is the new-achievement resource text followed by the achievement's label.
		Toast.makeText(activity,
		        GlobalData.getResString(ResourceIds.new_achievement_)+achievementName,
		        Toast.LENGTH_LONG).show();
	}
	
	public void syncGooglePlay(Activity activity, boolean display, com.google.android.gms.common.api.GoogleApiClient gameClient) 
	{
		// Only entries with unconfirmed progress or pending draws are sent. The store is saved
		// whether or not anything was sent, and each callback saves again once the service
		// answers.
		if (display) 
		{
			for (Map.Entry<String, ProgressEntry> entry: store.entries.entrySet()) 
			{
				if (entry.getValue().losses != entry.getValue().wins || entry.getValue().draws > 0)
					syncGooglePlayAchievement(activity, entry.getKey(), entry.getValue().label, display, gameClient);
			}
		}
		saveStore(activity);
	}
	
	public void syncAmazon(Activity activity, com.amazon.ags.api.AmazonGamesClient gameClient) 
	{
		// Works like syncGooglePlay, but a null client means nothing is sent and the store is only
		// saved.
		if (gameClient != null) 
		{
			for (Map.Entry<String, ProgressEntry> entry: store.entries.entrySet()) 
			{
				if (entry.getValue().losses != entry.getValue().wins || entry.getValue().draws > 0)
					syncAmazonAchievement(activity, entry.getKey(), entry.getValue().label, gameClient);
			}
		}
		saveStore(activity);
	}
	
    private String getSaveDirectory() 
    {
    	return useExternalStorage 
                        ? GlobalData.getInstance().getContext().getExternalFilesDir(null).toString()
                        : GlobalData.getInstance().getContext().getFilesDir().toString();            
    }

    public void saveStore(Activity activity) 
    {
        try 
        {
            // Creates the directory first so the FileWriter can open storeData.txt on a first run.
            File file = new File(getSaveDirectory());
            file.mkdirs();

            BufferedWriter writer = new BufferedWriter(new FileWriter(getSaveDirectory()+"/storeData.txt"));
        	com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        	Type jsonType = new ProgressTypeToken(this).getType();
        	// The whole store is serialized as JSON into storeData.txt, replacing its previous
        	// contents.
        	gson.toJson(this.store, jsonType, new com.google.gson.stream.JsonWriter(writer));
            writer.close();
        } 
        catch (IOException e) 
        {
            // A write failure is shown to the user in a dialog; the in-memory store is kept as it
            // is.
            new AlertDialog.Builder(activity)
                    .setTitle(GlobalData.getResString(ResourceIds.storage_error))
                    .setMessage(GlobalData.getResString(ResourceIds.unable_to_write_saved_file_to_device_))
                    .setPositiveButton(GlobalData.getResString(ResourceIds.ok), null)
                    .show();
        }
    }

    private void loadStore()
    {
		try
		{
    		BufferedReader br = new BufferedReader(new FileReader(getSaveDirectory()+"/storeData.txt"));
    		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
    		Type jsonType = new ProgressMapTypeToken(this).getType();
	    	// Any exception from here on, including a missing file on first launch or unreadable
	    	// JSON, drops to the catch below, which starts an empty ProgressData.
	    	this.store = gson.fromJson(new com.google.gson.stream.JsonReader(br), jsonType);
		    
	    	// Arrays shorter than the current item type count or location count are grown, keeping
	    	// the old flags and leaving the new slots false. Example: six saved flags and eight
	    	// item types give a new array whose indexes 6 and 7 are false.
	    	if (store.levelFlags.length < GlobalData.getItemTypeCount())
	    	{
	    		boolean[] t = this.store.levelFlags;
	    		this.store.levelFlags = new boolean[GlobalData.getItemTypeCount()];
	    		Arrays.fill(this.store.levelFlags, false);
	    		for (int i = 0; i < t.length; ++i) this.store.levelFlags[i] = t[i]; 
	    	}		    
	    	
	    	if (store.itemFlags.length < GlobalData.getInstance().locations.size())
	    	{
	    		boolean[] t = this.store.itemFlags;
	    		this.store.itemFlags = new boolean[GlobalData.getInstance().locations.size()];
	    		Arrays.fill(this.store.itemFlags, false);
	    		for (int i = 0; i < t.length; ++i) this.store.itemFlags[i] = t[i]; 
	    	}
	    	
	    	if (GlobalData.isGoogleStore())
	    	{
	    		HashMap<String, ProgressEntry> temp = new HashMap<String, ProgressEntry>(); // replace underscores with dashes
	    		for (Map.Entry<String, ProgressEntry> entry: store.entries.entrySet()) 
	    		{
	    			String s = entry.getKey();
	    			if (s.contains("_")) temp.put(s.replace('_', '-'), entry.getValue());
	    			else temp.put(s, entry.getValue());
	    		}    		
	    		// Entries are collected in temp and copied back because keys cannot be renamed
	    		// while the map is being iterated.
	    		store.entries.clear(); 
	    		for (Map.Entry<String, ProgressEntry> entry : temp.entrySet()) store.entries.put(entry.getKey(), entry.getValue());
	    	}
	    	
	    	br.close();
		}
		catch (Exception e)
		{
		    // don't worry, file doesn't necessarily exist first time app installed	
			this.store = new ProgressData();			
		}
    }

}
