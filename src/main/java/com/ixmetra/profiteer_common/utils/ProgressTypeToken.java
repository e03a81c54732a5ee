package com.ixmetra.profiteer_common.utils;

import com.google.gson.reflect.TypeToken;

/** Type marker suited for (de)serialization as JSON.*/
class ProgressTypeToken extends TypeToken<ProgressData> {
    /**
     * Gson reads the generic argument from the anonymous-free subclass, so ProgressData is the
     * type this token reports.
     */
    ProgressTypeToken(AchievementManager owner){
        this.owner =owner;
    }

    final AchievementManager owner;
}
