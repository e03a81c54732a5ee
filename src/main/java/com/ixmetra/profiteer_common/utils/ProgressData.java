/*
 * Groups per-game progress flags: one per element of the global locations list, eight state flags
 * and one per item type, all false at construction, plus a name-to-entry map and two counters that
 * start at zero.
 */
package com.ixmetra.profiteer_common.utils;

import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.Arrays;
import java.util.HashMap;

 public class ProgressData{
     public ProgressData(){
         Arrays.fill(itemFlags,false);
         itemCount =0;
         pageIndex =0;
         stateFlags = new boolean[8];
         Arrays.fill(stateFlags,false);
         levelFlags = new boolean[GlobalData.getItemTypeCount()];
         Arrays.fill(levelFlags,false);
     }
    final HashMap<String,ProgressEntry> entries = new HashMap<>();

    /** One flag per element of the global item list.*/
    boolean[] itemFlags = new boolean[GlobalData.getInstance().locations.size()];
     int itemCount;
    int pageIndex;

    final boolean stateFlags[];

     boolean levelFlags[];
 }
