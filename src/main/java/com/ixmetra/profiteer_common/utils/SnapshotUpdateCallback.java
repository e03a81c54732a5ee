/*
 * Receives the result of a turn taken in SaveSlotManager.updateSnapshot and passes result.c() to
 * the holder's setTurnBasedMatch; the manager reference is stored but not used.
 */
package com.ixmetra.profiteer_common.utils;

import com.ixmetra.profiteer_common.OnProfiteerListener;

class SnapshotUpdateCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.multiplayer.turnbased.k> {
    private final OnProfiteerListener holder;
    SnapshotUpdateCallback(SaveSlotManager owner,OnProfiteerListener holder){
        this.manager = owner;
        this.holder =holder;
    }
    final SaveSlotManager manager;
    @Override
    public void onResult(com.google.android.gms.games.multiplayer.turnbased.k result) {
        holder.setTurnBasedMatch(result.c());
    }
}
