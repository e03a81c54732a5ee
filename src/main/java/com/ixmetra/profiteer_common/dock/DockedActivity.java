/*
 * Runs the docked screen of a trading game in which trucks travel between planets, as a loop of
 * steps chosen by the shared game state in GlobalData. Each round, dispatchDockState runs one
 * step: week end, docking, arrival, the docked wait, departure, week start, final score or game
 * won. Unless that step returns true, it posts message 0 to handler for the next round. The steps
 * share a truck index and an event index, which act as cursors into the turn order and the event
 * lists. When a screen or the player must be waited on, the step returns true or sets handler to
 * null. onResult, a splash tap or onShow then post again. The dock buttons open other screens,
 * long presses run shortcuts, and leaderboard and turn-based match calls report scores and
 * results.
 */
package com.ixmetra.profiteer_common.dock;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.ixmetra.profiteer_common.AnimResources;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.bank.BankActivity;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.events.EventReport;
import com.ixmetra.profiteer_common.events.DemandIncreaseEvent;
import com.ixmetra.profiteer_common.events.FreddyFingersEvent;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.events.InterestPetitionTrigger;
import com.ixmetra.profiteer_common.events.LoanForeclosureEvent;
import com.ixmetra.profiteer_common.events.LoanPetitionSpawner;
import com.ixmetra.profiteer_common.events.PlanetEventSpawner;
import com.ixmetra.profiteer_common.events.PlanetTruckEvent;
import com.ixmetra.profiteer_common.events.PriceIncreaseEvent;
import com.ixmetra.profiteer_common.events.ShipFaultEvent;
import com.ixmetra.profiteer_common.events.TransportGuestsEvent;
import com.ixmetra.profiteer_common.events.WarpEvent;
import com.ixmetra.profiteer_common.market.MarketActivity;
import com.ixmetra.profiteer_common.navigate.NavigationActivity;
import com.ixmetra.profiteer_common.navigate.TravelActivity;
import com.ixmetra.profiteer_common.news.NewsActivity;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.RankTable;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.AchievementManager;
import com.ixmetra.profiteer_common.utils.FadeOverlay;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SlotType;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses inherit the whole dock flow. The view fields at the end of the class are bound in
 * onCreateView, so any method that reads or writes them needs onCreateView to have run first.
 */
public abstract class DockedActivity extends ProfiteerFragment implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Carries the step loop. It is set to null to stop further posts and is rebuilt in onResult
     * for requests 6 and 7, so every send and removal in this class checks it for null first.
     */
    ActivityHandler handler = new ActivityHandler(this);

    /**
     * Drops any queued message 0, so that a step already scheduled does not run after the flow has
     * been stopped or redirected. Does nothing while handler is null.
     */
    protected void cancelPendingMessages()
    {
        if (handler!=null)
            handler.removeMessages(0);
    }

    /**
     * Binds every view field and wires the tutorial hints and listeners. It leaves the white
     * overlay shown and the info panel invisible. updateDockBackground later fades the overlay,
     * and updateInfoText makes the panel visible once real values have been written.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GlobalData.trackScreen("Docked Activity");
        View v = super.inflateLayout(inflater, container, LayoutIds.docked_activity);

        marketButton = (ImageButton)v.findViewById(ViewIds.MarketButton);
        navButton = (ImageButton)v.findViewById(ViewIds.NavButton);
        garageButton = (ImageButton)v.findViewById(ViewIds.GarageButton);
        bankButton = (ImageButton)v.findViewById(ViewIds.BankButton);
        newsButton = (ImageButton)v.findViewById(ViewIds.NewsButton);
        bankButtonRed=v.findViewById(ViewIds.BankButtonRed);
        bankButtonLayout=v.findViewById(ViewIds.bankButtonLayout);

        whiteScreen = (FadeOverlay)v.findViewById(ViewIds.WhiteScreen);
        // Starts covered, so no half-drawn dock appears before the first step decides what to
        // display.
        whiteScreen.show();

        dockPlanet = (LinearLayout)v.findViewById(ViewIds.DockPlanet);
        splashScreen = (FadeOverlay)v.findViewById(ViewIds.SplashScreen);
        splashStarfield = (RelativeLayout)v.findViewById(ViewIds.SplashStarfield);
        splashPlanet = (LinearLayout)v.findViewById(ViewIds.SplashPlanet);
        splashTruck = (LinearLayout)v.findViewById(ViewIds.SplashTruck);
        splashWeek = (TextView)v.findViewById(ViewIds.SplashWeek);
        splashWeekLayout=v.findViewById(ViewIds.SplashWeekLayout);
        splashName = (TextView)v.findViewById(ViewIds.SplashName);
        splashPlanetName = (TextView)v.findViewById(ViewIds.SplashPlanetName);

        // Tutorial hints are attached to the five buttons only after they are found. onShow
        // refreshes the hints each time the dock reappears.
        TutorialManager.getInstance().topLeftHint.setView(marketButton);
        TutorialManager.getInstance().topRightHint.setView(navButton);
        TutorialManager.getInstance().bottomLeftHint.setView(garageButton);
        TutorialManager.getInstance().bottomCenterHint.setView(bankButtonLayout);
        TutorialManager.getInstance().bottomRightHint.setView(newsButton);

        // The fragment handles all clicks and long presses itself and tells the buttons apart by
        // view id.
        marketButton.setOnClickListener(this);
        marketButton.setOnLongClickListener(this);
        navButton.setOnClickListener(this);
        navButton.setOnLongClickListener(this);
        garageButton.setOnClickListener(this);
        garageButton.setOnLongClickListener(this);
        bankButton.setOnClickListener(this);
        bankButton.setOnLongClickListener(this);
        newsButton.setOnClickListener(this);
        newsButton.setOnLongClickListener(this);

        // The splash gets only a click listener. Tapping it resumes the flow at arrival, as
        // handled in onClick.
        splashScreen.setOnClickListener(this);

        weekText = (TextView)v.findViewById(ViewIds.Week);
        nameText = (TextView)v.findViewById(ViewIds.Name);
        dockedAtText = (TextView)v.findViewById(ViewIds.DockedAt);
        cashText = (TextView)v.findViewById(ViewIds.Cash);
        cargoWorthText = (TextView)v.findViewById(ViewIds.CargoWorth);
        worthText = (TextView)v.findViewById(ViewIds.Worth);
        rankText = (TextView)v.findViewById(ViewIds.Rank);
        gameInfoLayout = (LinearLayout)v.findViewById(ViewIds.gameInfo);
        // Kept hidden until updateInfoText has filled it, so layout placeholder text never shows.
        gameInfoLayout.setVisibility(View.INVISIBLE);
        return v;
    }

    @Override
    public void onHide()
    {
        super.onHide();

        // Saves every time the dock is hidden, so leaving to another screen keeps progress; a
        // finished game whose slot has just been removed is not written back.
        SaveSlotManager saves = SaveSlotManager.getInstance();
        if (saves.slots == null || saves.getSlotIndex() < saves.slots.size())
            saves.saveGameData(listener);
    }

    @Override
    public void onShow()
    {
        super.onShow();

        TutorialManager.getInstance().topLeftHint.refresh();
        TutorialManager.getInstance().bottomRightHint.refresh();
        TutorialManager.getInstance().topRightHint.refresh();
        TutorialManager.getInstance().bottomCenterHint.refresh();
        TutorialManager.getInstance().bottomLeftHint.refresh();

        if (handler!=null)
        {
            handler.sendEmptyMessage(0);
        }

        updateDockBackground();
    }

    void updateBankButton()
    {
        // The red bank alert shows while debt exceeds the loan limit. The animation is started only once,
        // so repeat calls do not restart it.
        if (GlobalData.getCurrentTruck().getOwner().getDebt() > GlobalData.getCurrentTruck().getOwner().getLoanMax())
        {
            bankButtonRed.setVisibility(View.VISIBLE);

            if (bankButtonRed.getAnimation()==null)
            {
                Animation a = AnimationUtils.loadAnimation(getActivity(), AnimResources.fade_in_out_loop);
                bankButtonRed.startAnimation(a);
            }
        }
        else
        {
            // Clearing the animation lets a later alert start it again, because the branch above
            // only starts an animation when none is attached.
            bankButtonRed.setAnimation(null);
            bankButtonRed.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used once an online game is over. It raises paused, stops the loop for good by clearing
     * handler, and builds one ParticipantResult per active player in sorted order. It then passes
     * those results, the saved game bytes and the match's c() value to TurnBasedMultiplayer.a,
     * with TurnTakenCallback given the returned result.
     */
    final void submitMultiplayerResults()
    {
        // Raised first, so no click can open another screen while the results are sent.
        paused=true;

        cancelPendingMessages();
        handler=null;

        ArrayList<Company> players = GlobalData.getSortedActivePlayers();

        List<ParticipantResult> results = new ArrayList<ParticipantResult>();

        for (int i=0;i<players.size();i++)
        {
            // Value passed as the second ParticipantResult argument: 0 for the first company in
            // sorted order, 4 for any company whose gamePosition is 10000, and 1 otherwise. The
            // 10000 test wins even at index 0. The loop index goes in as the third argument.
            // Example: three players, the last with gamePosition 10000, give 0, 1 and 4.
            int placing = 1;

            if (players.get(i).gamePosition==10000)
                placing = 4;
            else if (i==0)
                placing = 0;

            results.add(new ParticipantResult(players.get(i).getTitle(),placing,i));
        }

        com.google.android.gms.games.Games.TurnBasedMultiplayer.a(listener.getApiClient(), listener.getTurnBasedMatch().c(), SaveSlotManager.getInstance().getGameDataBytes(), results).setResultCallback(new TurnTakenCallback(this));
    }

    /**
     * Moves on to the next truck or to week start. It discards any queued step so that the old
     * state is not run twice, then posts one fresh message 0 when the loop is live.
     */
    final void restartDockFlow()
    {
        advanceToNextDock();

        cancelPendingMessages();

        if (handler!=null)
            handler.sendEmptyMessage(0);
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event)
    {
        // Back always shows a confirm dialog and consumes the key. Online slots ask about
        // returning to the menu. Offline slots use the leave-tutorial wording while the tutorial
        // flag is set.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            SoundManager.getInstance().playBeep();

            if (SaveSlotManager.getInstance().getSlotType()== SlotType.Online)
            {
                ContinueLaterDialogListener listener = new ContinueLaterDialogListener(this);
                new AlertDialog.Builder(getActivity()).setMessage(ResourceIds.return_to_menu_).setPositiveButton(ResourceIds.yes,listener).setNegativeButton(ResourceIds.no,listener).show();
            }
            else
            {
                TutorialMenuDialogListener listener = new TutorialMenuDialogListener(this);
                new AlertDialog.Builder(getActivity()).setMessage(GlobalData.getInstance().tutorial? ResourceIds.leave_tutorial_: ResourceIds.return_to_menu_).setPositiveButton(ResourceIds.yes,listener).setNegativeButton(ResourceIds.no,listener).show();
            }

            return true;
        }

        return super.handleKey(keyCode, event);
    }

    @Override
    public void onClick(View v)
    {
        // paused blocks all clicks while the flow is busy or another screen is opening. Every
        // recognised button sets it again before acting, and clearBusyFlag lowers it when the dock
        // is waiting for input.
        if (!paused)
        {
            SoundManager.getInstance().playBeep();

            int id = v.getId();

            if (id == ViewIds.MarketButton)
            {
                paused = true;
                replaceFragment(MarketActivity.class);
            }
            else if (id == ViewIds.NavButton)
            {
                paused = true;
                // Navigation is opened with request 2 instead of replacing the dock. Its result
                // therefore comes back to onResult, where a non-zero result makes the truck
                // depart.
                openFragment(NavigationActivity.class, 2);
            }
            else if (id == ViewIds.GarageButton)
            {
                paused = true;
                // The garage screen class is taken from GlobalData.getGameClass().
                replaceFragment(GlobalData.getGameClass());
            }
            else if (id == ViewIds.BankButton)
            {
                paused = true;
                replaceFragment(BankActivity.class);
            }
            else if (id == ViewIds.NewsButton)
            {
                paused = true;
                replaceFragment(NewsActivity.class);
            }
            else if (id == ViewIds.SplashScreen)
            {
                // Tapping the splash fades it out and sets state 2, so the next posted step
                // handles arrival for the truck the splash showed.
                paused = true;
                splashScreen.fadeOut();
                GlobalData.setGameState(2);

                if (handler!=null)
                    handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Returning false while paused leaves the press unconsumed.
        if (paused)
            return false;

        SoundManager.getInstance().playBeep();

        Truck truck = GlobalData.getCurrentTruck();

        int id = v.getId();

        if (id == ViewIds.MarketButton)
        {
            // The market tip is marked seen only when there was cargo to sell.
            if (truck.inventory.total()>0)
                Tips.markTipSeen(Tips.TIP_MARKET_SHORTCUT);

            // The shortcut runs when the tutorial does not take over the press, or when the
            // tutorial has shortcuts enabled. The garage and bank branches use the same rule.
            if (!TutorialManager.getInstance().process(this, TutorialSection.MARKETLONGPRESS) || TutorialManager.getInstance().isShortcutEnabled())
            {
                truck.sellCargo();
                updateInfoText();
            }
        }
        else if (id == ViewIds.NavButton)
        {
            // Navigation has no shortcut, so the press is left unconsumed.
            return false;
        }
        else if (id == ViewIds.GarageButton)
        {
            if (!TutorialManager.getInstance().process(this, TutorialSection.GARAGELONGPRESS) || TutorialManager.getInstance().isShortcutEnabled())
            {
                // Fuel still needed before refuelling. The tip counts only if refuelFull lowered
                // that figure, meaning some fuel was actually bought. Example: 30 needed before
                // and 0 after marks the tip.
                int r = truck.getRefuelAmount();
                truck.refuelFull();

                if (truck.getRefuelAmount() < r)
                    Tips.markTipSeen(Tips.TIP_FUEL_SHORTCUT);

                updateInfoText();
            }
        }
        else if (id == ViewIds.BankButton)
        {
            // max is company cash plus remaining loan room plus truck cash. It equals the truck
            // cash exactly when cash + loanMax - debt is zero. Example: cash 100, loan limit 500
            // and debt 600 give max equal to truck cash, so withdraw is false and the else branch
            // runs.
            int max = truck.getOwner().getCash()+truck.getOwner().getLoanMax()-truck.getOwner().getDebt()+truck.getOwnerCash();
            Bundle args = new Bundle();
            args.putBoolean("withdraw",max!=truck.getOwnerCash());

            if (!TutorialManager.getInstance().processSection(this,TutorialSection.BANKLONGPRESS,args) || TutorialManager.getInstance().isShortcutEnabled())
            {
                int os = truck.getOwner().getCashInHand();

                // When the company has room to draw on, profit collection, route sharing and
                // upkeep run in that order. Otherwise only route sharing and unloadAll run.
                if (max!=truck.getOwnerCash())
                {
                    truck.collectProfit();
                    truck.shareRoute();
                    truck.payUpkeep();
                }
                else
                {
                    truck.shareRoute();
                    truck.unloadAll();
                }

                // The tip counts as seen only if the shortcut changed the cash in hand.
                if (truck.getOwner().getCashInHand()!=os)
                    Tips.markTipSeen(Tips.TIP_BANK_SHORTCUT);

                updateInfoText();
                // The debt alert is refreshed after the shortcut, because the company's money may
                // have changed.
                updateBankButton();
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Redraws the dock for the current truck's planet and shows the info panel and ship icons. The
     * white overlay fades only when it is fully shown and the state is not 4, so a departing truck
     * stays covered.
     */
    private void updateDockBackground()
    {
        // The dock is drawn only for an human owner outside the week-start (5) and game-won
        // (7) states. Otherwise the white overlay covers the screen.
        if (GlobalData.getCurrentTruck().getOwner().isHuman() && GlobalData.getGameState() != 5 && GlobalData.getGameState() != 7)
        {
            Planet currentLocation = GlobalData.getCurrentTruck().getCurrentLocation();

            RelativeLayout layout = (RelativeLayout)getView().findViewById(ViewIds.Dock);
            layout.setBackgroundResource(currentLocation.getDockBackground());

            // inJustDecodeBounds makes decodeResource read only the icon's size into outWidth and
            // outHeight, without loading the bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), currentLocation.getDockIcon(), options);

            int w = options.outWidth;
            int h = options.outHeight;

            // Weights place the icon at the bottom right of an 854 by 480 frame. The top and
            // bottom rows share height as 480 - h to h, and the bottom row splits width as 854 - w
            // to w. Example: a 200 by 120 icon gets the bottom quarter of the height and 200/854
            // of the width.
            LinearLayout.LayoutParams topPlan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 480-h);
            LinearLayout top = new LinearLayout(getActivity());
            top.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams bottomPlan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, h);
            LinearLayout bottom = new LinearLayout(getActivity());
            bottom.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams leftPlan = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,854-w);
            LinearLayout left = new LinearLayout(getActivity());
            left.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams rightPlan = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, w);
            ImageView right = new ImageView(getActivity());
            right.setScaleType(ImageView.ScaleType.FIT_XY);
            right.setImageResource(currentLocation.getDockIcon());

            bottom.addView(left,leftPlan);
            bottom.addView(right,rightPlan);

            // Old rows are removed first, so repeated calls do not stack views.
            dockPlanet.removeAllViews();
            dockPlanet.addView(top,topPlan);
            dockPlanet.addView(bottom,bottomPlan);

            updateInfoText();
            updateShipIcons();

            if (whiteScreen.isFullyVisible() && GlobalData.getGameState()!= 4)
                whiteScreen.fadeOut();
        }
        else
            whiteScreen.show();
    }

    /**
     * Fills the info panel from the current truck and its owner. The worth shown, the worth used
     * for rank and the rank name all come from owner.getExpenses().
     */
    private void updateInfoText()
    {
        Truck truck = GlobalData.getCurrentTruck();
        Company owner = truck.getOwner();

        weekText.setText(Integer.toString(GlobalData.getInstance().turn));
        int worth = owner.getExpenses();
        nameText.setText(new StringBuilder(String.valueOf(owner.getName())).append(getString(ResourceIds._the_)).append(RankTable.getRankName(worth)).toString());
        dockedAtText.setText(GlobalData.getCurrentTruck().getCurrentLocation().getName());
        cashText.setText(Integer.toString(truck.getOwnerCash()));
        int cargoWorth = truck.getInventoryValue();
        int cargoCost = truck.inventory.totalValue();
        // Shows market value followed by purchase cost, for example 1200 (bought for 900). A zero
        // value shows just 0.
        cargoWorthText.setText(cargoWorth==0? "0":(Integer.toString(cargoWorth)+" (" + getString(ResourceIds.bought_for_) + cargoCost+")"));
        worthText.setText(Integer.toString(worth));

        // Rank is 1 plus the number of other companies whose latest profit history entry, index
        // 19, is above this owner's worth. Example: rivals at 500, 800 and 300 against 600 give
        // rank 2. Ties do not lower the rank.
        int rank = 1;
        for (Company player : GlobalData.getInstance().players)
        {
            if (player!=owner && player.profitHistory[20-1]>worth)
                rank++;
        }

        // Rank is followed by the _of_ string and the count returned by
        // GlobalData.countInactivePlayers().
        rankText.setText(Integer.toString(rank)+ getString(ResourceIds._of_) +GlobalData.countInactivePlayers());

        gameInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Draws one icon per vehicle of the current owner into four fixed holders. The current truck
     * is drawn at full alpha with a selector overlay, the others at 192 of 255. Holders past the
     * vehicle count are emptied. The owner must have at most four vehicles, since holders has only
     * four slots.
     */
    private void updateShipIcons()
    {
        Truck currentTruck = GlobalData.getCurrentTruck();
        Company owner = currentTruck.getOwner();

        RelativeLayout[] holders= new RelativeLayout[]{(RelativeLayout)getView().findViewById(ViewIds.shipIconHolder1),(RelativeLayout)getView().findViewById(ViewIds.shipIconHolder2),(RelativeLayout)getView().findViewById(ViewIds.shipIconHolder3),(RelativeLayout)getView().findViewById(ViewIds.shipIconHolder4)};

        int i = 0;

        for (;i < owner.getVehicleCount();i++)
        {
            Truck truck = owner.getVehicle(i);

            ImageView icon = new ImageView(getActivity());
            // The drawable id comes from truck.getSlotCount().
            icon.setImageResource(truck.getSlotCount());
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setAdjustViewBounds(true);
            icon.setAlpha(truck==currentTruck? 255: 192);
            // Each holder is cleared before adding, so icons from an earlier call do not pile up.
            holders[i].removeAllViews();
            holders[i].addView(icon);

            if (truck==currentTruck)
            {
                ImageView selector = new ImageView(getActivity());
                selector.setImageResource(DrawableIds.garage_ship_selector);
                selector.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                selector.setAdjustViewBounds(true);
                holders[i].addView(selector);
            }
        }

        for (;i<4;i++)
        {
            holders[i].removeAllViews();
        }
    }

    /**
     * Handles the outcome of each screen opened with a request code. A result of 0 matters only
     * for requests 5 and 8. Any other result goes through the switch, and codes with no case
     * there, such as 1 and 4, do nothing.
     */
    @Override
    public void onResult(int request, int result, Bundle data)
    {
        if (result==0)
        {
            // Requests 5 and 8 come from the end-of-game screen and the game-won screens. Both
            // stop the music and the loop before the dock is left.
            if (request==5 || request==8)
            {
                paused=true;

                MusicPlayer.getInstance().fadeOut();
                cancelPendingMessages();
                handler=null;

                Bundle args = new Bundle();

                if (SaveSlotManager.getInstance().getSlotType()==SlotType.Online)
                {
                    args.putBoolean("onlineMenu",true);
                    // The string from the match's m() is compared with each locked company's
                    // title. The last company that matches is the one marked out of the game.
                    String playerName = listener.getTurnBasedMatch().m();
                    Company player = null;

                    for (Company company : GlobalData.getInstance().players)
                    {
                        if (company.isLocked() && company.getTitle()!=null && company.getTitle().equals(playerName))
                        {
                            player = company;
                        }
                    }

                    // If no company matches, nothing is marked, and the check below runs on the
                    // unchanged flags.
                    if (player!=null)
                        player.outOfGame=true;

                    boolean allFlaggedDirty=true;

                    // Results are submitted only after every locked company is out of the game. Otherwise
                    // snapshots are pushed for those still playing.
                    for (Company company : GlobalData.getInstance().players)
                    {
                        if (company.isLocked() && !company.outOfGame)
                        {
                            SaveSlotManager.getInstance().updateSnapshot(listener, company.getTitle());
                            allFlaggedDirty=false;
                        }
                    }

                    if (allFlaggedDirty)
                        submitMultiplayerResults();
                    else
                        replaceFragment(GlobalData.getHelpClass(),args);
                }
                else
                {
                    args.putBoolean("mainMenu",true);
                    // Offline, request 5 always deletes the save slot. Request 8 deletes it only
                    // when rulesType is 1, so a rulesType 0 game stays in its slot after the
                    // game-won screen.
                    if (request==5)
                        SaveSlotManager.getInstance().removeCurrentSlot();
                    else
                    {
                        if (GlobalData.getInstance().rulesType==1)
                        {
                            SaveSlotManager.getInstance().removeCurrentSlot();
                        }
                    }
                    replaceFragment(GlobalData.getHelpClass(), args);
                }
            }
        }
        else
        {
            // Non-zero results resume or redirect the flow according to which screen closed.
            switch (request)
            {
                // Request 0 is the arrival event report. The panel and icons are redrawn because
                // the event may have changed money or vehicles.
                case 0:
                    updateInfoText();
                    updateShipIcons();
                    break;
                // Request 2 is navigation. The overlay covers the dock, the truck departs, and
                // state 4 runs its departure events next.
                case 2:
                    whiteScreen.show();
                    GlobalData.getCurrentTruck().depart();
                    GlobalData.setGameState(4);
                    break;
                case 5:
                case 8:
                    // A non-zero result from the end screens puts the flow back to docking.
                    GlobalData.setGameState(1);
                    break;
                case 6:
                    // A single-player warning stopped the loop; closing it resumes the dock.
                    if (handler==null)
                        handler = new ActivityHandler(this);
                    break;
                case 7:
                    // After an elimination warning the game goes on while active players remain;
                    // a loop stopped for a single-player warning is resumed. Otherwise it ends:
                    // offline the slot is deleted, online the results are submitted.
                    if (GlobalData.countActivePlayers()>0)
                    {
                        if (handler==null)
                            handler = new ActivityHandler(this);
                        advanceToNextDock();
                    }
                    else
                    {
                        paused=true;

                        MusicPlayer.getInstance().fadeOut();

                        cancelPendingMessages();
                        handler=null;

                        if (SaveSlotManager.getInstance().getSlotType()!=SlotType.Online)
                        {
                            SaveSlotManager.getInstance().removeCurrentSlot();

                            Bundle args = new Bundle();
                            args.putBoolean("mainMenu",true);
                            replaceFragment(GlobalData.getHelpClass(),args);
                        }
                        else
                            submitMultiplayerResults();
                    }
                    break;
                // Request 9 is the multiplayer end-turn screen. The loop stops for good and the
                // help class opens with the onlineMenu flag.
                case 9:
                {
                    paused=true;

                    MusicPlayer.getInstance().fadeOut();

                    cancelPendingMessages();
                    handler=null;

                    Bundle args = new Bundle();
                    args.putBoolean("onlineMenu",true);
                    replaceFragment(GlobalData.getHelpClass(),args);
                }
                break;
                // Like request 9, this stops the loop and the music and opens the help class with
                // onlineMenu.
                case 10:
                {
                    paused=true;

                    cancelPendingMessages();

                    if (handler!=null)
                    {
                        handler=null;
                    }

                    MusicPlayer.getInstance().fadeOut();

                    Bundle args = new Bundle();
                    args.putBoolean("onlineMenu",true);
                    replaceFragment(GlobalData.getHelpClass(),args);
                }
                break;
            }
        }
    }

    /**
     * Re-enables clicks and long presses. It is called when the docked or splash screen is waiting
     * for the player.
     */
    void clearBusyFlag()
    {
        paused=false;
    }

    /**
     * This is the dock state machine. The game state picks the step: 0 ends the week, 1 docks, 2
     * handles arrival, 3 is the single-player dock, 4 handles departure, 5 starts the week, 6
     * submits the final score and 7 handles a won game.
     */
    final void dispatchDockState()
    {
        // A true clearView means the step is waiting on a screen or the player, so nothing more is
        // posted. A state outside 0 to 7 matches no case, keeps false, and only posts again.
        boolean clearView=false;

        switch (GlobalData.getGameState())
        {
            case 0:
                clearView = processWeekEnd();
                break;
            case 1:
                clearView = handleDockedState();
                break;
            case 2:
                clearView = handleArrivalState();
                break;
            case 3:
                clearView = handleSinglePlayerDock();
                break;
            case 4:
                clearView = handleDepartureState();
                break;
            case 5:
                clearView = handleWeekStart();
                break;
            case 6:
                clearView = submitFinalScore();
                break;
            case 7:
                clearView = handleGameWon();
                break;
        }

        if (!clearView && handler!=null)
        {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds the warning text for an eliminated company and opens it with request 7, so closing it
     * goes through onResult case 7.
     */
    private void showEliminationWarning(Company eliminated)
    {
        Company bestRival = null;

        for (Company rival : GlobalData.getInstance().players)
        {
            // The nearest rival is the company still in the game with the smallest assets still above the
            // eliminated one's. The shortfall quoted is that gap, for example 1200 - 950 = 250.
            if (!rival.outOfGame && rival!=eliminated && rival.getAssets()>eliminated.getAssets())
            {
                if (bestRival==null)
                    bestRival=rival;
                else if (rival.getAssets()<bestRival.getAssets())
                    bestRival=rival;
            }
        }

        Bundle args = new Bundle();
        // The text quotes turn - 1 weeks and the count from GlobalData.countInactivePlayers().
        String warning = "After " +(GlobalData.getInstance().turn-1)+" weeks of glorious trading it seems such a shame that Freddy Fingers has unceremoniously kicked you out of the Fierce Fingers challenge! There are now " +GlobalData.countInactivePlayers() +" truckers left in the competition.";
        if (bestRival!=null)
            warning += "  In fact, if you'd have earned just " +(bestRival.getAssets() -eliminated.getAssets())+" Ching more, it would have been "+bestRival.getName()+" out of the competition instead of you!";
        args.putString("Warning", warning);
        openFragment(BankruptcyWarning.class, 7, args);
    }

    private void sortPlayersByWorth()
    {
        // Reorders truckTurnOrder in place with WorthComparator. The warp check, truck states and
        // truck cursor that follow all read this order.
        Collections.sort(GlobalData.getInstance().truckTurnOrder, new WorthComparator(this));
    }

    /**
     * Week-end step: advances the turn, schedules and advances events, rebuilds the turn order,
     * resets both cursors, shifts profit histories, checks achievements and the win rules, and
     * saves. It always returns false, so the loop goes straight on unless a warning has cleared
     * handler.
     */
    protected boolean processWeekEnd()
    {
        // Incremented before anything else, so every check below sees the new week.
        GlobalData.getInstance().turn++;

        GlobalData.getInstance().rollFoundItems();
        GlobalData.getInstance().refreshTrucks();

        if (!GlobalData.getInstance().tutorial && GlobalData.getInstance().turn > 1) // don't roll in tutorial mode, or during the first week
        {
            for (Planet planet : GlobalData.getInstance().pieces)
            {
                // The planet's index in the locations list picks the event type that is scheduled.
                // Indexes 2 and 6, any index above 8, and a planet whose data is missing from the
                // list (-1) add nothing.
                switch (GlobalData.getInstance().locations.indexOf(planet.data))
                {
                    case 0:
                        GlobalData.getInstance().eventBus.addEvent(new LoanPetitionSpawner(planet));
                        break;
                    case 1:
                        GlobalData.getInstance().eventBus.addEvent(new PlanetTruckEvent(planet));
                        break;
                    case 8:
                        GlobalData.getInstance().eventBus.addEvent(new DemandIncreaseEvent(planet));
                        break;
                    case 7:
                        GlobalData.getInstance().eventBus.addEvent(new ShipFaultEvent(planet));
                        break;
                    case 4:
                        GlobalData.getInstance().eventBus.addEvent(new PlanetEventSpawner(planet));
                        break;
                    case 5:
                        GlobalData.getInstance().eventBus.addEvent(new InterestPetitionTrigger(planet));
                        break;
                    case 3:
                        GlobalData.getInstance().eventBus.addEvent(new PriceIncreaseEvent(planet));
                        break;

                }
            }
        }

        // Events advance before the random roll and before onNewTurn, so the events added above
        // take part in this week's advance.
        GlobalData.getInstance().eventBus.advanceTurn();

        // Random events are skipped in the tutorial as well.
        if (!GlobalData.getInstance().tutorial)
            GlobalData.getInstance().eventBus.generateRandomEvents();

        // Only events already marked as happened receive onNewTurn.
        for (GameEvent event :  GlobalData.getInstance().eventBus.allEvents)
        {
            if (event.isHappened())
                event.onNewTurn();
        }

        sortPlayersByWorth();
        boolean warpCheck = false;

        // a truck sharing its planet with another company's truck may be warped
        for (int i = 0; i < GlobalData.getInstance().truckTurnOrder.size(); i++)
        {
            int index = GlobalData.getInstance().truckTurnOrder.get(i);
            Truck truck = GlobalData.getTruck(index);
            Company company = truck.getOwner();
            Planet planet = truck.getTargetPlanet();

            boolean visitCheck = true;

            // Only trucks earlier in the turn order are checked, so the first truck heading to a
            // planet is never warped. A later truck of a different company heading to the same
            // planet is warped when it carries item 4. Example: in order A1, B1 with one target,
            // only B1 can warp.
            for (int j = i-1; j>=0;j--)
            {
                Truck visitor = GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(j));

                if (visitor.getTargetPlanet()==planet && visitor.getOwner()!=company)
                    visitCheck=false;
            }

            if (!visitCheck && truck.miscellaneous.hasItem(4))
            {
                // travelDistance is zeroed and a WarpEvent is queued under the truck's global
                // index.
                truck.travelDistance= 0;
                GlobalData.getInstance().eventBus.addEvent(new WarpEvent(index));
                warpCheck=true;
            }
        }

        // The order is rebuilt after any warp, so the state loop and cursor below follow the
        // sorted order.
        if (warpCheck)
            sortPlayersByWorth();

        // Every truck is set to truck state 2 before the truck and event cursors restart at the
        // first truck and docking begins.
        for (Integer i : GlobalData.getInstance().truckTurnOrder)
        {
            GlobalData.getTruck(i).setTruckState(2);
        }

        GlobalData.resetTruckIndex();
        GlobalData.resetEventIndex();
        GlobalData.setGameState(1);

        for (Company company : GlobalData.getInstance().players)
        {
            int i=0;

            // Shifts the 20-entry history one place left, dropping index 0, then stores
            // getExpenses() at index 19. Example: [a, b, ..., t] becomes [b, ..., t, now].
            for (;i<20-1;i++)
            {
                company.profitHistory[i]=company.profitHistory[i+1];
            }

            company.profitHistory[i] = company.getExpenses();
        }

        for (Company company : GlobalData.getInstance().players)
        {
            if (company.isHuman())
            {
                for (int i=0;i<company.getVehicleCount();i++)
                {
                    AchievementManager.getInstance().checkTruckAchievements(company);
                }
            }
        }

        // getInterest is called for every company, including those out of the game, after the achievement
        // checks.
        for (Company company : GlobalData.getInstance().players)
        {
            company.refreshSnapshots();
        }

        if (!GlobalData.getInstance().tutorial && !GlobalData.isGameEnded())
        {
            // Win rules run only outside the tutorial and only while the game has not ended. Any
            // branch that ends the game sets state 7, so the next step shows the win screen.
            switch (GlobalData.getInstance().rulesType)
            {
                // rulesType 0 ends the game once any company's assets reach targetAmount. Scores
                // are submitted before endGame is called.
                case 0: // Ching Chase
                    for (Company company : GlobalData.getInstance().players)
                    {
                        if (company.getAssets() >=GlobalData.getInstance().targetAmount)
                        {
                            submitLeaderboardScores();
                            GlobalData.endGame();
                            GlobalData.setGameState(7);
                            // The label is "multiplayer game" online; otherwise difficulty 0 to 2
                            // picks Easy, Normal or Difficult from the inline array.
                            GlobalData.sendEvent((SaveSlotManager.getInstance().getSlotType() == SlotType.Online?"multiplayer game": "game ["+new String[]{"Easy","Normal","Difficult"}[GlobalData.getInstance().difficulty] +"]"), "status", "won Ching Chase " + GlobalData.getInstance().targetAmount + " [" + GlobalData.getInstance().turn + "]");
                        }
                    }
                    break;
                case 1: // Fierce Fingers
                    // For rulesType 1, targetAmount holds the number of weeks. The game ends when
                    // turn reaches weeks + 1, or when countInactivePlayers() returns 1.
                    int weeks=GlobalData.getInstance().targetAmount;

                    boolean endGame = false;

                    if (GlobalData.getInstance().turn==weeks+1)
                        endGame=true;
                    else if (GlobalData.countInactivePlayers()==1)
                        endGame=true;

                    if (endGame)
                    {
                        submitLeaderboardScores();
                        GlobalData.endGame();
                        GlobalData.setGameState(7);
                        GlobalData.sendEvent((SaveSlotManager.getInstance().getSlotType() == SlotType.Online?"multiplayer game": "game ["+new String[]{"Easy","Normal","Difficult"}[GlobalData.getInstance().difficulty] +"]"), "status", "won Furious Fingers [" + GlobalData.getInstance().turn + "]");
                    }
                    else
                    {
                        // Counts all companies and those still in the game. Both counts feed the
                        // drop-week formula.
                        int otherPlayers = GlobalData.getInstance().players.size();
                        int activePlayers=0;

                        for (Company company : GlobalData.getInstance().players)
                        {
                            if (!company.outOfGame)
                                activePlayers++;
                        }

                        int triggerWeek=0;

                        // With fewer than three companies, nobody is dropped early. Otherwise the
                        // drop week is weeks + 1 - (active - 2) * weeks / (players - 1) in integer
                        // arithmetic. Example: 20 weeks and 4 players give 21 - 40/3 = 8 with 4
                        // active, 21 - 20/3 = 15 with 3 active, and 21 with 2 active, which the
                        // end check above reaches first.
                        if (otherPlayers<3)
                            triggerWeek=weeks+1;
                        else
                            triggerWeek=weeks+1-(activePlayers-2)*weeks/(otherPlayers-1);

                        if (GlobalData.getInstance().turn==triggerWeek)
                        {
                            // Drops the company with the lowest assets among those still in. On a
                            // tie, the later one in the list is chosen, because of >=.
                            Company worstPlayer = null;

                            for (Company rival : GlobalData.getInstance().players)
                            {
                                if (!rival.outOfGame)
                                {
                                    if (worstPlayer==null)
                                        worstPlayer=rival;
                                    else if (worstPlayer.getAssets()>=rival.getAssets())
                                        worstPlayer=rival;
                                }
                            }

                            // Marking the loser out of the game first keeps the active count and the
                            // dispatch flow below consistent before any warning is shown.
                            worstPlayer.outOfGame=true;

                            GlobalData.getInstance().eventBus.addEvent(new FreddyFingersEvent(worstPlayer));

                            if (SaveSlotManager.getInstance().getSlotType()==SlotType.Online)
                            {
                                // Online, the loser is flagged just ousted as well as out of the game, so that
                                // handleDockedState shows that player the elimination warning on
                                // their own turn.
                                worstPlayer.justOusted=true;
                                worstPlayer.outOfGame=true;
                            }
                            else if (GlobalData.countActivePlayers()==0)
                            {
                                paused=true;
                                cancelPendingMessages();
                                handler=null;

                                showEliminationWarning(worstPlayer);
                            }
                        }
                    }

                    break;
            }
        }

        // Saved every week, after all the changes above.
        SaveSlotManager.getInstance().saveGameData(listener);

        return false;
    }

    /**
     * Docking step for the current truck. Non-human owners, and owners who are out but not just
     * ousted, skip straight to arrival. Otherwise it shows the splash for the truck's planet and,
     * for an online owner, decides whether to hand over. Past the early exits it returns true, so
     * the loop waits for a splash tap or another screen.
     */
    private boolean handleDockedState()
    {
        Truck truck = GlobalData.getCurrentTruck();

        if (!truck.getOwner().isHuman())
        {
            GlobalData.setGameState(2);
            return false;
        }
        else if (truck.getOwner().outOfGame && !truck.getOwner().justOusted)
        {
            GlobalData.setGameState(2);
            whiteScreen.show();
            return false;
        }

        Company playingCompany = null;

        // For an online owner, playingCompany is the locked company whose title equals the match's
        // m() string. It stays null when the owner is not locked.
        if (truck.getOwner().isLocked())
        {
            String playerName = listener.getTurnBasedMatch().m();

            for (Company company : GlobalData.getInstance().players)
            {
                if (company.isLocked() && company.getTitle()!=null && company.getTitle().equals(playerName))
                {
                    playingCompany = company;
                }
            }
        }

        // The splash is skipped only when playingCompany is out of the game and not just ousted.
        if (playingCompany==null || !playingCompany.outOfGame || playingCompany.justOusted)
        {
            splashScreen.setVisibility(View.VISIBLE);

            // Clicks are enabled here so that the splash tap can resume the flow.
            clearBusyFlag();

            if (whiteScreen.isFullyVisible())
                    whiteScreen.fadeOut();

            MusicPlayer.getInstance().play(truck.getCurrentLocation().getMusic());
            splashScreen.show();

            Planet currentLocation = truck.getCurrentLocation();

            splashStarfield.setBackgroundResource(currentLocation.getDockBackground());

            boolean demo=true;

            // demo stays true only when no earlier truck in this week's order has the same owner,
            // so the week number shows on that owner's first truck only. Example: order A1, B1, A2
            // shows it for A1 and B1 but not for A2.
            for (int i=GlobalData.getTruckIndex()-1; i>=0 ;i--)
            {
                if (GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(i)).getOwner()==truck.getOwner())
                    demo=false;
            }

            if (demo)
                splashWeekLayout.setVisibility(View.VISIBLE);
            else
                splashWeekLayout.setVisibility(View.GONE);

            splashWeek.setText(String.valueOf(GlobalData.getInstance().turn));
            splashName.setText(truck.getDisplayName());
            splashPlanetName.setText(currentLocation.getName());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), currentLocation.getDockIcon(), options);

            int w = options.outWidth;
            int h = options.outHeight;

            // Uses the same bottom-right placement as updateDockBackground, built into
            // splashPlanet.
            LinearLayout.LayoutParams topPlan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 480-h);
            LinearLayout top = new LinearLayout(getActivity());
            top.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams bottomPlan = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, h);
            LinearLayout bottom = new LinearLayout(getActivity());
            bottom.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams leftPlan = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,854-w);
            LinearLayout left = new LinearLayout(getActivity());
            left.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams rightPlan = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, w);
            ImageView right = new ImageView(getActivity());
            right.setScaleType(ImageView.ScaleType.FIT_XY);
            right.setImageResource(currentLocation.getDockIcon());

            bottom.addView(left,leftPlan);
            bottom.addView(right,rightPlan);

            splashPlanet.removeAllViews();
            splashPlanet.addView(top,topPlan);
            splashPlanet.addView(bottom,bottomPlan);

            // options still has inJustDecodeBounds set, so this reads only the size of the
            // truck-type image. The truck is drawn at three quarters of that size. Example: 320 by
            // 160 becomes 240 by 120.
            BitmapFactory.decodeResource(getResources(), EventList.getEventImage(truck.type), options);

            w = options.outWidth*3/4;
            h = options.outHeight*3/4;

            LinearLayout.LayoutParams topPlan2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 480-h);
            LinearLayout top2 = new LinearLayout(getActivity());
            top2.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams bottomPlan2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, h);
            LinearLayout bottom2 = new LinearLayout(getActivity());
            bottom2.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams leftPlan2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,854-w);
            LinearLayout left2 = new LinearLayout(getActivity());
            left2.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams rightPlan2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, w);
            ImageView right2 = new ImageView(getActivity());
            right2.setScaleType(ImageView.ScaleType.FIT_XY);
            right2.setImageResource(EventList.getEventImage(truck.type));
            right2.setPadding(16, 0, 0, 16);

            // The image is added before the spacer, so the truck sits at the bottom left, padded
            // 16 from the left and bottom edges.
            bottom2.addView(right2,rightPlan2);
            bottom2.addView(left2,leftPlan2);

            splashTruck.removeAllViews();
            splashTruck.addView(top2,topPlan2);
            splashTruck.addView(bottom2,bottomPlan2);

            // Scores are checked each time a truck docks with the splash shown.
            submitLeaderboardScores();
        }

        // Online, when the docking owner is still in or just ousted but is not the company named
        // by m(), this branch runs. It opens the end-turn screen, the elimination warning or the
        // online menu according to playingCompany's flags. playingCompany is non-null here because
        // the owner is locked.
        if (truck.getOwner().isLocked() &&(!truck.getOwner().outOfGame || truck.getOwner().justOusted))
        {
            if (!listener.getTurnBasedMatch().m().equals(truck.getOwner().getTitle()))
            {
                if (!playingCompany.outOfGame)
                {
                    // Uses the fixed text next player when the docking owner has no title.
                    String onDeckTitle =  GlobalData.getCurrentTruck().getOwner().getTitle()==null? "next player": GlobalData.getCurrentTruck().getOwner().getName();

                    Bundle args = new Bundle();
                    args.putString("name",onDeckTitle);
                    openFragment(MultiplayerEndTurn.class,9,args);
                }
                else if (playingCompany.justOusted)
                {
                    // justOusted is cleared before the warning, so the elimination warning is shown
                    // only once.
                    playingCompany.justOusted=false;
                    showEliminationWarning(playingCompany);
                }
                else
                {
                    // When playingCompany is out and already warned, the loop stops for good and
                    // the online menu opens.
                    paused=true;

                    cancelPendingMessages();
                    if (handler!=null)
                    {
                        handler=null;
                    }

                    MusicPlayer.getInstance().fadeOut();

                    Bundle args = new Bundle();
                    args.putBoolean("onlineMenu",true);
                    replaceFragment(GlobalData.getHelpClass(),args);
                }

                // A snapshot is sent under the docking owner's title in all three cases above.
                SaveSlotManager.getInstance().updateSnapshot(listener, GlobalData.getCurrentTruck().getOwner().getTitle());
            }
            else if (playingCompany.justOusted)
            {
                playingCompany.justOusted=false;
                showEliminationWarning(playingCompany);
            }
        }
        return true;
    }

    /**
     * A score is submitted only when the game allows it. The last human company in the list
     * is taken as the local player's.
     */
    protected void submitLeaderboardScores()
    {
        if (GlobalData.getInstance().canSubmitScore())
        {
            Company ourCompany=null;

            for (Company company : GlobalData.getInstance().players)
            {
                if (company.isHuman())
                    ourCompany=company;
            }

            if (GlobalData.isGoogleStore() && listener.isSignedIn())
            {
                // Worth is getExpenses(). Difficulty indexes the easy, normal and hard boards, so
                // it must be 0 to 2.
                int newWorth = ourCompany.getExpenses();

                int bestWorth = GlobalData.getPeakValue();
                int gameLength = GlobalData.getInstance().difficulty;

                // The richest board gets a score only when worth beats the best recorded value
                // returned by GlobalData.getPeakValue().
                if (newWorth > bestWorth)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_richest_profiteers_easy, ResourceIds.leaderboard_richest_profiteers_normal, ResourceIds.leaderboard_richest_profiteers_hard};

                    com.google.android.gms.games.Games.Leaderboards.a(listener.getApiClient(), getString(idArray[gameLength]), newWorth).setResultCallback(new GamesAllTimeBestListener(this, newWorth));
                }

                // Milestone boards record the turn number. The else-if chain submits only the
                // highest milestone crossed since the best value. Example: best 80000 and worth
                // 600000 submit to the 500000 board only, since 1000000 is not reached and the
                // else skips 100000.
                if (bestWorth < 1000000 && newWorth >= 1000000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_1000000_ching_easy,ResourceIds.leaderboard_profiteers_worth_1000000_ching_normal,ResourceIds.leaderboard_profiteers_worth_1000000_ching_hard};

                    com.google.android.gms.games.Games.Leaderboards.a(listener.getApiClient(), getString(idArray[gameLength]), GlobalData.getInstance().turn).setResultCallback(new GamesFastest1mListener(this, newWorth));
                }
                else if (bestWorth < 500000 && newWorth >= 500000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_500000_ching_easy,ResourceIds.leaderboard_profiteers_worth_500000_ching_normal,ResourceIds.leaderboard_profiteers_worth_500000_ching_hard};

                    com.google.android.gms.games.Games.Leaderboards.a(listener.getApiClient(), getString(idArray[gameLength]), GlobalData.getInstance().turn).setResultCallback(new GamesFastest500kListener(this, newWorth));
                }
                else if (bestWorth < 100000 && newWorth >= 100000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_100000_ching_easy,ResourceIds.leaderboard_profiteers_worth_100000_ching_normal,ResourceIds.leaderboard_profiteers_worth_100000_ching_hard};

                    com.google.android.gms.games.Games.Leaderboards.a(listener.getApiClient(), getString(idArray[gameLength]), GlobalData.getInstance().turn).setResultCallback(new GamesFastest100kListener(this, newWorth));
                }
            }

            // The Amazon client follows the same rules, but its board ids use '_' in place of '-'.
            if (GlobalData.isAmazonStore() && listener.isAmazonAvailable())
            {
                int newWorth = ourCompany.getExpenses();
                int bestWorth = GlobalData.getPeakValue();
                int gameLength = GlobalData.getInstance().difficulty;

                if (newWorth > bestWorth)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_richest_profiteers_easy, ResourceIds.leaderboard_richest_profiteers_normal, ResourceIds.leaderboard_richest_profiteers_hard};
                    listener.getAmazonClient().getLeaderboardsClient().submitScore(getString(idArray[gameLength]).replace('-','_'), newWorth).setCallback(new AmazonAllTimeBestCallback(this,newWorth));
                }

                if (bestWorth < 1000000 && newWorth >= 1000000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_1000000_ching_easy,ResourceIds.leaderboard_profiteers_worth_1000000_ching_normal,ResourceIds.leaderboard_profiteers_worth_1000000_ching_hard};

                    listener.getAmazonClient().getLeaderboardsClient().submitScore(getString(idArray[gameLength]).replace('-', '_'), GlobalData.getInstance().turn).setCallback(new ScoreSubmitCallback(this,newWorth));
                }
                else if (bestWorth < 500000 && newWorth >= 500000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_500000_ching_easy,ResourceIds.leaderboard_profiteers_worth_500000_ching_normal,ResourceIds.leaderboard_profiteers_worth_500000_ching_hard};

                    listener.getAmazonClient().getLeaderboardsClient().submitScore(getString(idArray[gameLength]).replace('-','_'), GlobalData.getInstance().turn).setCallback(new AmazonRank500kCallback(this,newWorth));
                }
                else if (bestWorth < 100000 && newWorth >= 100000)
                {
                    int[]idArray=new int[]{ResourceIds.leaderboard_profiteers_worth_100000_ching_easy,ResourceIds.leaderboard_profiteers_worth_100000_ching_normal,ResourceIds.leaderboard_profiteers_worth_100000_ching_hard};

                    listener.getAmazonClient().getLeaderboardsClient().submitScore(getString(idArray[gameLength]).replace('-', '_'), GlobalData.getInstance().turn).setCallback(new AmazonRank100kCallback(this, newWorth));
                }
            }
        }
    }

    /**
     * Arrival step for the current truck. It plays out queued events one report at a time, then
     * lands the truck, lets it take its turn and, for a human owner, checks whether they can still
     * afford to go on. It returns true while a report or the tutorial is open, and false
     * otherwise.
     */
    private boolean handleArrivalState()
    {
        Truck truck = GlobalData.getCurrentTruck();

        if (truck.getOwner().outOfGame)
        {
            GlobalData.setGameState(3);
            return false;
        }

        // Set when the locked company named by the match's m() string is out of the game. No
        // music, screens or reports are then shown for this arrival.
        boolean multiplayerSkip = false;

        if (truck.getOwner().isLocked())
        {
            String playerName = listener.getTurnBasedMatch().m();

            for (Company company:GlobalData.getInstance().players)
            {
                if (company.isLocked() && company.getTitle()!=null && company.getTitle().equals(playerName) && company.outOfGame)
                {
                    multiplayerSkip=true;
                }
            }
        }

        if (truck.getOwner().isHuman() && !multiplayerSkip)
        {
            MusicPlayer.getInstance().play(truck.getCurrentLocation().getMusic());
            updateDockBackground();
            updateBankButton();
        }

        // hiddenEvents is walked from the shared event index. processWeekEnd resets that index to
        // 0, and so does this method once all events are done.
        List<GameEvent> events = GlobalData.getInstance().eventBus.hiddenEvents;

        // The event index is a cursor into the event list that survives across dispatches. After
        // an event report opens, the next dispatch resumes at the following event.
        while (GlobalData.getEventIndex() < events.size())
        {
            GameEvent event = events.get(GlobalData.getEventIndex());

            // Truck events with no planet belong to this truck. Those not shown to a human are
            // resolved silently through fillReport(null).
            if (event.getTruck()==truck && event.getPlanet()==null)
            {
                if (truck.getOwner().isHuman() && event.isReady() && !multiplayerSkip)
                {
                    // A non-zero priority value is played as music before the report opens.
                    int eventSong = event.getPriority();

                    if (eventSong!=0)
                    {
                        SoundManager.getInstance().playMusic(eventSong);
                    }

                    Bundle args = new Bundle();
                    args.putBoolean("IsOnArrival", true);
                    args.putInt("eventIndex", GlobalData.getEventIndex());
                    // The request 0 report carries the event's index. The cursor moves past the
                    // event before returning, so the next dispatch continues with the following
                    // event.
                    openFragment(EventReport.class,0, args);
                    GlobalData.incrementEventIndex();
                    return true;
                }
                else
                    event.fillReport(null);
            }
            else if (event.getPlanet() == truck.getTargetPlanet() && event.getTruck() == null)
            {
                if (truck.getOwner().isHuman() && event.isReady() && !multiplayerSkip)
                {
                    int eventSong = event.getPriority();

                    if (eventSong!=0)
                    {
                        SoundManager.getInstance().playMusic(eventSong);
                    }

                    Bundle args = new Bundle();
                    args.putBoolean("IsOnArrival", true);
                    args.putInt("eventIndex", GlobalData.getEventIndex());
                    openFragment(EventReport.class,0, args);
                    GlobalData.incrementEventIndex();
                    return true;
                }
            }

            // Events for other trucks or planets are passed over.
            GlobalData.incrementEventIndex();
        }

        // arrive runs only after every event for this arrival has been handled.
        truck.arrive();

        for (GameEvent event : GlobalData.getInstance().eventBus.hiddenEvents)
        {
            // An event with id 36 must be a TransportGuestsEvent, or the cast below throws.
            if (event.getEventId()== 36 && event.getTruck()==truck)
            {
                ((TransportGuestsEvent)event).dispatchGuests();
            }
        }

        // The visited planet is identified by its index in pieces.
        if (truck.getOwner().isHuman() && !multiplayerSkip)
            AchievementManager.getInstance().onGalaxyVisited(GlobalData.getInstance().pieces.indexOf(truck.getCurrentLocation()));

        truck.unloadSurplus();
        // The owner's latest history entry is updated on arrival, so rank and rival checks see the
        // new value.
        truck.getOwner().profitHistory[20-1] = truck.getOwner().getExpenses();

        // The cursor reset and state 3 happen before takeTurn, so a true return below still
        // resumes at the docked step.
        GlobalData.resetEventIndex();
        GlobalData.setGameState(3);

        Planet planet = truck.getCurrentLocation();
        Company company = truck.getOwner();

        // takeTurn runs for every owner. The money checks below apply only to a human owner when
        // multiplayerSkip is false.
        truck.takeTurn();

        if (truck.getOwner().isHuman() && !multiplayerSkip)
        {
            MusicPlayer.getInstance().play(truck.getCurrentLocation().getMusic());
            updateBankButton();

            if (TutorialManager.getInstance().process(this,TutorialSection.DOCK))
                return true;

            // TurnTime is net liquid value: truck cash plus company cash and loan limit, minus debt,
            // plus cargo value.
            int TurnTime = truck.getOwnerCash() + company.getCash()+company.getLoanMax() - company.getDebt();

            cargoWorth:
            {
                int cargoValue = truck.getInventoryValue();
                TurnTime+=cargoValue;
            }

            // Fuel needed to reach the nearest other planet: the smallest distance over all other
            // planets, divided by fuel efficiency. Example: nearest 40 at efficiency 2 needs 20
            // fuel.
            int minimumFuel = Integer.MAX_VALUE;

            for (Planet p : GlobalData.getInstance().pieces)
            {
                if (p!=planet)
                {
                    int distance = GlobalData.getInstance().computeDistance(p,planet);

                    if (distance<minimumFuel)
                        minimumFuel=distance;
                }
            }

            minimumFuel = (int)((float)minimumFuel / truck.getFuelEfficiency());

            // The warning path runs when the nearest planet is out of reach on current fuel, or
            // when the balance is already negative.
            if (minimumFuel>truck.fuel || TurnTime < 0)
            {
                if (minimumFuel>truck.fuel)
                {
                    // The fuel shortfall is charged at this planet's discounted price and rounded
                    // up. Example: 5 fuel short at 2.5 costs ceil(12.5) = 13.
                    TurnTime-=(int)Math.ceil((float)(minimumFuel-truck.fuel)*planet.getPriceAfterDiscount(company.getFuelDiscount()));
                }

                String message = null;
                boolean gameOver = false;

                // A negative balance is covered first by this truck's upgrades, then by the total
                // value of the owner's other trucks. Example: -300 with upgrades of 100 leaves
                // 200. Other trucks worth 250 cover it, so the sell-trucks warning shows. Worth
                // 150 would not, and the game ends.
                if (TurnTime < 0)
                {
                    int chingAmount = -TurnTime;
                    int upgradesValue = truck.getUpgradesValue();

                    if (upgradesValue < chingAmount)
                    {
                        chingAmount -= upgradesValue;
                        int trueTrucks = 0;

                        for (Truck t : company.vehicles)
                        {
                            if (t!=truck)
                                trueTrucks+= t.getTotalValue();
                        }

                        if (trueTrucks >= chingAmount)
                        {
                            message = getString(ResourceIds.events_haven_t_been_kind_to_you_) + truck.getOwner().getName()+getString(ResourceIds._and_you_need_to_look_into_selling_some_of_your_trucks_);

                            if (upgradesValue > 0)
                            {
                                message += getString(ResourceIds.in_addition_to_the_upgrades_on_your_)+truck.getName()+" ";
                            }

                            message += getString(ResourceIds.in_order_to_gain_enough_ching_to_continue_trading_);
                        }
                        else
                        {
                            message = getString(ResourceIds.it_seems_that_things_have_gone_extremely_badly_for_you_) + truck.getOwner().getName()+". ";

                            if (trueTrucks > 0 && upgradesValue > 0)
                            {
                                message += getString(ResourceIds.even_if_you_sell_your_trucks_and_all_the_upgrades_on_your_)+truck.getName()+getString(ResourceIds._you_re_not_going_to_have_enough_ching_to_purchase_goods_and_fuel_);
                            }
                            else if (trueTrucks > 0)
                            {
                                message += getString(ResourceIds.even_if_you_sell_your_trucks_you_re_not_going_to_have_enough_ching_to_purchase_goods_and_fuel_);
                            }
                            else if (upgradesValue > 0)
                            {
                                message += getString(ResourceIds.even_if_you_sell_all_of_the_upgrades_on_your_)+truck.getName()+getString(ResourceIds._you_re_not_going_to_have_enough_ching_to_purchase_goods_and_fuel_);
                            }
                            else
                            {
                                message += getString(ResourceIds.you_don_t_have_any_spare_trucks_to_sell_or_any_upgrades_on_your_)+truck.getName()+getString(ResourceIds._that_you_could_trade_in_so_you_re_not_going_to_have_enough_ching_to_purchase_goods_and_fuel_);
                            }

                            // bankrupt
                            message += getString(ResourceIds.unfortunately_your_game_is_over_now_congratulations_on_lasting_) + (GlobalData.getInstance().turn)+getString(ResourceIds._weeks_it_s_time_to_gather_your_thoughts_and_start_out_anew_in_your_quest_to_become_a_profiteer_);
                            GlobalData.getInstance().eventBus.addEvent(new LoanForeclosureEvent(truck.getTruckID()));
                            gameOver=true;
                        }
                    }
                    else
                        message = getString(ResourceIds.it_looks_like_you_need_to_start_selling_your_truck_s_upgrades_if_you_want_to_amass_enough_ching_to_continue_trading_);
                }

                // A fuel shortfall that the balance still covers produces no message and no
                // screen.
                if (message!=null)
                {
                    // Only single-player slots stop the loop here. onResult resumes it for request
                    // 6 and decides what happens for request 7.
                    if (SaveSlotManager.getInstance().getSlotType() == SlotType.SinglePlayer)
                    {
                        paused=true;

                        cancelPendingMessages();
                        handler=null;
                    }

                    Bundle args = new Bundle();
                    args.putString("Warning", message);
                    // Request 7 is used when the game is over, and 6 for a warning after which
                    // play continues.
                    openFragment(BankruptcyWarning.class, gameOver ? 7 : 6, args);
                }
            }
        }
        else if (truck.getOwner().outOfGame)
            advanceToNextDock();

        if (truck.getOwner().isHuman() && !multiplayerSkip)
        {
            updateInfoText();
            AchievementManager.getInstance().checkChingTotal(truck.getOwner().getExpenses());
        }

        return false;
    }

    /**
     * Returns true only for an human owner, so the docked screen waits for player input.
     * Otherwise the flow moves on to departure.
     */
    private boolean handleSinglePlayerDock()
    {
        Truck truck = GlobalData.getCurrentTruck();
        boolean clearView;

        // Out-of-game owners go straight to departure.
        if (truck.getOwner().outOfGame)
        {
            GlobalData.setGameState(4);
            return false;
        }
        else
        {
            if (truck.getOwner().isHuman())
            {
                MusicPlayer.getInstance().play(truck.getCurrentLocation().getMusic());
                updateBankButton();

                if (TutorialManager.getInstance().process(this, TutorialSection.DOCK))
                    return true;

                // Clicks are enabled only after the tutorial check, so the dock buttons respond
                // while the loop waits.
                clearBusyFlag();
            }

            if (!truck.getOwner().isHuman())
            {
                GlobalData.setGameState(4);
            }
            else
            {
                // Achievements are synced with the store's games service while the human owner is
                // at the dock.
                if (GlobalData.isGoogleStore())
                    AchievementManager.getInstance().syncGooglePlay(getActivity(),listener.isSignedIn(),listener.getApiClient());

                if (GlobalData.isAmazonStore())
                    AchievementManager.getInstance().syncAmazon(getActivity(),listener.getAmazonClient());
            }

            // show at most one shortcut tip
            if (truck.getOwner().isHuman()
                    && !Tips.showTipAfterTurns(this, Tips.TIP_FUEL_SHORTCUT,3)
                    && !Tips.showTipAfterTurns(this, Tips.TIP_BANK_SHORTCUT,4)
                    && !Tips.showTipAfterTurns(this, Tips.TIP_MARKET_SHORTCUT,5))
                Tips.showTipAfterTurns(this, Tips.TIP_MORE_HELP,6);

            clearView=truck.getOwner().isHuman();
        }

        return clearView;
    }

    /**
     * Departure step. It resolves this truck's reportable events one at a time, may bank cash
     * through item 2, opens the travel screen for a human owner, and moves the cursor to the next
     * truck. It returns true for a human owner, so the loop waits for the travel screen.
     */
    private boolean handleDepartureState()
    {
        Truck truck = GlobalData.getCurrentTruck();

        // Out-of-game owners skip departure events and move straight to the next truck.
        if (truck.getOwner().outOfGame)
        {
            advanceToNextDock();
            return false;
        }

        // Uses the same event index as arrival, which handleArrivalState reset to 0 before setting
        // state 3.
        List<GameEvent> departureEvents = GlobalData.getInstance().eventBus.reportableEvents;

        while (GlobalData.getEventIndex() < departureEvents.size())
        {
            GameEvent event = departureEvents.get(GlobalData.getEventIndex());

            // A pending event for a human owner opens a report with request 1 and stops the loop.
            // All other events for this truck apply their effects at once.
            if (event.getTruck() == truck)
            {
                if (truck.getOwner().isHuman())
                {
                    if (event.isPending())
                    {
                        Bundle args = new Bundle();
                        args.putBoolean("IsOnArrival", false);
                        args.putInt("eventIndex", GlobalData.getEventIndex());
                        openFragment(EventReport.class,1, args);
                        GlobalData.incrementEventIndex();
                        return true;
                    }
                    else
                        event.applyEffects(null);
                }
                else
                    event.applyEffects(null);
            }

            GlobalData.incrementEventIndex();
        }

        // && binds tighter than ||, so the test reads: truck cash above zero, or both debt and
        // company cash above zero. The banking steps run only when useItem(2, ...) then returns
        // true.
        if (truck.getOwnerCash() > 0 || truck.getOwner().getDebt() > 0 && truck.getOwner().getCash() > 0)
        {
            if (truck.miscellaneous.useItem(2, truck.getOwner().isHuman()))
            {
                if (truck.getOwner().isHuman())
                    SoundManager.getInstance().playDeposit();

                truck.shareRoute();
                truck.unloadAll();
            }
        }

        if (truck.getOwner().isHuman())
        {
            MusicPlayer.getInstance().fadeOut();
            // Travel opens with request 4, which has no case in onResult.
            openFragment(TravelActivity.class, 4);
        }

        // Runs even after the travel screen opens, so the state is already set for the next truck.
        advanceToNextDock();

        return truck.getOwner().isHuman();
    }

    /**
     * Moves the truck cursor on. Past the last truck in turn order, it wraps to 0 and sets state 5
     * to start the next week; otherwise state 1 docks the next truck. Example: with 3 trucks,
     * index 2 advances to 3 and wraps.
     */
    private void advanceToNextDock()
    {
        GlobalData.resetEventIndex();
        GlobalData.advanceTruckIndex();

        if (GlobalData.getTruckIndex() < GlobalData.getInstance().truckTurnOrder.size())
        {
            GlobalData.setGameState(1);
        }
        else
        {
            GlobalData.resetTruckIndex();
            GlobalData.setGameState(5);
        }
    }

    /**
     * Week-start step. Every company first reports its changes. Companies still in the game then
     * collect income and interest, and companies out of the game lose their vehicles. Events in
     * truckEvents for which isPlanetEvent() is true get onTurnEnd, and state 0 then runs the week
     * end.
     */
    private boolean handleWeekStart()
    {
        for (Company company:GlobalData.getInstance().players)
        {
            company.reportChanges();
        }

        for (Company company : GlobalData.getInstance().players)
        {
            if (!company.outOfGame)
            {
                company.collectIncome();
                company.applyInterest();
            }
            else if (company.getVehicleCount()>0)
                    company.clearVehicles();
        }

        for (GameEvent event : GlobalData.getInstance().eventBus.truckEvents)
        {
            if (event.isPlanetEvent())
                event.onTurnEnd();
        }

        GlobalData.setGameState(0);

        return false;
    }

    /**
     * Final score step. It submits the human company's assets to the game's leaderboard and passes
     * fragmentArguments to the callback. If the submission throws, or no submission applies,
     * EndOfGame opens directly with request 5. It returns true, so the loop waits.
     */
    private boolean submitFinalScore()
    {
        Bundle fragmentArguments = new Bundle();
        paused=true;

        String leaderboardId = GlobalData.getInstance().getLeaderboardId();

        if (GlobalData.isGoogleStore() && leaderboardId!=null && listener.isSignedIn() && GlobalData.getInstance().canSubmitScore())
        {
            // The last human company in the list is the one used.
            Company ourCompany = null;

            for (Company company : GlobalData.getInstance().players)
            {
                if (company.isHuman())
                    ourCompany = company;
            }

            boolean success=true;

            try
            {
                int finalScore = ourCompany.getAssets();
                // The final score is taken from assets, not from getExpenses().
                com.google.android.gms.games.Games.Leaderboards.a(listener.getApiClient(), leaderboardId, finalScore).setResultCallback(new GamesBestScoreCallback(this, fragmentArguments));
            }
            catch (Exception ex)
            {
                success=false;
            }

            if (!success)
            {
                openFragment(EndOfGame.class, 5, fragmentArguments);
            }
        }
        else if (GlobalData.isAmazonStore() && leaderboardId!=null && listener.isAmazonAvailable() && GlobalData.getInstance().canSubmitScore())
        {
            Company ourCompany = null;

            for (Company company : GlobalData.getInstance().players)
            {
                if (company.isHuman())
                    ourCompany = company;
            }

            boolean success=true;

            try
            {
                int finalScore = ourCompany.getAssets();
                listener.getAmazonClient().getLeaderboardsClient().submitScore(leaderboardId, finalScore).setCallback(new AmazonBestScoreCallback(this,fragmentArguments));
            }
            catch (Exception ex)
            {
                success=false;
            }

            if (!success)
            {
                openFragment(EndOfGame.class, 5, fragmentArguments);
            }
        }
        else
            openFragment(EndOfGame.class, 5, fragmentArguments);

        return true;
    }

    /**
     * Game-won step. Online, if the company named by the match's m() string is out of the game, it
     * follows onResult's request 8 path directly with result 0. Otherwise it covers the dock and
     * opens the win screen for the rules type with request 8. It returns true in both cases.
     */
    private boolean handleGameWon()
    {
        boolean skipGame = false;

        if (SaveSlotManager.getInstance().getSlotType()==SlotType.Online)
        {
            String playerName = listener.getTurnBasedMatch().m();
            Company playerCompany = null;

            for (Company company : GlobalData.getInstance().players)
            {
                if (company.isLocked() && company.getTitle()!=null && company.getTitle().equals(playerName))
                {
                    playerCompany = company;
                }
            }

            if (playerCompany.outOfGame)
            {
                onResult(8, 0, null);
                skipGame=true;
            }
        }

        if (!skipGame)
        {
            paused=true;
            whiteScreen.show();

            // rulesType 0 opens GameWonChingChase; any other rules type opens
            // GameWonFierceFingers.
            if (GlobalData.getInstance().rulesType == 0)
                openFragment(GameWonChingChase.class, 8);
            else
                openFragment(GameWonFierceFingers.class, 8);
        }

        return true;
    }

    /**
     * Views bound in onCreateView. The splash views are refilled by handleDockedState each time a
     * truck docks with the splash shown.
     */
    ImageButton marketButton;
    ImageButton navButton;
    ImageButton garageButton;
    ImageButton bankButton;
    ImageButton newsButton;
    /**
     * Red overlay on the bank button, shown and animated by updateBankButton.
     */
    View bankButtonRed;
    View bankButtonLayout;
    /**
     * Full-screen overlay that covers the dock between trucks and during departure. The step
     * methods show it and fade it.
     */
    FadeOverlay whiteScreen;
    LinearLayout dockPlanet;
    FadeOverlay splashScreen;
    RelativeLayout splashStarfield;
    LinearLayout splashPlanet;
    LinearLayout splashTruck;
    TextView splashWeek;
    /**
     * Holds the week label, which is visible only for an owner's first truck in the week.
     */
    View splashWeekLayout;
    TextView splashName;
    TextView splashPlanetName;

    /**
     * Info panel views, written only by updateInfoText.
     */
    private TextView weekText;
    private TextView nameText;
    private TextView dockedAtText;
    private TextView cashText;
    private TextView cargoWorthText;
    private TextView worthText;
    private TextView rankText;
    private LinearLayout gameInfoLayout;
}
