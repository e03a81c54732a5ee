/*
 * Checks the achievement progress file storeData.txt, a JSON object whose "entries" map is keyed
 * by the achievement's resource string. Docking at the first planet should record one step. The
 * entry is read back in a new run and, once the player signs in, sent and confirmed. The
 * ching-total checks test thresholds and the pass-around slot type.
 */
package com.ixmetra.profiteer_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 3: achievement progress in its file and on the achievements stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

	private static String galaxyExplorer() {
		return GlobalData.getResString(ResourceIds.achievement_galaxy_explorer);
	}

	/** The progress file: one entry per achievement. */
	private static JsonObject entry(String id) throws Exception {
		// The file is parsed again on each call, so it reflects the latest write.
		File file = new File(GlobalData.getInstance().getFilesDir(), "storeData.txt");
		return JsonParser.parseString(new String(Files.readAllBytes(file.toPath())))
				.getAsJsonObject().getAsJsonObject("entries").getAsJsonObject(id);
	}

	@Test
	public void planetsVisitedAreRecordedKeptAndSentWhenSignedIn() throws Exception {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.startGame(manager);
		// docking at the first planet is a step towards visiting all nine; nobody is signed in
		JsonObject explorer = entry(galaxyExplorer());
		// The entry holds 9 in rank and one step in draws, while nothing is signed in, so losses
		// stays 0.
		assertEquals(9, explorer.get("rank").getAsInt());
		assertEquals(1, explorer.get("draws").getAsInt());
		assertEquals(0, explorer.get("losses").getAsInt());
		assertEquals(GlobalData.getResString(ResourceIds.achievement_galaxy_explorer_text), explorer.get("label").getAsString());

		// a new run reads it back
		Play.restart();
		// After a restart the store is filled from the file, not from memory.
		ProgressEntry restored = AchievementManager.getInstance().store.entries.get(galaxyExplorer());
		assertEquals(1, restored.draws);

		// signed in, the next dock sends both planets' steps and they are confirmed
		manager = AppStart.start();
		Play.closeTips(manager);
		// The sign-in button's id comes from the pro build's R class, not from ViewIds.
		AppStart.click(AppStart.view(manager, R.id.sign_in_button));
		Play.startGame(manager);
		explorer = entry(galaxyExplorer());
		// After sign-in, draws is emptied to 0 and wins equals losses.
		assertEquals(0, explorer.get("draws").getAsInt());
		assertTrue(explorer.get("wins").getAsInt() >= 1);
		assertEquals(explorer.get("wins").getAsInt(), explorer.get("losses").getAsInt());
	}

	@Test
	public void chingTotalsUnlockEachThresholdOnce() throws Exception {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.startGame(manager);
		AchievementManager achievements = AchievementManager.getInstance();
		achievements.checkChingTotal(9999);
		// 9999 is below the first threshold, so no entry is created.
		assertEquals(null, achievements.store.entries.get(GlobalData.getResString(ResourceIds.achievement_ching_collector)));
		achievements.checkChingTotal(100000);
		achievements.checkChingTotal(100000);
		ProgressEntry collector = achievements.store.entries.get(GlobalData.getResString(ResourceIds.achievement_ching_collector));
		// Two calls at 100000 count twice in draws. The higher achievement stays absent at that
		// total.
		assertEquals(2, collector.draws);
		assertEquals(null, achievements.store.entries.get(GlobalData.getResString(ResourceIds.achievement_ring_a_ding_a_ching_ching)));

		// a pass-around game earns nothing
		SaveSlotManager.getInstance().setSlotType(SlotType.PassAround);
		// Even 1000000 creates no entry once the slot type is PassAround.
		achievements.checkChingTotal(1000000);
		assertEquals(null, achievements.store.entries.get(GlobalData.getResString(ResourceIds.achievement_ring_a_ding_a_ching_ching)));
	}
}
