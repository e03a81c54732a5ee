/*
 * Plays a single-player week and checks the save files under savedata/singleplayer. slotsinfo.txt
 * is a JSON list of slot names, and each numbered slot directory holds gameData.txt. The slot is
 * then listed in a new run, continued with the same turn, cash and company, and removed through
 * long press and yes. Two more tests check that a missing slots file gives no slots, that a
 * corrupt one throws JsonSyntaxException, and that corrupt game data offers to delete its slot.
 */
package com.ixmetra.profiteer_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/** Job 2: a single-player game in its save slot. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private static File slots() {
		// Slot 0's files live under this directory's "0" subdirectory, next to slotsinfo.txt.
		return new File(GlobalData.getInstance().getFilesDir(), "savedata/singleplayer");
	}

	/** The menu's list of single-player slots, as the player opens it. */
	private static ViewGroup slotList(ProfiteerManager manager) {
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		// Tips are closed after the play button so the list can be reached.
		Play.closeTips(manager);
		return (ViewGroup) AppStart.view(manager, ViewIds.playMenu);
	}

	private static void write(File file, String text) throws IOException {
		// Parent directories are created first so a slot file can be written before any save
		// exists. Any existing file is overwritten.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	@Test
	public void aWeekIsSavedListedContinuedAndRemoved() throws IOException {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.startGame(manager);
		// The name is read before the week is played, which is the name the list must show later.
		String name = SaveSlotManager.getInstance().slots.get(0);
		ProfiteerFragment hub = Play.week(manager);
		int cash = GlobalData.getCurrentTruck().getOwnerCash();
		String company = GlobalData.getCurrentTruck().getOwner().getTitle();
		// One played week moves the turn from 1 to 2.
		assertEquals(2, GlobalData.getInstance().turn);
		// leaving the hub saves the game
		AppStart.click(hub.getView().findViewById(ViewIds.MarketButton));

		JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(
				new File(slots(), "0/gameData.txt").toPath()))).getAsJsonObject();
		assertEquals(2, saved.get("gameTurn").getAsInt());
		// Whitespace is stripped, so formatting does not matter. For example, [ "Ann" ] becomes
		// ["Ann"].
		assertEquals("[\"" + name + "\"]", new String(Files.readAllBytes(new File(slots(), "slotsinfo.txt").toPath())).replaceAll("\\s", ""));

		// a new run of the app lists the slot and continues the game from it
		Play.restart();
		manager = AppStart.start();
		Play.closeTips(manager);
		ViewGroup list = slotList(manager);
		// The list has two children: the saved slot and the new-game entry.
		assertEquals(2, list.getChildCount());
		assertEquals(name, ((Button) list.getChildAt(0)).getText().toString());
		AppStart.click(list.getChildAt(0));
		// Dialogs that appear on load are dismissed before the state is checked.
		Play.okayAll(manager);
		assertEquals(2, GlobalData.getInstance().turn);
		assertEquals(cash, GlobalData.getCurrentTruck().getOwnerCash());
		assertEquals(company, GlobalData.getCurrentTruck().getOwner().getTitle());

		// removing the slot: long press, yes
		Play.restart();
		manager = AppStart.start();
		Play.closeTips(manager);
		list = slotList(manager);
		list.getChildAt(0).performLongClick();
		AppStart.idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// Removal deletes the slot's directory and its name. The list keeps only the new-game
		// entry.
		assertFalse(new File(slots(), "0").exists());
		assertEquals("[]", new String(Files.readAllBytes(new File(slots(), "slotsinfo.txt").toPath())).replaceAll("\\s", ""));
		assertEquals(1, list.getChildCount());
	}

	@Test
	public void aMissingSlotsFileIsNoSlotsAndACorruptOneIsNotRead() throws IOException {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.closeTips(manager);
		// nothing saved yet: only "new game"
		assertEquals(1, slotList(manager).getChildCount());
		assertTrue(SaveSlotManager.getInstance().slots.isEmpty());

		// loadSlotsInfo catches only IOException: Gson's error reaches the caller
		write(new File(slots(), "slotsinfo.txt"), "not a list");
		try {
			SaveSlotManager.getInstance().setSlotType(SlotType.SinglePlayer);
			fail();
		} catch (JsonSyntaxException expected) {
		}
	}

	@Test
	public void corruptGameDataOffersToDeleteTheSlot() throws IOException {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.closeTips(manager);
		// The slots file names one slot, and its game data is cut off mid-object, so parsing fails
		// when the slot is tapped.
		write(new File(slots(), "slotsinfo.txt"), "[\"Ann\"]");
		write(new File(slots(), "0/gameData.txt"), "{\"version\":");
		AppStart.click(slotList(manager).getChildAt(0));

		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// Accepting the dialog removes both the directory and the slot's name.
		assertFalse(new File(slots(), "0").exists());
		assertTrue(SaveSlotManager.getInstance().slots.isEmpty());
	}
}
