/*
 * Drives the news screen the way a player does: AppStart.start boots the app, Hub.open shows the
 * hub, its News button opens the screen, and clicks, long presses and a draw pass act on real
 * views under Robolectric. One test sorts bus.textEvents into four channels by kind and planet and
 * pages through each with the up button, comparing shown text with what textOf produces for the
 * same event. The others check the graph's value range per player line and how tapping a player
 * icon toggles focus. Game state comes from GlobalData.getInstance, which the tests change before
 * opening the screen.
 */
package com.ixmetra.profiteer_common.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.events.DemandIncreaseEvent;
import com.ixmetra.profiteer_common.events.EventManager;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.events.WarpEvent;
import com.ixmetra.profiteer_common.market.Hub;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the news channels, opened from the hub's News button, and a player's description. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** The text an event puts on a news panel. */
    static String textOf(GameEvent event, View anyView) {
        // The panel carries the two view ids that bindView fills; anyView only lends a Context, so
        // the expected text comes from the same binding the screen uses.
        LinearLayout panel = new LinearLayout(anyView.getContext());
        ImageView pic = new ImageView(anyView.getContext());
        pic.setId(ViewIds.newsDialogPic);
        TextView text = new TextView(anyView.getContext());
        text.setId(ViewIds.newsDialogText);
        panel.addView(pic);
        panel.addView(text);
        event.bindView(panel);
        return text.getText().toString();
    }

    @Test
    public void channelsShowTheEventsByKindAndAPlayerIconOpensItsDescription() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        Truck truck = GlobalData.getCurrentTruck();
        Planet here = truck.getCurrentLocation();
        EventManager bus = GlobalData.getInstance().eventBus;
        // A demand rise here and a warp on the current truck make sure the local and quirky
        // channels, indices 1 and 3, are not empty.
        bus.addLateEvent(new DemandIncreaseEvent(here));
        bus.addLateEvent(new WarpEvent(truck.getTruckID()));

        // financial news is kind 0, local and galactic are kind 1 here and elsewhere, the rest is quirky
        List<List<GameEvent>> channels = new ArrayList<List<GameEvent>>();
        for (int c = 0; c < 4; c++)
            channels.add(new ArrayList<GameEvent>());
        for (GameEvent event : bus.textEvents)
            channels.get(event.getKind() == 0 ? 0 : event.getKind() != 1 ? 3 : event.getPlanet() == here ? 1 : 2).add(event);
        assertTrue(channels.get(1).size() > 0 && channels.get(3).size() > 0);

        AppStart.click(hub.getView().findViewById(ViewIds.NewsButton));
        ProfiteerFragment news = AppStart.screen(manager);
        View up = news.getView().findViewById(ViewIds.channelUp);
        // The screen opens on the graph layout before any channel is chosen.
        assertEquals(View.VISIBLE, news.getView().findViewById(ViewIds.graphLayout).getVisibility());
        // Button order must match channel indices 0 to 3.
        int[] buttons = { ViewIds.financialButton, ViewIds.localButton, ViewIds.worldButton, ViewIds.quirkiesButton };
        for (int c = 0; c < 4; c++) {
            List<GameEvent> channel = channels.get(c);
            View button = news.getView().findViewById(buttons[c]);
            // Financial is always enabled; every other button only when its channel holds events.
            assertEquals(c == 0 || !channel.isEmpty(), button.isEnabled());
            if (!button.isEnabled())
                continue;
            AppStart.click(button);
            // the financial channel opens on the worth graph; its news follow
            for (int i = 0; i < channel.size(); i++) {
                // On the financial channel the first up click leaves the worth graph; other
                // channels open straight on their first event.
                if (i > 0 || c == 0) {
                    assertTrue(up.isEnabled());
                    AppStart.click(up);
                }
                assertEquals(View.VISIBLE, news.getView().findViewById(ViewIds.newsLayout).getVisibility());
                assertEquals(textOf(channel.get(i), up), Hub.text(news.getView(), ViewIds.newsDialogText));
            }
            // Up disables once the last event of a channel is shown.
            assertFalse(up.isEnabled());
        }

        // a long press on a player's icon opens that player's description
        Company rival = GlobalData.getInstance().players.get(1);
        // The child with id 1 inside linearLayout4 is taken as player 1's icon, matching rival.
        Hub.longClick(news.getView().findViewById(ViewIds.linearLayout4).findViewById(1));
        PlayerDescription description = Hub.find(manager, PlayerDescription.class);
        assertEquals(rival.getLabel(), Hub.text(description.getView(), ViewIds.dialog));
    }

    @Test
    public void aPlayersLineSpansItsOwnWorthAndOnlyAFlatLineIsWidened() {
        ProfiteerManager manager = AppStart.start();
        ProfiteerFragment hub = Hub.open(manager);
        int[] rising = GlobalData.getInstance().players.get(1).profitHistory;
        int[] flat = GlobalData.getInstance().players.get(2).profitHistory;
        // Player 1 goes from 1000 to 2000 after the first entry; player 2 stays at 3000 across all
        // 20 entries.
        for (int i = 0; i < 20; i++) {
            rising[i] = i == 0 ? 1000 : 2000;
            flat[i] = 3000;
        }
        AppStart.click(hub.getView().findViewById(ViewIds.NewsButton));
        NewsView graph = (NewsView) AppStart.screen(manager).getView().findViewById(ViewIds.newsDrawable);
        // The rising line spans exactly its own lowest and highest worth, 1000 to 2000.
        assertEquals(1000, graph.channels[1].minValue);
        assertEquals(2000, graph.channels[1].maxValue);
        // A flat line at 3000 is widened by 50 either way, to 2950 and 3050.
        assertEquals(2950, graph.channels[2].minValue);
        assertEquals(3050, graph.channels[2].maxValue);
    }

    @Test
    public void aTapOnAPlayerIconFocusesItsLineAndASecondTapShowsEveryone() {
        ProfiteerManager manager = AppStart.start();
        AppStart.click(Hub.open(manager).getView().findViewById(ViewIds.NewsButton));
        View news = AppStart.screen(manager).getView();
        NewsView graph = (NewsView) news.findViewById(ViewIds.newsDrawable);
        View icon = news.findViewById(ViewIds.linearLayout4).findViewById(1);
        // the screen is drawn before the player taps, as a phone draws it
        View window = manager.getWindow().getDecorView();
        // Drawing the window onto a bitmap its own size gives the views a draw pass before the
        // tap.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        AppStart.click(icon);
        // The first tap focuses player 1 and shows that name; the second clears focus to -1 and
        // shows the everyone label.
        assertEquals(1, graph.getFocus());
        assertEquals(GlobalData.getInstance().players.get(1).getName(), Hub.text(news, ViewIds.playerName));
        AppStart.click(icon);
        assertEquals(-1, graph.getFocus());
        assertEquals(news.getContext().getString(ResourceIds.everyone), Hub.text(news, ViewIds.playerName));
    }
}
