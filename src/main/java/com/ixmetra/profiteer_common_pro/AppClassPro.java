/*
 * Binds the GlobalData screen hooks to this package's activities: home goes to DockedActivity,
 * game to GarageActivity, settings to GarageUpgradeActivity and help to Profiteer, while the stats
 * and purchase hooks return null.
 */
package com.ixmetra.profiteer_common_pro;

import com.ixmetra.profiteer_common.data.GameDataLoader;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.frontend.Profiteer;
import com.ixmetra.profiteer_common.garage.GarageUpgradeActivity;

// Pro Specialization of app class
public abstract class AppClassPro extends GlobalData {
    @Override
    protected Class<?> getHomeActivityClass() {
        return DockedActivity.class;
    }

    @Override
    protected Class<?> getGameActivityClass() {
        return GarageActivity.class;
    }

    @Override
    protected Class<?> getSettingsActivityClass() {
        return GarageUpgradeActivity.class;
    }

    @Override
    protected Class<?> getHelpActivityClass() {
        return Profiteer.class;
    }

    @Override
    protected Class<?> getStatsActivityClass() {
        return null;
    }

    @Override
    protected Class<?> getPurchaseActivityClass() {
        // The full game sells nothing, so this flavour has no purchase screen.
        return null;
    }

    @Override
    protected GameDataLoader createGameServices() {
        // Hands back the one shared ItemCatalog rather than a new loader, so repeated calls yield
        // the same object.
        return ItemCatalog.getInstance();
    }
}
