/*
 * Gson type token for ArrayList<String>, used when reading slot names; the owner is only stored.
 */
package com.ixmetra.profiteer_common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SlotsInfoTypeToken extends TypeToken<ArrayList<String>> {
    SlotsInfoTypeToken(SaveSlotManager owner){
        this.owner = owner;
    }
    final SaveSlotManager owner;
}
