/*
 * Pairs a fixed PlanetDefinition with mutable market quantities and stock, a map position and two
 * discounts. The constructor seeds each item's quantity randomly, biased by the definition's six
 * category biases, then restockItems rolls the stock. refreshMarket applies pending changes,
 * drifts each quantity randomly with a small pull toward the middle and a tenth of the bias, then
 * restocks. resetMarket does the same and also zeroes both discounts. Quantities are always
 * clamped to 0–100.
 */
package com.ixmetra.profiteer_common.data;

import android.graphics.Point;

import com.ixmetra.profiteer_common.market.MarketStock;
import com.ixmetra.profiteer_common.model.PlanetDefinition;
import com.ixmetra.profiteer_common.text.PlanetInfo;

public class Planet {
    public final PlanetDefinition data;
    public MarketStock market;
    /**
     * Package-private so that PlanetJsonAdapter can set it directly when loading.
     */
    Point position; // pos on map
    public int salesDiscount;
    public int upgradeDiscount;

    public Planet(final PlanetDefinition src) {
        data = src;

        market = new MarketStock();
        salesDiscount = 0;
        upgradeDiscount = 0;
        // Needs market created first. It also reads GlobalData's turn and itemFound through
        // restockItems, so those must be set before any Planet is built.
        initMarket();
    }

    public String getName() {
        return data.name;
    }

    public int getDockIcon() {
        return data.dockIcon;
    }

    public int getMusic() {
        return data.music;
    }

    public int getDockBackground() {
        return data.dockBackground;
    }

    public Point getPosition() {
        return position;
    }

    public int getNavIcon() {
        return data.navIcon;
    }

    public String getCode() {
        return data.code;
    }

    public String getDescription() {
        return data.description;
    }

    public float getPriceAfterDiscount(final int discount) {
        // Float division. For example, a fuel price of 50 with discount 10 gives 50 * 90 / 100.0 =
        // 45.0.
        return data.fuelPrice * (100 - discount) / 100.0f;
    }

    public void setPosition(final int x, final int y) {
        position = new Point(x, y);
    }

    void refreshMarket() {
        // Here the biases are divided by 10 (integer division), so a bias of 35 adds 3 per
        // refresh.
        final int[] guides = {
            data.categoryBias0 / 10,
            data.categoryBias1 / 10,
            data.categoryBias2 / 10,
            data.categoryBias3 / 10,
            data.categoryBias4 / 10,
            data.categoryBias5 / 10
        };

        market.applyPending();
        market.clearAllPending();
        for (int ii = 0; ii < GlobalData.getItemTypeCount(); ++ii) {
            // Adds a random offset in [-20, 21) and truncates toward zero. For example, 50 + 7.6
            // becomes 57.
            int value = (int) (market.getQuantity(ii) + (Math.random() * 41 - 20));
            // Quantities below 20 get one extra and those above 80 lose one, nudging them toward
            // the middle.
            if (market.getQuantity(ii) < 20) {
                ++value;
            } else if (market.getQuantity(ii) > 80) {
                --value;
            }

            // The bias is chosen by the item's category, then the value is clamped. For example,
            // 98 + 3 becomes 100.
            value = Math.min(100, Math.max(0, value + guides[PlanetInfo.getCategoryAt(ii)]));
            market.setQuantity(ii, value);
        }

        restockItems();
    }

    void restockItems() {
        for (int ii = 0; ii < GlobalData.getItemTypeCount(); ++ii) {
            // The base grows by one every four turns: turn 1 gives 80 and turn 9 gives 82. The
            // amount is then drawn from [0, 2 * base).
            final int base = 80 + ((GlobalData.getInstance().turn - 1) / 4);
            int amount = (int) (Math.random() * 2 * base);

            // No stock is offered with 80% chance when quantity is below 75, and with 70% chance
            // otherwise.
            if (market.getQuantity(ii) < 75) {
                if (Math.random() < 0.8)
                    amount = 0;
            } else {
                if (Math.random() < 0.7)
                    amount = 0;
            }

            // Items not yet found never get stock, whatever the rolls above gave.
            if (!GlobalData.getInstance().itemFound[ii])
                amount = 0;

            market.setStock(ii, amount);
        }
    }

    void resetMarket() {
        refreshMarket();
        salesDiscount = 0;
        upgradeDiscount = 0;
    }

    private void initMarket() {
        market.resetAll();
        final int[] guides = {
            data.categoryBias0,
            data.categoryBias1,
            data.categoryBias2,
            data.categoryBias3,
            data.categoryBias4,
            data.categoryBias5
        };

        for (int ii = 0; ii < GlobalData.getItemTypeCount(); ++ii) {
            // Initial quantity is a random 0–100 plus the full category bias, then clamped to
            // 0–100.
            int value = (int) (Math.random() * 101) + guides[PlanetInfo.getCategoryAt(ii)];
            value = Math.min(100, Math.max(0, value));

            market.setQuantity(ii, value);
        }

        restockItems();
    }
}
