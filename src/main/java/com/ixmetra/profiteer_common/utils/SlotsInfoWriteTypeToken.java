/*
 * Gson type token for ArrayList<String>, used when writing slot names to slotsinfo.txt; the owner
 * is only stored.
 */
package com.ixmetra.profiteer_common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SlotsInfoWriteTypeToken extends TypeToken<ArrayList<String>> {
    SlotsInfoWriteTypeToken(SaveSlotManager owner) {
        this.owner = owner;
    }
    final SaveSlotManager owner;
}
