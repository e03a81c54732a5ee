/*
 * Reports one truck's run-in with pirates. The outcome value, from 0 to 3, picks both the dialog
 * message and the news line from two parallel arrays in the same order: raid, looted, escaped,
 * cargo stashed. The outcome is not rolled here; it is read back from JSON or the stream, and the
 * id constructor leaves it at 0. fillReport records a pirate encounter for human owners before the
 * shared report runs.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.AchievementManager;

import java.io.DataInputStream;
import java.io.IOException;

class PirateEvent extends TruckEvent {

    /**
     * Must stay between 0 and 3, because it indexes the four-entry arrays directly.
     */
    int outcome;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        gson.addProperty("outcome", outcome);
    }

    public PirateEvent(JsonObject gson) {
        super(gson);
        this.outcome = gson.get("outcome").getAsInt();
    }

    public PirateEvent(DataInputStream dis) throws IOException {
        super(dis);
        this.outcome = dis.readInt();
    }

    public PirateEvent(int id) {
        super(id);
        advanceTurn();
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public String getName2() {
        return "Something";
    }

    @Override
    String getPendingText() {

        return null;
    }

    @Override
    String getMessage() {
        int[] insurgentStrings = {
                ResourceIds.event_pirateRaid,
                ResourceIds.event_piratesLooted,
                ResourceIds.event_piratesEscaped,
                ResourceIds.event_piratesCargoStashed
        };
        // For example, outcome 2 gives the escaped text.
        return GlobalData.getResString(insurgentStrings[outcome]);
    }

    @Override
    public int getPriority() {
        return RawIds.event_pirates;
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getResultText() {
        // This array must keep the same order as the message array so the news matches the dialog.
        int[] insurgentNews = {
                ResourceIds.event_pirateRaidNews,
                ResourceIds.event_piratesLootedNews,
                ResourceIds.event_piratesEscapedNews,
                ResourceIds.event_piratesCargoStashedNews
        };
        return GlobalData.getFormattedString(insurgentNews[outcome], truck.getOwner().getName());
    }

    @Override
    public void fillReport(EventReport activity) {
        // Only human owners count toward the achievement; the base report runs for every owner.
        if (truck.getOwner().isHuman()) {
            AchievementManager.getInstance().onPirateEncounter();
        }

        super.fillReport(activity);
    }

    @Override
    public int getEventId() {
        return 10;
    }
}
