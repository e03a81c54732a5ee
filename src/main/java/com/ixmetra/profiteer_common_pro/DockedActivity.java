package com.ixmetra.profiteer_common_pro;

import com.ixmetra.profiteer_common.data.GlobalData;

public class DockedActivity extends com.ixmetra.profiteer_common.dock.DockedActivity {
    /**
     * Always returns false, whatever the base class returned.
     */
    @Override
    protected boolean processWeekEnd() {
        // The base week-end processing runs first, so the turn read below is the value after it
        // has run.
        super.processWeekEnd();
        // When the game state is already 7, no milestone event is sent and the state is left alone.
        if (GlobalData.getGameState() != 7) {
            int turn = GlobalData.getInstance().turn;
            // Fires on turns 11, 21, 31 and so on: turn 11 gives (11 - 1) % 10 == 0, while turn 1
            // is excluded by turn > 1.
            if (turn > 1 && (turn - 1) % 10 == 0) {
                GlobalData.sendEvent("game", "status", "turn " + String.valueOf(turn));
                GlobalData.setGameState(6);
            }
        }

        return false;
    }
}
