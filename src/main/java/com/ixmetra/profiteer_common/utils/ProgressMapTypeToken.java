package com.ixmetra.profiteer_common.utils;

import com.google.gson.reflect.TypeToken;

/** Type marker to read/write with JSON.*/
class ProgressMapTypeToken extends TypeToken<ProgressData> {
    /**
     * Despite the name, this token also describes ProgressData, not a map type.
     */
    ProgressMapTypeToken(AchievementManager owner){
        this.owner =owner;
    }

    final AchievementManager owner;
}
