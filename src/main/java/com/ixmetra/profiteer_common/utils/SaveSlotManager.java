/*
 * Stores and loads games in numbered slot directories under the app's internal files folder, one
 * folder per slot type, with the slot names kept as a JSON list in slotsinfo.txt. setSlotType must
 * be called with a defined type before any path is built, since getBaseDir and getSlotDir throw on
 * Undefined; that call also loads the name list. For local types the whole GlobalData singleton is
 * written to and read from gameData.txt with Gson and the registered adapters; for Online the same
 * JSON travels as bytes through the turn-based match instead of a file. The public load and save
 * paths skip tutorial games.
 */
package com.ixmetra.profiteer_common.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixmetra.profiteer_common.OnProfiteerListener;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.GlobalDataJsonAdapter;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.ItemSlotsJsonAdapter;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.data.PlanetJsonAdapter;
import com.ixmetra.profiteer_common.data.Upgrades;
import com.ixmetra.profiteer_common.data.UpgradesJsonAdapter;
import com.ixmetra.profiteer_common.events.EventSerializer;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Inventory;
import com.ixmetra.profiteer_common.player.InventoryAdapter;
import com.ixmetra.profiteer_common.player.PlayerJsonAdapter;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.player.TruckJsonAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Singleton to write or read data used to play the game.
 */
public class SaveSlotManager {
    /**
     * Created lazily by getInstance and not reset anywhere in this class.
     */
    private static SaveSlotManager instance = null;

    /**
     * Filled with the files folder and the type's folder name, e.g.
     * <files>/savedata/singleplayer/.
     */
    private final String slotDirFormat = "%1$s/savedata/%2$s/";
    /**
     * Adds the slot index as a subfolder, e.g. <files>/savedata/passaround/3/.
     */
    private final String slotEntryDirFormat = "%1$s/savedata/%2$s/%3$d/";
    private final boolean useExternalStorage = false;
    /**
     * isFull reports true once slots holds this many names.
     */
    private final int maxSlots = 10;
    private SlotType slotType = SlotType.Undefined;
    /**
     * Selects both the name in slots and the numbered directory built by getSlotDir.
     */
    private int slotIndex;
    /** The names of the savegames.*/
    public ArrayList<String> slots;
    /**
     * What the turn-based match returned from m() at load; updateSnapshot takes a turn only while
     * the match still returns this value, then replaces it with the next turn id.
     */
    private String savedMatchId;

    private SaveSlotManager() {
    }

    /**
     * Gets the only instance of the <c>SaveSlotManager</c> class.

     * @return The only instance of <c>SaveSlotManager</c> class.
     */
    public static SaveSlotManager getInstance() {
        if (instance == null)
            instance = new SaveSlotManager();

        return instance;
    }

    /**
     * Directory shared by every slot of the current type, where slotsinfo.txt lives; throws
     * UnknownError when no type is set.
     */
    private String getBaseDir() {
        if (slotType == SlotType.Undefined)
            throw new UnknownError("Undefined slot type");

        if (useExternalStorage)
            return String.format(slotDirFormat, GlobalData.getInstance().getContext().getExternalFilesDir(null), slotType.getFolderName());
        else
            return String.format(slotDirFormat, GlobalData.getInstance().getContext().getFilesDir(), slotType.getFolderName());
    }

    /**
     * Gets the savegame directory.

     * @return The savegame directory.
     */
    public String getSlotDir() {
        if (slotType == SlotType.Undefined)
            throw new UnknownError("Undefined slot type");

        if (useExternalStorage)
            return String.format(slotEntryDirFormat, GlobalData.getInstance().getContext().getExternalFilesDir(null), slotType.getFolderName(), slotIndex);
        else
            return String.format(slotEntryDirFormat, GlobalData.getInstance().getContext().getFilesDir(), slotType.getFolderName(), slotIndex);
    }


    /**
     * Sets a type to use for savegames.
     * @param slotType The savegame type.
     */
    public void setSlotType(SlotType slotType) {
        this.slotType = slotType;
        // Switching to Undefined keeps the previous slots list in memory; any defined type reloads
        // it from disk.
        if (slotType != SlotType.Undefined)
            loadSlotsInfo();
    }

    /**
     * Gets the savegame type.
     * @return The savegames type.
     */
    public SlotType getSlotType() {
        return slotType;
    }

    /**
     * A missing slotsinfo.txt means no saves yet and gives an empty list; other read errors are
     * only printed, leaving slots as it was.
     */
    private void loadSlotsInfo() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(getBaseDir() + "slotsinfo.txt"));
            GsonBuilder gson = new GsonBuilder();
            // SlotsInfoTypeToken supplies the ArrayList<String> type Gson needs to rebuild the
            // generic list.
            slots = gson.setPrettyPrinting().create().fromJson(new JsonReader(reader), new SlotsInfoTypeToken(this).getType());
            reader.close();
        } catch (FileNotFoundException e) {
            slots = new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveSlotsInfo() {
        try {
            // Creates the type directory first so that FileWriter can open the file on the very
            // first save.
            new File(getBaseDir()).mkdirs();
            BufferedWriter writer = new BufferedWriter(new FileWriter(getBaseDir() + "slotsinfo.txt"));
            GsonBuilder gson = new GsonBuilder();
            gson.setPrettyPrinting().create().toJson(slots, new SlotsInfoWriteTypeToken(this).getType(), new JsonWriter(writer));
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the selected savegame index.

     * @param index The selected savegame index.
     */
    public void setSlotIndex(final int index) {
        slotIndex = index;
    }

    /**
     * Gets the savegame index.

     * @return The savegame index.
     */
    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * For a file child the first delete succeeds; a non-empty child directory only goes away in
     * the recursive call after its contents are removed.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles()) {
                child.delete();
                deleteRecursively(child);
            }
        file.delete();
    }

    /**
     * Removes the selected savegame.
     */
    public void removeCurrentSlot() {
        // Online slots are left untouched.
        if (getSlotType() != SlotType.Online) {
            // The name is removed and slotsinfo.txt rewritten before the directories move, so
            // slots already has one entry fewer here.
            slots.remove(slotIndex);
            saveSlotsInfo();
            deleteRecursively(new File(getSlotDir()));
            // shift the directories of the following savegames down by one
            for (int index = slotIndex + 1; index < slots.size() + 1; index++) {
                setSlotIndex(index - 1);
                File before = new File(getSlotDir());
                setSlotIndex(index);
                File target = new File(getSlotDir());
                target.renameTo(before);
            }
        }
    }

    /**
     * Adds the name specified to as new savegame.
     * @param name The name for the new savegame.
     */
    public void addSlot(final String name) {
        // The new name goes at the end, so its directory index equals the old count; its files
        // appear when game data is first written.
        slots.add(name);
        saveSlotsInfo();
        setSlotIndex(slots.size() - 1); //select the new file
    }

    /**
     * Gets a value indicating, if the list of savegames is full.
     * @return <b>True</b>, if no more savegame can be created, otherwise <b>false</b>.
     */
    public boolean isFull() {
        return slots.size() >= maxSlots;
    }

    /**
     * Reads the saved state into GlobalData; for Online it also records what the match returns
     * from m(), which updateSnapshot later compares against.
     */
    public void loadGameData(OnProfiteerListener holder) throws IOException {
        if (!GlobalData.getInstance().tutorial) {
            readGameData(holder);
            if (getSlotType() == SlotType.Online) {
                savedMatchId = holder.getTurnBasedMatch().m();
            }
        }
    }

    /**
     * Online gives the JSON bytes; other types write gameData.txt and get null back, as does a
     * tutorial game.
     */
    public byte[] getGameDataBytes() {
        return !GlobalData.getInstance().tutorial ? writeGameDataJson() : null;
    }

    /**
     * Online games are saved only by taking a turn through updateSnapshot.
     */
    public void saveGameData(OnProfiteerListener holder) {
        if (getSlotType() != SlotType.Online)
            updateSnapshot(holder, null);
    }

    /**
     * Local types just rewrite gameData.txt and ignore nextTurnID; Online takes a turn only when
     * the match still returns savedMatchId from m(), so each recorded value allows at most one
     * turn.
     */
    public void updateSnapshot(OnProfiteerListener holder, String nextTurnID) {
        if (!GlobalData.getInstance().tutorial) {
            if (getSlotType() != SlotType.Online)
                writeGameDataJson();
            else {
                if (holder.getTurnBasedMatch() != null && holder.getTurnBasedMatch().m() != null && (holder.getTurnBasedMatch().m().equals(savedMatchId))) {
                    // savedMatchId changes before the turn is sent, so a repeated call with the
                    // old value does not send a second turn.
                    savedMatchId = nextTurnID;
                    // The callback hands the result back to the holder via setTurnBasedMatch.
                    com.google.android.gms.games.Games.TurnBasedMultiplayer.takeTurn(holder.getApiClient(), holder.getTurnBasedMatch().c(), writeGameDataJson(), nextTurnID).setResultCallback(
                            new SnapshotUpdateCallback(this,holder));
                }
            }
        }
    }

    /**
     * Online builds the JSON in memory and returns its bytes; other types create the slot
     * directory and write gameData.txt, returning null. IO errors are only printed.
     */
    private byte[] writeGameDataJson() {
        ByteArrayOutputStream stream= null;
        try {
            BufferedWriter writer;
            if (getSlotType() == SlotType.Online) {
                stream = new ByteArrayOutputStream();
                writer = new BufferedWriter(new OutputStreamWriter(stream));
            } else {
                new File(getSlotDir()).mkdirs();
                writer = new BufferedWriter(new FileWriter(getSlotDir() + "gameData.txt"));
            }
            GsonBuilder gson = new GsonBuilder();

            // The same adapter set is registered in readGameData; both lists have to change
            // together for saved data to read back.
            gson.registerTypeAdapter(GlobalData.class, new GlobalDataJsonAdapter());
            gson.registerTypeAdapter(Inventory.class, new InventoryAdapter());
            gson.registerTypeAdapter(Planet.class, new PlanetJsonAdapter());
            gson.registerTypeAdapter(Company.class, new PlayerJsonAdapter());
            gson.registerTypeAdapter(Truck.class, new TruckJsonAdapter());
            gson.registerTypeAdapter(ItemSlots.class, new ItemSlotsJsonAdapter());
            gson.registerTypeAdapter(Upgrades.class, new UpgradesJsonAdapter());
            gson.registerTypeAdapter(GameEvent.class, new EventSerializer());

            gson.create().toJson(GlobalData.getInstance(), GlobalData.class, new JsonWriter(writer));
            // Closing flushes the buffered writer; the byte array read below holds the full JSON
            // only after this.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream != null ? stream.toByteArray() : null;
    }

    /**
     * Online reads the bytes the match returns from n(); a missing local gameData.txt raises
     * FileNotFoundException to the caller.
     */
    private void readGameData(OnProfiteerListener holder) throws IOException {
        BufferedReader reader;
        if (getSlotType() == SlotType.Online) {
            final ByteArrayInputStream stream = new ByteArrayInputStream(holder.getTurnBasedMatch().n());
            reader = new BufferedReader(new InputStreamReader(stream));
        } else {
            reader = new BufferedReader(new FileReader(getSlotDir() + "gameData.txt"));
        }

        final GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(GlobalData.class, new GlobalDataJsonAdapter());
        gson.registerTypeAdapter(Inventory.class, new InventoryAdapter());
        gson.registerTypeAdapter(Planet.class, new PlanetJsonAdapter());
        gson.registerTypeAdapter(Company.class, new PlayerJsonAdapter());
        gson.registerTypeAdapter(Truck.class, new TruckJsonAdapter());
        gson.registerTypeAdapter(ItemSlots.class, new ItemSlotsJsonAdapter());
        gson.registerTypeAdapter(Upgrades.class, new UpgradesJsonAdapter());
        gson.registerTypeAdapter(GameEvent.class, new EventSerializer());

        // The object fromJson returns is not kept.
        gson.create().fromJson(new JsonReader(reader), GlobalData.class);

        reader.close();
    }
}
