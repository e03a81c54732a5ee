/*
 * Names a rank from thresholds loaded once from game services into ranks; in tutorial mode it
 * always returns the trainee string.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class RankTable {
    static final List<RankEntry> ranks = new ArrayList<>();

    static {
        GlobalData.getGameServices().loadRanks(ranks);
    }

    public static String getRankName(int myRank) {

        if(!GlobalData.getInstance().tutorial) {
            int i = 1;
            // With thresholds 0, 100 and 500, a value of 300 stops at i = 2 and returns the middle
            // name; values above 500 return the last.
            while (myRank > ranks.get(i).threshold) {
                i++;
                if (i == ranks.size())
                    break;
            }

            return ranks.get(i - 1).name;
        } else {
            return GlobalData.getResString(ResourceIds.trainee);
        }

    }
}
