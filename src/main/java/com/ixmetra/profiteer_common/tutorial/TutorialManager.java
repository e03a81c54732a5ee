/*
 * Runs a turn-driven tutorial. Each call names the screen or action the player has reached, and
 * the code checks the current turn and a table of once-only flags. It then gathers message
 * strings, switches a set of highlight objects on, off or pulsing, and opens a tutorial fragment
 * that shows the messages. One shared instance holds the flags, the last section handled, the
 * highlight objects and a TutorialState of values carried from step to step: the chosen item
 * index, a suggested planet, cash and inventory value at departure, and which long presses have
 * happened. Screens call process or processSection. A section is handled only when it differs from
 * the previous one, and some branches set the stored section back to NULLSECTION so that the next
 * call with the same section runs again. Nothing happens unless the tutorial switch in GlobalData
 * is on.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Bundle;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.data.Session;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.market.MarketActivity;
import com.ixmetra.profiteer_common.market.MarketStock;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.AchievementManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ixmetra.profiteer_common.tutorial.HighlightState.OFF;
import static com.ixmetra.profiteer_common.tutorial.HighlightState.ON;
import static com.ixmetra.profiteer_common.tutorial.HighlightState.PULSING;

/**
 * Keeps tutorial progress and the on-screen hints in one object. Every highlight is built with a
 * reference back to this manager, so the hints and the section logic share the same progress
 * state.
 */
public class TutorialManager
{
    /**
     * Size of shownFlags. It is one more than the highest index below, 50, so every TUTORIAL_
     * constant is a valid slot. A new step needs a new index, and this count must be raised to
     * match it.
     */
    private static final int 	TUTORIAL_OFFSET_COUNT = 51;

    // Indices into shownFlags
    private static final int    TUTORIAL_GAMEINTRO1 = 0;
    private static final int    TUTORIAL_MARKETINTRO1 = 1;
    private static final int    TUTORIAL_SUPPLYINTRO1 = 2;
    private static final int    TUTORIAL_BUYITEM = 3;
    private static final int    TUTORIAL_SELLITEM = 4;
    private static final int    TUTORIAL_NAVIGATIONINTRO1 = 5;
    private static final int    TUTORIAL_NAVIGATIONINTRO2 = 6;
    private static final int    TUTORIAL_FLIGHTINTRO1 = 7;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT1 = 8;
    /**
     * Set only when the turn-1 purchase reported boughtMax as true. MARKET turn 1 waits on this
     * flag before it introduces the supply screen.
     */
    private static final int    TUTORIAL_BOUGHTITEM = 9;
    private static final int    TUTORIAL_SUPPLYSCREENINTRO1 = 10;
    private static final int    TUTORIAL_SUPPLYSCREENINTRO2 = 11;
    /**
     * Once set, MARKET on turn 2 stops repeating the tell-to-sell message and its list selection.
     */
    private static final int    TUTORIAL_TELLTOSELL = 12;
    private static final int    TUTORIAL_SOLDITEM = 13;
    /**
     * Set when the turn-2 recommendation from Session has been shown. After that, MARKET turn 2
     * only adjusts the right-middle hint.
     */
    private static final int    TUTORIAL_FILLSHIP = 14;
    /**
     * Unlike most flags, this one is cleared again by BOUGHTSOLDITEM and SUPPLYCHOSEN on turn 2.
     * DOCK then produces fresh cargo advice after each trade or supply visit, until the cargo
     * shows no losses.
     */
    private static final int    TUTORIAL_CARGOADVICE = 15;
    private static final int    TUTORIAL_NAVIGATIONPICK = 16;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT2 = 17;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT3 = 18;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT4 = 19;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT5 = 20;
    /**
     * Set by DOCK when the target planet is still the docked planet, and cleared on several turn-2
     * paths. MARKET turn 2 reads it together with TUTORIAL_YOUPICKEDDESTINATION to decide whether
     * to pulse the right-middle hint.
     */
    private static final int    TUTORIAL_YOUCHECKEDSUPPLYSCREEN = 21;
    private static final int    TUTORIAL_YOUPICKEDDESTINATION = 22;
    private static final int    TUTORIAL_GARAGEINTRO1 = 23;
    private static final int    TUTORIAL_GARAGEINTRO2 = 24;
    private static final int    TUTORIAL_UPGRADEINTRO1 = 25;
    private static final int    TUTORIAL_SHOPINTRO1 = 26;
    private static final int    TUTORIAL_LOANINTRO1 = 27;
    private static final int    TUTORIAL_NAVIGATIONRANGE = 28;
    private static final int    TUTORIAL_SUPPLYRANGE = 29;
    private static final int    TUTORIAL_SUPPLYSHORTCUT = 30;
    private static final int    TUTORIAL_SUPPLYLONGPRESS = 31;
    private static final int    TUTORIAL_MARKETSHORTCUT = 32;
    private static final int    TUTORIAL_GARAGESHORTCUT = 33;
    private static final int    TUTORIAL_BANKSHORTCUT = 34;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT6 = 35;
    private static final int    TUTORIAL_MARKETSHORTCUT2 = 36;
    private static final int    TUTORIAL_GARAGESHORTCUT2 = 37;
    private static final int    TUTORIAL_BANKSHORTCUT2 = 38;
    private static final int    TUTORIAL_GARAGESHORTCUTHINT = 39;
    private static final int    TUTORIAL_BANKINTRO1 = 40;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT7 = 41;
    private static final int    TUTORIAL_BANKSHORTCUTHINT = 42;
    private static final int    TUTORIAL_PLANETINFO1 = 43;
    private static final int    TUTORIAL_NEWSINTRO1 = 44;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT8 = 45;
    private static final int    TUTORIAL_PLANETINFO2 = 46;
    private static final int    TUTORIAL_ITEMINFO1 = 47;
    private static final int    TUTORIAL_ITEMINFO2 = 48;
    private static final int    TUTORIAL_NAVIGATIONTARGET = 49;
    private static final int    TUTORIAL_AFTERFIRSTFLIGHT9 = 50;

    /**
     * Created lazily by getInstance and discarded by reset.
     */
    private static TutorialManager 	sInstance = null;

    /**
     * Starts all false. An entry becomes true once its step has been shown, or has been marked as
     * covered by a related step. For example, PLANETINFO and ITEMINFO each set a pair of flags so
     * that the matching message is not shown twice.
     */
    private boolean[] 			shownFlags = new boolean[TUTORIAL_OFFSET_COUNT];
    /**
     * Starts as NULLSECTION, so the first real section always passes the inequality test in
     * processSection.
     */
    private TutorialSection     section = TutorialSection.NULLSECTION;
    /**
     * Static, so reset() does not clear it. It is set by the turn-10 DOCK step. From then on,
     * every processSection call with the tutorial switched on first asks the fragment to replace
     * itself with the help class.
     */
    public static boolean completed;
    /**
     * Messages collected during a single section. The list is cleared when a new section starts
     * and copied into the bundle handed to TutorialActivity.
     */
    private ArrayList<String>   texts = new ArrayList<>();
    /**
     * The current truck, fetched again from GlobalData each time a new section is handled. All
     * fuel, cargo, planet and owner reads in the switch go through it.
     */
    private Truck               gameState;
    private Resources           resources;
    /**
     * Extra values from the caller for the current section. It is null when the caller used
     * process(). Each branch that reads it checks for null and for the key first.
     */
    private Bundle              args;
    /**
     * Starts at -1 and is returned unchanged by getPressedIndex. The field is package-private
     * rather than private.
     */
    int                         pressedIndex = -1;
    /**
     * Starts at -1 and is returned by getPressedSlot.
     */
    int                         pressedSlot = -1;
    /**
     * Values carried between steps. index is the item being taught and item is a suggested Planet.
     * offsetX holds cash and offsetY holds inventory value, both recorded at departure. count
     * holds the fuel level at the garage intro. The booleans shown, dismissed, highlighted,
     * enabled, animated, pulsing and finished record which long-press shortcuts the player has
     * already tried.
     */
    TutorialState 		        progress = new TutorialState(this);

    /**
     * The PointF pairs run from (0,0) for the top-left hint to (1,1) for the bottom-right hint,
     * with 0.5 marking centred positions, matching the field names. Only topLeftHint, garageHint,
     * supplyHint and navigationHint start ON; the others start OFF.
     */
    public final AnimatedViewHighlight topLeftHint = new AnimatedViewHighlight(this, ON, new PointF(0,0));
    public final AnimatedViewHighlight topRightHint = new AnimatedViewHighlight(this, OFF, new PointF(1,0));
    public final AnimatedViewHighlight bottomLeftHint = new AnimatedViewHighlight(this, OFF, new PointF(0,1));
    public final AnimatedViewHighlight bottomCenterHint = new AnimatedViewHighlight(this, OFF, new PointF(0.5f,1));
    public final AnimatedViewHighlight bottomRightHint = new AnimatedViewHighlight(this, OFF, new PointF(1,1));
    /**
     * Used for the right-middle control. It is set to PULSING when the player should open the
     * supply screen, and back to ON or OFF once that step is done.
     */
    public final TwoViewHighlight rightMiddleHint = new TwoViewHighlight(this, OFF, new PointF(1,0.5f));
    /**
     * Marks a row of the market list. The index passed to select is progress.index, which matches
     * the item named in the surrounding message.
     */
    public final ListViewHighlight marketListHint = new ListViewHighlight(this);
    /**
     * Marks the planet picked on the supply screen. SUPPLY turn 1 sets the row, and SUPPLYCHOSEN
     * applies it to the market fragment.
     */
    public final MarketHighlight supplyHint = new MarketHighlight(this, ON);
    public final AnimatedViewHighlight centerHint = new AnimatedViewHighlight(this, OFF, new PointF(0.5f,0.5f));
    public final AnimatedViewHighlight topCenterHint = new AnimatedViewHighlight(this, OFF, new PointF(0.5f,0));
    public final AnimatedViewHighlight garageHint = new AnimatedViewHighlight(this, ON, new PointF(0.5f,1));
    /**
     * Switched ON only by the turn-8 bank introduction.
     */
    public final VisibilityHighlight bankHint = new VisibilityHighlight(this, OFF);
    /**
     * Marks the target planet on the navigation screen, selected by its position in the GlobalData
     * pieces list.
     */
    public final ViewListHighlight navigationHint = new ViewListHighlight(this, ON);

    /**
     * Package-private. Other code obtains the shared object through getInstance.
     */
    TutorialManager()
    {
    }

    /**
     * Builds the manager on the first call and then returns that same object until reset() is
     * called.
     */
    public static TutorialManager getInstance()
    {
        if(sInstance == null) sInstance = new TutorialManager();
        return sInstance;
    }

    /**
     * The next getInstance call builds a fresh manager with all flags false, section NULLSECTION,
     * a new TutorialState and new highlights. The static completed flag keeps its value.
     */
    public static void reset()
    {
        sInstance = null;
    }

    /**
     * Same as processSection with no extra arguments. Steps that need args (boughtMax, soldMax,
     * withdraw, originalPlanet, newPlanet) are then skipped.
     */
    public boolean process(ProfiteerFragment fragment, TutorialSection section)
    {
        return processSection(fragment, section, null);
    }

    /**
     * Returns true only if this call collected at least one message and opened TutorialActivity to
     * show it. It returns false when the tutorial is off, when the section equals the last one
     * handled, or when the branch for this turn has nothing new to say. A section is recorded as
     * handled even if it produced no text, so calling again with the same section does nothing
     * until a different section, or a branch's reset to NULLSECTION, intervenes.
     */
    public boolean processSection(ProfiteerFragment fragment, TutorialSection section, Bundle args)
    {
        boolean running = false;
        // Gate for the whole method. With the tutorial off, neither flags nor hints change.
        if(GlobalData.getInstance().tutorial)
        {
            // This call does not return. The chosen section is still evaluated below and can still
            // add text.
            if(completed) fragment.replaceFragment(GlobalData.getHelpClass());
            // Only process a section once until another section is entered
            if(section != this.section)
            {
                // Stored before the switch so that individual branches can overwrite it with
                // NULLSECTION when they must run again for the same section.
                this.section = section;
                texts.clear();
                // Resources come from the calling fragment, so the strings follow that fragment's
                // configuration.
                resources = fragment.getResources();
                gameState = GlobalData.getCurrentTruck();
                this.args = args;

                // Each case tests the game turn and the flags, so the same section can produce
                // different steps on different turns. A section value with no case here ends in an
                // UnknownError.
                switch(section)
                {
                    // Reached after a trade. The boughtMax or soldMax flag in args tells whether
                    // the player bought or sold the largest possible quantity.
                    case BOUGHTSOLDITEM:
                        // Turn-1 purchase check. It runs only after the buy introduction and
                        // before a successful maximum purchase. When boughtMax is false, the
                        // second buy hint is shown and the section is cleared so the next purchase
                        // is checked again. When it is true, the step is marked done silently and
                        // the current market row stays selected.
                        if(GlobalData.getInstance().turn == 1 && !shownFlags[TUTORIAL_BOUGHTITEM] && shownFlags[TUTORIAL_BUYITEM] && this.args != null && this.args.containsKey("boughtMax"))
                        {
                            if(this.args.getBoolean("boughtMax"))
                            {
                                shownFlags[TUTORIAL_BOUGHTITEM] = true;
                                marketListHint.selectCurrent();
                            }
                            else
                            {
                                texts.add(resources.getString(ResourceIds.tutorial_buyItemIntro2));
                                // Without this reset, a second BOUGHTSOLDITEM call would equal the
                                // stored section and be ignored, and the player would stay stuck
                                // on the purchase step.
                                this.section = TutorialSection.NULLSECTION;
                            }
                        }
                        if(GlobalData.getInstance().turn == 2)
                        {
                            // Turn-2 sale check, mirroring the purchase check. A maximum sale
                            // clears the list selection and lights the right-middle hint. A
                            // partial sale repeats the sell hint and clears the section so the
                            // next sale is checked.
                            if(!shownFlags[TUTORIAL_SOLDITEM] && shownFlags[TUTORIAL_SELLITEM] && this.args != null && this.args.containsKey("soldMax"))
                            {
                                if(this.args.getBoolean("soldMax"))
                                {
                                    shownFlags[TUTORIAL_SOLDITEM] = true;
                                    marketListHint.clearSelection();
                                    rightMiddleHint.setState(ON);
                                }
                                else
                                {
                                    texts.add(resources.getString(ResourceIds.tutorial_sellItemIntro2));
                                    this.section = TutorialSection.NULLSECTION;
                                }
                            }
                            // After the sale has succeeded, any earlier cargo advice is cleared so
                            // the next DOCK visit judges the cargo as it is now.
                            if(shownFlags[TUTORIAL_SOLDITEM] && shownFlags[TUTORIAL_CARGOADVICE])
                            {
                                shownFlags[TUTORIAL_CARGOADVICE] = false;
                            }
                            // Any turn-2 trade makes the earlier supply-screen remark stale, so
                            // DOCK can decide it afresh.
                            shownFlags[TUTORIAL_YOUCHECKEDSUPPLYSCREEN] = false;

                        }
                        break;

                    // The player picked a planet on the supply screen.
                    case SUPPLYCHOSEN:

                        // First supply pick on turn 1. The fragment is cast to MarketActivity
                        // here, so this section must come from that screen. The hint moves from
                        // the top-left control to the top-right one, and the flag set here is what
                        // allows the navigation introduction in DOCK.
                        if(GlobalData.getInstance().turn == 1 && !shownFlags[TUTORIAL_SUPPLYSCREENINTRO2])
                        {
                            texts.add(resources.getString(ResourceIds.tutorial_supplyIntro2));
                            supplyHint.selectCurrent();
                            supplyHint.applyTo((MarketActivity) fragment);
                            topLeftHint.setState(OFF);
                            topRightHint.setState(ON);
                            shownFlags[TUTORIAL_SUPPLYSCREENINTRO2] = true;
                        }

                        // On turn 2, picking a supply entry resets the cargo advice.
                        // YOUPICKEDDESTINATION records whether the truck's target now differs from
                        // the planet it is docked at. The comparison is by object reference.
                        if(GlobalData.getInstance().turn == 2)
                        {
                            if(shownFlags[TUTORIAL_CARGOADVICE]) shownFlags[TUTORIAL_CARGOADVICE] = false;
                            shownFlags[TUTORIAL_YOUCHECKEDSUPPLYSCREEN] = false;
                            shownFlags[TUTORIAL_YOUPICKEDDESTINATION] = gameState.getDockedPlanet() != gameState.getTargetPlanet();
                        }

                        break;

                    // Fuel lesson on turn 5, split over at least two visits. The first visit
                    // records the current fuel in progress.count and pulses the garage hint. In
                    // that same call the second block finds fuel not above count and adds nothing.
                    case GARAGE:
                        if(GlobalData.getInstance().turn == 5)
                        {
                            if(!shownFlags[TUTORIAL_GARAGEINTRO1])
                            {
                                texts.add(resources.getString(ResourceIds.tutorial_garageIntro1));
                                shownFlags[TUTORIAL_GARAGEINTRO1] = true;
                                progress.count = gameState.fuel;
                                garageHint.setState(PULSING);
                            }
                            // The section is cleared on every pass until fuel has risen, so each
                            // return to the garage re-checks it. For example, fuel recorded as 20
                            // and then bought up to 30 gives 30 > 20: the purchase message
                            // appears, with the full-ship wording only if 30 equals
                            // getTotalFuel().
                            if(!shownFlags[TUTORIAL_GARAGEINTRO2])
                            {
                                if(gameState.fuel > progress.count)
                                {
                                    texts.add(fragment.getString(ResourceIds.good_bought_fuel_)
                                            + (gameState.fuel == gameState.getTotalFuel() ? fragment.getString(ResourceIds.ship_full_now_) :
                                            fragment.getString(ResourceIds.should_buy_more_up_to_you_)));
                                    texts.add(resources.getString(ResourceIds.tutorial_garageIntro2));
                                    shownFlags[TUTORIAL_GARAGEINTRO2] = true;
                                    // Once fuel has been bought, the garage hint stops pulsing and
                                    // the main hints are switched on so the player can move on.
                                    garageHint.update(ON);
                                    bottomLeftHint.setState(ON);
                                    topRightHint.setState(ON);
                                    topLeftHint.setState(ON);
                                    centerHint.setState(ON);
                                    topCenterHint.setState(ON);
                                }
                                this.section = TutorialSection.NULLSECTION;
                            }
                        }
                        break;
                    // Shown whenever the player is docked. Most after-flight lessons hang off this
                    // case, one block per turn.
                    case DOCK:
                        // On turn 1 the game introduction comes first. The navigation introduction
                        // waits until SUPPLYCHOSEN has set TUTORIAL_SUPPLYSCREENINTRO2.
                        if(GlobalData.getInstance().turn == 1)
                        {
                            if(!shownFlags[TUTORIAL_GAMEINTRO1])
                            {
                                texts.add(resources.getString(ResourceIds.tutorial_gameIntro1));
                                shownFlags[TUTORIAL_GAMEINTRO1] = true;
                                topLeftHint.setState(PULSING);
                            }
                            if(!shownFlags[TUTORIAL_NAVIGATIONINTRO1] && shownFlags[TUTORIAL_SUPPLYSCREENINTRO2])
                            {
                                texts.add(resources.getString(ResourceIds.tutorial_navigationIntro1));
                                shownFlags[TUTORIAL_NAVIGATIONINTRO1] = true;
                                topRightHint.setState(PULSING);
                            }
                        }
                        if(GlobalData.getInstance().turn == 2)
                        {
                            // First landing after a flight. TUTORIAL_FLIGHTINTRO1 is set by
                            // NAVIGATIONFLOWN. The gain is the inventory value now minus the value
                            // stored at departure. For example, inventory worth 500 at departure
                            // and 650 now passes 650 and a gain of 150 to the second string.
                            if(!shownFlags[TUTORIAL_AFTERFIRSTFLIGHT1] && shownFlags[TUTORIAL_FLIGHTINTRO1])
                            {
                                String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight1);
                                texts.add(tutorialText[0]);
                                int gain = gameState.getInventoryValue() - progress.offsetY;
                                texts.add(String.format(tutorialText[1], gameState.getInventoryValue(), gain));
                                texts.add(tutorialText[2]);
                                shownFlags[TUTORIAL_AFTERFIRSTFLIGHT1] = true;
                                rightMiddleHint.setState(OFF);
                                topRightHint.update(OFF);
                                topLeftHint.setState(PULSING);
                            }
                            // Cargo advice after the turn-2 sale. Because TUTORIAL_CARGOADVICE is
                            // set only when no loss is found, this block repeats on each dock
                            // visit until the cargo is sound.
                            if(!shownFlags[TUTORIAL_CARGOADVICE] && shownFlags[TUTORIAL_SOLDITEM])
                            {
                                topLeftHint.update(ON);
                                shownFlags[TUTORIAL_YOUCHECKEDSUPPLYSCREEN] = false;
                                // An empty hold gets the recommendation to buy the item at
                                // progress.index, and the top-left hint pulses again.
                                if(gameState.getCargoCount() == 0)
                                {
                                    texts.add(String.format(fragment.getString(ResourceIds.you_bought_nothing_not_even_1_s_i_recommended_go_market_buy_goods_to_sell_),
                                            PlanetInfo.getNameAt(progress.index)));
                                    topLeftHint.setState(PULSING);
                                }
                                else
                                {
                                    // look at where we are and where we've picked and at stuff we're carrying
                                    String result = "";
                                    // When the target planet is still the docked planet, the
                                    // player has not yet chosen where to fly. The flag set here
                                    // makes MARKET turn 2 pulse the right-middle hint.
                                    if(gameState.getTargetPlanet() == gameState.getDockedPlanet())
                                    {
                                        texts.add(fragment.getString(ResourceIds.you_checked_supply_screen_go_back_select_destination_));
                                        topLeftHint.setState(PULSING);
                                        shownFlags[TUTORIAL_YOUCHECKEDSUPPLYSCREEN] = true;
                                    }
                                    else
                                    {
                                        // Builds one sentence from several resource fragments. It
                                        // first judges the recommended item, then every item held,
                                        // by comparing the docked planet's prices with the target
                                        // planet's.
                                        ArrayList<String> profit = new ArrayList<>();
                                        ArrayList<String> losses = new ArrayList<>();
                                        ArrayList<String> other = new ArrayList<>();
                                        // Holding the recommended item earns praise. The "but not
                                        // for" clause is added when the target's price for that
                                        // item is no higher than the docked price, and an
                                        // exclamation mark closes the part.
                                        if (gameState.inventory.getAmount(progress.index) > 0)
                                        {
                                            result += String.format(fragment.getString(ResourceIds._1_s_definitely_good_purchase),
                                                    PlanetInfo.getNameAt(progress.index));
                                            if(gameState.getTargetPlanet().market.getPrice(progress.index) <= gameState.getDockedPlanet().market.getPrice(progress.index))
                                            {
                                                result += String.format(fragment.getString(ResourceIds._but_not_for_1_s), gameState.getTargetPlanet().getName());
                                            }
                                            result += "!";
                                        }
                                        else
                                        {
                                            // Otherwise the text notes that the advice about this
                                            // item and the planet stored in progress.item was
                                            // ignored.
                                            result += String.format(fragment.getString(ResourceIds.ignored_advice_on_1_s_to_2_s_huh_),
                                                        PlanetInfo.getNameAt(progress.index), progress.item.getName());
                                        }
                                        // Each held item is valued as quantity times price at both
                                        // planets. A lower value at the target counts as a loss, a
                                        // higher value as a profit, and equal values go to other.
                                        // index tracks the item with the largest profit. For
                                        // example, 10 units priced 30 here and 45 at the target
                                        // give a cost of 300 and an offload of 450, a profit of
                                        // 150. Only a strictly larger profit replaces the current
                                        // best, so ties keep the lower item index.
                                        int index = -1;
                                        int max = 0;
                                        for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
                                        {
                                            int q = gameState.inventory.getAmount(i);
                                            if (q > 0)
                                            {
                                                int cost = gameState.getDockedPlanet().market.getPrice(i) * q;
                                                int offload = gameState.getTargetPlanet().market.getPrice(i) * q;
                                                if (offload < cost)
                                                {
                                                    losses.add(PlanetInfo.getNameAt(i));
                                                }
                                                else if (offload > cost)
                                                {
                                                    profit.add(PlanetInfo.getNameAt(i));
                                                    if (offload - cost > max)
                                                    {
                                                        index = i;
                                                        max = offload - cost;
                                                    }
                                                }
                                                else
                                                {
                                                    other.add(PlanetInfo.getNameAt(i));
                                                }
                                            }
                                        }
                                        if(index != -1) result += String.format(fragment.getString(ResourceIds._some_very_good_decisions_1_s_is_great), PlanetInfo.getNameAt(index));
                                        // The loss names are joined back to front. The first loss
                                        // goes last, the second is placed before it with the _and_
                                        // text, and later ones are prefixed with a comma. Losses
                                        // A, B, C give C, B, and then A joined with the _and_
                                        // text.
                                        if (losses.size() > 0)
                                        {
                                            String list = losses.get(0);
                                            for (int i = 1; i < losses.size(); i++)
                                            {
                                                if (i == 1) list = losses.get(i) + fragment.getString(ResourceIds._and_) + list;
                                                else list = losses.get(i) + ", " + list;
                                            }
                                            // The wording differs depending on whether a
                                            // profitable item was praised just before.
                                            if(index != -1) result += fragment.getString(ResourceIds._but_you_re);
                                            else result += fragment.getString(ResourceIds._you_re);
                                            result += fragment.getString(ResourceIds._going_to_make_) + (losses.size() != 1 ?
                                                    fragment.getString(ResourceIds.losses) : fragment.getString(ResourceIds.a_loss));
                                            result += fragment.getString(ResourceIds._with_) + list + fragment.getString(ResourceIds._sell_them_back_at_market_here_and_buy_other_things);
                                            // The suggestion to change destination appears only
                                            // when the current target is not the planet stored in
                                            // progress.item.
                                            if(gameState.getTargetPlanet() != progress.item)
                                            {
                                                result += fragment.getString(ResourceIds._maybe_change_destination);
                                            }
                                        }
                                        else result += fragment.getString(ResourceIds._you_fly_to_new_planet_now);

                                        // A full stop is added only when a best item was named or
                                        // losses were listed. Otherwise the fly-now fragment ends
                                        // the text as it stands.
                                        if(index != -1 || losses.size() > 0)
                                        {
                                            result += ".";
                                        }

                                        // No losses completes the advice and sends the player to
                                        // the top-right control. With losses, the flag stays
                                        // false, so the analysis runs again on the next dock visit
                                        // and the top-left hint pulses instead.
                                        if(losses.size() == 0)
                                        {
                                            shownFlags[TUTORIAL_CARGOADVICE] = true;
                                            topLeftHint.setState(ON);
                                            topRightHint.update(ON);
                                            topRightHint.setState(PULSING);
                                        }
                                        else
                                        {
                                            topLeftHint.setState(PULSING);
                                            topRightHint.update(OFF);
                                        }
                                        texts.add(result);
                                    }
                                }
                            }
                        }
                        // Turn-3 report. It uses the same departure-based gain as turn 2, but the
                        // second string takes only the gain.
                        if(GlobalData.getInstance().turn == 3 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT2])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight2);
                            texts.add(tutorialText[0]);
                            int gain = gameState.getInventoryValue() - progress.offsetY;
                            texts.add(String.format(tutorialText[1], gain));
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT2] = true;
                        }
                        // Turn-4 report. Array slot 1 is for an empty hold, slot 2 takes a gain of
                        // zero or more, and slot 3 takes the loss as a positive number. For
                        // example, a gain of -40 passes 40. Slot 5 or slot 6 is chosen by whether
                        // a market long press was already explained. The truck is then refuelled
                        // to its total, and the market shortcut is marked as introduced so that
                        // later long presses show the second shortcut text.
                        if(GlobalData.getInstance().turn == 4 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT3])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight3);
                            texts.add(tutorialText[0]);
                            if(gameState.getCargoCount() == 0)
                            {
                                texts.add(tutorialText[1]);
                            }
                            else
                            {
                                int gain = gameState.getInventoryValue() - progress.offsetY;
                                if(gain >= 0)
                                {
                                    texts.add(String.format(tutorialText[2], gain));
                                }
                                else
                                {
                                    texts.add(String.format(tutorialText[3], -gain));
                                }
                            }
                            texts.add(tutorialText[4]);
                            texts.add(tutorialText[progress.dismissed ? 6 : 5]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT3] = true;
                            gameState.fuel = gameState.getTotalFuel();
                            shownFlags[TUTORIAL_MARKETSHORTCUT] = true;
                        }
                        // Turn-5 report. Its strings carry no numbers; only the sign of the gain
                        // picks the text.
                        if(GlobalData.getInstance().turn == 5)
                        {
                            if(!shownFlags[TUTORIAL_AFTERFIRSTFLIGHT4])
                            {
                                String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight4);
                                if(gameState.getCargoCount() == 0)
                                {
                                    texts.add(tutorialText[0]);
                                }
                                else
                                {
                                    int gain = gameState.getInventoryValue() - progress.offsetY;
                                    if(gain >= 0)
                                    {
                                        texts.add(tutorialText[1]);
                                    }
                                    else
                                    {
                                        texts.add(tutorialText[2]);
                                    }
                                }
                                texts.add(tutorialText[3]);
                                shownFlags[TUTORIAL_AFTERFIRSTFLIGHT4] = true;
                                bottomLeftHint.setState(PULSING);
                            }
                            // The garage shortcut hint follows the fuel lesson. Its wording
                            // depends on progress.highlighted, which a first-time garage long
                            // press sets. Marking TUTORIAL_GARAGESHORTCUT makes later long presses
                            // go to the follow-up text.
                            if(!shownFlags[TUTORIAL_GARAGESHORTCUTHINT] && shownFlags[TUTORIAL_GARAGEINTRO2])
                            {
                                String text;
                                if(!progress.highlighted)
                                {
                                    text = resources.getString(ResourceIds.tutorial_garageShortcut2);
                                }
                                else
                                {
                                    text = resources.getString(ResourceIds.tutorial_garageShortcut3);
                                }
                                texts.add(text);
                                shownFlags[TUTORIAL_GARAGESHORTCUTHINT] = true;
                                shownFlags[TUTORIAL_GARAGESHORTCUT] = true;
                            }
                        }
                        // Turn-6 report. It pulses the bottom-centre hint and sets the owner's
                        // loan maximum to 10000 before the bank lessons.
                        if(GlobalData.getInstance().turn == 6 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT5])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight5);
                            texts.add(tutorialText[0]);
                            texts.add(tutorialText[1]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT5] = true;
                            bottomCenterHint.setState(PULSING);
                            gameState.getOwner().setLoanMax(10000);
                            gameState.getOwner().setLoanMax(10000);
                        }
                        // Turn-7 report. Cash recorded at departure is multiplied by the owner's
                        // multiplier and divided by 100 in integer arithmetic, so the multiplier
                        // acts as a percentage. For example, 2000 with multiplier 5 gives 100.
                        if(GlobalData.getInstance().turn == 7 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT6])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight6);
                            int profit = progress.offsetX * gameState.getOwner().getMultiplier() / 100;
                            texts.add(String.format(tutorialText[0], profit));
                            texts.add(tutorialText[1]);
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT6] = true;
                        }
                        // The slot order in this array differs from turn 4: slot 0 takes the gain,
                        // slot 1 the loss as a positive number, and slot 2 is for an empty hold.
                        if(GlobalData.getInstance().turn == 8)
                        {
                            if(!shownFlags[TUTORIAL_AFTERFIRSTFLIGHT7])
                            {
                                String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight7);
                                if(gameState.getCargoCount() == 0)
                                {
                                    texts.add(tutorialText[2]);
                                }
                                else
                                {
                                    int gain = gameState.getInventoryValue() - progress.offsetY;
                                    if(gain >= 0)
                                    {
                                        texts.add(String.format(tutorialText[0], gain));
                                    }
                                    else
                                    {
                                        texts.add(String.format(tutorialText[1], -gain));
                                    }
                                }
                                texts.add(tutorialText[3]);
                                shownFlags[TUTORIAL_AFTERFIRSTFLIGHT7] = true;
                                bottomCenterHint.setState(PULSING);
                            }
                            // The bank shortcut hint follows the turn-8 bank introduction.
                            // progress.enabled, set by a first bank long press, chooses between
                            // the single string and the two-part text.
                            if(!shownFlags[TUTORIAL_BANKSHORTCUTHINT] && shownFlags[TUTORIAL_BANKINTRO1])
                            {
                                if(progress.enabled)
                                {
                                    texts.add(resources.getString(ResourceIds.tutorial_bankShortcut3));
                                }
                                else
                                {
                                    String[] tutorialText = resources.getStringArray(StringResources.tutorial_bankShortcut2);
                                    texts.add(tutorialText[0]);
                                    texts.add(tutorialText[1]);
                                }
                                shownFlags[TUTORIAL_BANKSHORTCUTHINT] = true;
                                shownFlags[TUTORIAL_BANKSHORTCUT] = true;
                            }
                        }
                        // Turn-9 report. It uses the same slot order as turn 8 and adds two
                        // closing strings.
                        if(GlobalData.getInstance().turn == 9 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT8])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight8);
                            if(gameState.getCargoCount() == 0)
                            {
                                texts.add(tutorialText[2]);
                            }
                            else
                            {
                                int gain = gameState.getInventoryValue() - progress.offsetY;
                                if(gain >= 0)
                                {
                                    texts.add(String.format(tutorialText[0], gain));
                                }
                                else
                                {
                                    texts.add(String.format(tutorialText[1], -gain));
                                }
                            }
                            texts.add(tutorialText[3]);
                            texts.add(tutorialText[4]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT8] = true;
                            bottomRightHint.setState(PULSING);
                        }
                        // The last step. It unlocks the achievement, shows the closing texts,
                        // marks the tutorial completed and sends an analytics event. From the next
                        // call on, screens are redirected to the help class.
                        if(GlobalData.getInstance().turn == 10 && !shownFlags[TUTORIAL_AFTERFIRSTFLIGHT9])
                        {
                            AchievementManager.getInstance().unlockLicensedTrucker();
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_afterFlight9);
                            texts.add(tutorialText[0]);
                            texts.add(tutorialText[1]);
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_AFTERFIRSTFLIGHT9] = true;
                            completed = true;
                            GlobalData.sendEvent("game", "tutorial status", "complete");
                        }

                        break;

                    // Market screen. It chooses and teaches the first item to trade, then points
                    // to the supply screen.
                    case MARKET:
                        if(GlobalData.getInstance().turn == 1)
                        {
                            if(!shownFlags[TUTORIAL_MARKETINTRO1])
                            {
                                // pick the in-stock item with the highest clamped percent at the docked planet
                                Planet current = gameState.getDockedPlanet();
                                // Only items with stock take part. A strict greater-than keeps the
                                // lowest index among ties. If no item has stock, progress.index
                                // keeps whatever value it held before.
                                MarketStock stock = current.market;
                                int value = Integer.MIN_VALUE;
                                for(int i = 0; i < GlobalData.getItemTypeCount(); i++)
                                {
                                    if(stock.getStock(i) > 0)
                                    {
                                        if(stock.getClampedPercent(i) > value)
                                        {
                                            value = stock.getClampedPercent(i);
                                            progress.index = i;

                                        }
                                    }
                                }

                                String[] tutorialText = resources.getStringArray(StringResources.tutorial_marketIntro1);
                                texts.add(tutorialText[0]);
                                // The chosen item's name fills the second string, and the same
                                // index is selected in the market list.
                                texts.add(String.format(tutorialText[1], PlanetInfo.getNameAt(progress.index)));
                                shownFlags[TUTORIAL_MARKETINTRO1] = true;
                                marketListHint.select(progress.index);
                            }

                            // The supply-screen prompt waits for a successful maximum purchase.
                            // After it has been shown, later market visits keep the right-middle
                            // hint pulsing until the supply screen has been used.
                            if(!shownFlags[TUTORIAL_SUPPLYSCREENINTRO1])
                            {
                                if(shownFlags[TUTORIAL_BOUGHTITEM])
                                {
                                    String result = resources.getString(ResourceIds.tutorial_showSupply);
                                    texts.add(result);
                                    rightMiddleHint.setState(PULSING);
                                    shownFlags[TUTORIAL_SUPPLYSCREENINTRO1] = true;
                                }
                            }
                            else if(shownFlags[TUTORIAL_SUPPLYSCREENINTRO1] && !shownFlags[TUTORIAL_SUPPLYSCREENINTRO2])
                            {
                                rightMiddleHint.update(PULSING);
                            }

                        }
                        if(GlobalData.getInstance().turn == 2)
                        {
                            // On turn 2 the item bought on turn 1, still held in progress.index,
                            // is named and selected again so the player sells it.
                            if(!shownFlags[TUTORIAL_TELLTOSELL])
                            {
                                String result = resources.getString(ResourceIds.tutorial_tellToSell1, PlanetInfo.getNameAt(progress.index));
                                texts.add(result);
                                shownFlags[TUTORIAL_TELLTOSELL] = true;
                                marketListHint.select(progress.index);
                            }
                            // After the sale, a Session is started for the truck, and its first
                            // planet index and current planet replace progress.index and
                            // progress.item. DOCK's cargo advice later judges the player against
                            // these new values.
                            if(!shownFlags[TUTORIAL_FILLSHIP] && shownFlags[TUTORIAL_SOLDITEM])
                            {
                                Session.start(gameState);
                                progress.index = Session.getPlanetIndex(0);
                                progress.item = Session.getCurrentPlanet();
                                String result;
                                // A negative second index means Session offers only one option, so
                                // the two-argument message is used. Otherwise a second name is
                                // added to the message.
                                if(Session.getPlanetIndex(1) < 0)
                                {
                                    result = resources.getString(ResourceIds.tutorial_fillShip2, PlanetInfo.getNameAt(progress.index), progress.item.getName());
                                }
                                else
                                {
                                    result = resources.getString(ResourceIds.tutorial_fillShip1, PlanetInfo.getNameAt(progress.index),
                                            progress.item.getName(), PlanetInfo.getNameAt(Session.getPlanetIndex(1)));
                                }
                                texts.add(result);
                                rightMiddleHint.setState(ON);
                                shownFlags[TUTORIAL_FILLSHIP] = true;
                            }
                            if(shownFlags[TUTORIAL_FILLSHIP])
                            {
                                // The right-middle control pulses only while the player has looked
                                // at the supply screen but has not yet picked a different
                                // destination.
                                if(shownFlags[TUTORIAL_YOUCHECKEDSUPPLYSCREEN] && !shownFlags[TUTORIAL_YOUPICKEDDESTINATION])
                                {
                                    rightMiddleHint.update(PULSING);
                                }
                                else
                                {
                                    rightMiddleHint.update(ON);
                                }
                            }
                        }
                        // Marking both item-info flags stops the ITEMINFO section from repeating
                        // this lesson later.
                        if(GlobalData.getInstance().turn == 3 && !shownFlags[TUTORIAL_ITEMINFO1])
                        {
                            String result = resources.getString(ResourceIds.tutorial_itemInfo1);
                            texts.add(result);
                            shownFlags[TUTORIAL_ITEMINFO1] = true;
                            shownFlags[TUTORIAL_ITEMINFO2] = true;
                        }

                        break;
                    case SUPPLY:
                        // Runs on every supply visit, before the turn checks.
                        rightMiddleHint.update(ON);
                        if(GlobalData.getInstance().turn == 1)
                        {
                            if(!shownFlags[TUTORIAL_SUPPLYINTRO1])
                            {
                                // Sorts a copy of the planet list with ItemComparator, leaving the
                                // global order unchanged. It then scans from position 1, skipping
                                // the first sorted entry, for the lowest clamped percent of the
                                // taught item. The first minimum found wins. The position in the
                                // sorted copy is what supplyHint marks, and the planet itself goes
                                // to progress.item.
                                Planet current = gameState.getDockedPlanet();
                                // Find the planet with the lowest value for the chosen item
                                List<Planet> list = new ArrayList<>();
                                list.addAll(GlobalData.getInstance().pieces);
                                Collections.sort(list, new ItemComparator(this, current));
                                int minValue;
                                minValue = Integer.MAX_VALUE;
                                for (int i = 1; i < GlobalData.getPieceCount(); i++)
                                {
                                    if(((Planet) list.get(i)).market.getClampedPercent(progress.index) < minValue)
                                    {
                                        minValue = ((Planet)list.get(i)).market.getClampedPercent(progress.index);
                                        progress.item = (Planet)list.get(i);
                                        supplyHint.setSelected(i);
                                    }
                                }
                                String[] tutorialText = resources.getStringArray(StringResources.tutorial_supplyIntro1);
                                texts.add(tutorialText[0]);
                                // The message names the docked planet, the suggested planet and
                                // the item.
                                texts.add(String.format(tutorialText[1], gameState.getDockedPlanet().getName(), progress.item.getName(), PlanetInfo.getNameAt(progress.index)));
                                shownFlags[TUTORIAL_SUPPLYINTRO1] = true;
                            }
                        }
                        // The range hint appears once, on the first supply visit from turn 4. Only
                        // after that does the else branch test the shortcut condition: turn 3 or
                        // later with a long press already recorded in progress.shown, or turn 6 or
                        // later regardless. Meeting it marks both shortcut flags without showing
                        // text.
                        if(!shownFlags[TUTORIAL_SUPPLYRANGE])
                        {
                            if(GlobalData.getInstance().turn >= 4)
                            {
                                String result = resources.getString(ResourceIds.tutorial_supplyRange1);
                                texts.add(result);
                                shownFlags[TUTORIAL_SUPPLYRANGE] = true;
                            }
                        }
                        else if(!shownFlags[TUTORIAL_SUPPLYSHORTCUT])
                        {
                            if((GlobalData.getInstance().turn >= 3 && progress.shown) || (GlobalData.getInstance().turn >= 6))
                            {
                                    shownFlags[TUTORIAL_SUPPLYSHORTCUT] = true;
                                    shownFlags[TUTORIAL_SUPPLYLONGPRESS] = true;
                            }
                        }
                        break;

                    // Buy and sell introductions. The flags set here are preconditions for the
                    // checks in BOUGHTSOLDITEM.
                    case BUYSELLITEM:
                        if(GlobalData.getInstance().turn == 1)
                        {
                            if(!shownFlags[TUTORIAL_BUYITEM])
                            {
                                String result = resources.getString(ResourceIds.tutorial_buyItemIntro1);
                                texts.add(result);
                                shownFlags[TUTORIAL_BUYITEM] = true;
                            }
                        }
                        if(GlobalData.getInstance().turn == 2)
                        {
                            if(!shownFlags[TUTORIAL_SELLITEM])
                            {
                                // The sell message names the item bought on turn 1, as stored in
                                // progress.index.
                                String result = resources.getString(ResourceIds.tutorial_sellItemIntro1, PlanetInfo.getNameAt(progress.index));
                                texts.add(result);
                                shownFlags[TUTORIAL_SELLITEM] = true;
                            }
                        }
                        break;

                    // Navigation screen. Turn 1 names the target planet and selects it by its
                    // position in the pieces list. indexOf gives -1 if the planet is not in the
                    // list.
                    case NAVIGATION:
                        if(GlobalData.getInstance().turn == 1)
                        {
                            if(!shownFlags[TUTORIAL_NAVIGATIONINTRO2])
                            {
                                String result = resources.getString(ResourceIds.tutorial_navigationIntro2,
                                        gameState.getTargetPlanet().getName());
                                texts.add(result);
                                shownFlags[TUTORIAL_NAVIGATIONINTRO2] = true;
                                navigationHint.setSelected(GlobalData.getInstance().pieces.indexOf(gameState.getTargetPlanet()));
                            }
                        }
                        // On turn 2 the target is selected again on each visit, because
                        // NAVIGATIONFLOWN clears the selection.
                        if(GlobalData.getInstance().turn == 2)
                        {
                            navigationHint.setSelected(GlobalData.getInstance().pieces.indexOf(gameState.getTargetPlanet()));
                        }
                        // Setting both navigation flags means the destination-change comparison in
                        // NAVIGATIONTARGET is no longer offered once this remark has been shown.
                        if(GlobalData.getInstance().turn == 3 && !shownFlags[TUTORIAL_NAVIGATIONPICK])
                        {
                            String str = fragment.getString(ResourceIds.can_pick_destination_by_touching_planets_here_better_pick_from_supply_screen_);
                            texts.add(str);
                            shownFlags[TUTORIAL_NAVIGATIONPICK] = true;
                            shownFlags[TUTORIAL_NAVIGATIONTARGET] = true;
                        }
                        if(GlobalData.getInstance().turn == 4 && !shownFlags[TUTORIAL_NAVIGATIONRANGE])
                        {
                            String result = resources.getString(ResourceIds.tutorial_navigationRange1);
                            texts.add(result);
                            shownFlags[TUTORIAL_NAVIGATIONRANGE] = true;

                        }
                        // Marks both planet-info flags so that the PLANETINFO section does not
                        // repeat the lesson.
                        if(GlobalData.getInstance().turn == 5 && !shownFlags[TUTORIAL_PLANETINFO1])
                        {
                            String result = resources.getString(ResourceIds.tutorial_planetInfo1);
                            texts.add(result);
                            shownFlags[TUTORIAL_PLANETINFO1] = true;
                            shownFlags[TUTORIAL_PLANETINFO2] = true;
                        }
                        break;

                    // Take-off. It adds no text, so the call returns false. It sets which of the
                    // five screen hints are lit for the coming turn; from turn 9 all five are on.
                    case NAVIGATIONFLOWN:
                        if(GlobalData.getInstance().turn == 1)
                        {
                            topLeftHint.setState(ON);
                            topRightHint.setState(OFF);
                        }
                        if(GlobalData.getInstance().turn == 2)
                        {
                            topLeftHint.setState(ON);
                            topRightHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 3)
                        {
                            topLeftHint.setState(ON);
                            topRightHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 4)
                        {
                            topLeftHint.setState(OFF);
                            topRightHint.setState(OFF);
                            bottomLeftHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 5)
                        {
                            topLeftHint.setState(OFF);
                            topRightHint.setState(OFF);
                            bottomLeftHint.setState(OFF);
                            bottomCenterHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 6)
                        {
                            topLeftHint.setState(ON);
                            topRightHint.setState(ON);
                            bottomLeftHint.setState(ON);
                            bottomCenterHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 7)
                        {
                            topLeftHint.setState(OFF);
                            topRightHint.setState(OFF);
                            bottomLeftHint.setState(OFF);
                            bottomCenterHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 8)
                        {
                            topLeftHint.setState(OFF);
                            topRightHint.setState(OFF);
                            bottomLeftHint.setState(OFF);
                            bottomCenterHint.setState(OFF);
                            bottomRightHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn >= 9)
                        {
                            topLeftHint.setState(ON);
                            topRightHint.setState(ON);
                            bottomLeftHint.setState(ON);
                            bottomCenterHint.setState(ON);
                            bottomRightHint.setState(ON);
                        }
                        // Selections are dropped so the next visits start unmarked.
                        marketListHint.clearSelection();
                        supplyHint.clearSelection();
                        navigationHint.clearSelection();
                        // remember the values at departure to report the results after the flight
                        progress.offsetX = gameState.getOwner().getCash();
                        // Together with the cash stored just above, these departure values feed
                        // the gain in DOCK's turn reports and the turn-7 profit.
                        progress.offsetY = gameState.getInventoryValue();
                        // Marks that at least one flight has happened, which DOCK turn 2 requires
                        // before its first after-flight message.
                        shownFlags[TUTORIAL_FLIGHTINTRO1] = true;
                        break;

                    case SUPPLYLONGPRESS:
                        // Records only that the supply long press was tried. SUPPLY uses this to
                        // unlock the shortcut from turn 3.
                        if(!shownFlags[TUTORIAL_SUPPLYLONGPRESS])
                        {
                            progress.shown = true;
                        }
                        break;

                    case MARKETLONGPRESS:
                        // Until DOCK turn 4 marks the market shortcut, each long press shows the
                        // first text and sets finished to false, so isShortcutEnabled reports
                        // false. Afterwards, one follow-up text is shown and finished becomes
                        // true.
                        if(!shownFlags[TUTORIAL_MARKETSHORTCUT])
                        {
                            String str = resources.getString(ResourceIds.tutorial_marketShortcut1);
                            texts.add(str);
                            progress.dismissed = true;
                            progress.finished = false;
                        }
                        else
                        {
                            if(!shownFlags[TUTORIAL_MARKETSHORTCUT2])
                            {
                                String str = resources.getString(ResourceIds.tutorial_marketShortcut2);
                                texts.add(str);
                                shownFlags[TUTORIAL_MARKETSHORTCUT2] = true;
                                progress.finished = true;
                            }
                        }
                        break;

                    case GARAGELONGPRESS:
                        // Same two-stage pattern for the garage. progress.highlighted is read by
                        // DOCK turn 5 to word its hint.
                        if(!shownFlags[TUTORIAL_GARAGESHORTCUT])
                        {
                            String str = resources.getString(ResourceIds.tutorial_garageShortcut1);
                            texts.add(str);
                            progress.highlighted = true;
                            progress.finished = false;
                        }
                        else
                        {
                            if(!shownFlags[TUTORIAL_GARAGESHORTCUT2])
                            {
                                String str = resources.getString(ResourceIds.tutorial_garageShortcut4);
                                texts.add(str);
                                shownFlags[TUTORIAL_GARAGESHORTCUT2] = true;
                                progress.finished = true;
                            }
                        }
                        break;
                        
                    case BANKLONGPRESS:
                        // Same first stage for the bank. progress.enabled is read by DOCK turn 8.
                        if(!shownFlags[TUTORIAL_BANKSHORTCUT])
                        {
                            String text = resources.getString(ResourceIds.tutorial_bankShortcut1);
                            texts.add(text);
                            progress.enabled = true;
                            progress.finished = false;
                        }
                        else
                        {
                            if(!shownFlags[TUTORIAL_BANKSHORTCUT2])
                            {
                                // The second stage needs the withdraw flag in args. Withdrawing
                                // and depositing each get one message. The step counts as done
                                // only when both have been seen, although finished becomes true
                                // after either one. For example, a withdrawal alone leaves pulsing
                                // false and the flag false; a later deposit sets both and
                                // completes the step.
                                if(this.args != null && this.args.containsKey("withdraw"))
                                {
                                    if(this.args.getBoolean("withdraw"))
                                    {
                                        if(!progress.animated)
                                        {
                                            texts.add(resources.getString(ResourceIds.tutorial_bankShortcut4));
                                            progress.animated = true;
                                        }
                                    }
                                    else
                                    {
                                        if(!progress.pulsing)
                                        {
                                            texts.add(resources.getString(ResourceIds.tutorial_bankShortcut5));
                                            progress.pulsing = true;
                                        }
                                    }
                                    shownFlags[TUTORIAL_BANKSHORTCUT2] = progress.animated && progress.pulsing;
                                    progress.finished = true;
                                }
                            }
                        }
                        break;

                    case PLANETINFO:
                        // Shown once on any turn. It also covers the turn-5 navigation remark.
                        if(!shownFlags[TUTORIAL_PLANETINFO2])
                        {
                            String result = resources.getString(ResourceIds.tutorial_planetInfo2);
                            texts.add(result);
                            shownFlags[TUTORIAL_PLANETINFO2] = true;
                            shownFlags[TUTORIAL_PLANETINFO1] = true;
                        }
                        break;

                    case ITEMINFO:
                        // Shown once on any turn. It also covers the turn-3 market remark.
                        if(!shownFlags[TUTORIAL_ITEMINFO2])
                        {
                            String result = resources.getString(ResourceIds.tutorial_itemInfo2);
                            texts.add(result);
                            shownFlags[TUTORIAL_ITEMINFO2] = true;
                            shownFlags[TUTORIAL_ITEMINFO1] = true;
                            shownFlags[TUTORIAL_ITEMINFO1] = true;
                        }
                        break;

                    case BANK:
                        // Loan introduction on turn 6 and bank introduction on turn 8. Each is
                        // shown once and lights the main hints. The bank hint itself is switched
                        // on only on turn 8.
                        if(GlobalData.getInstance().turn == 6 && !shownFlags[TUTORIAL_LOANINTRO1])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_loanIntro1);
                            texts.add(tutorialText[0]);
                            texts.add(tutorialText[1]);
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_LOANINTRO1] = true;
                            bottomLeftHint.setState(ON);
                            topRightHint.setState(ON);
                            topLeftHint.setState(ON);
                            bottomCenterHint.setState(ON);
                        }
                        if(GlobalData.getInstance().turn == 8 && !shownFlags[TUTORIAL_BANKINTRO1])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_bankIntro1);
                            texts.add(tutorialText[0]);
                            texts.add(tutorialText[1]);
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_BANKINTRO1] = true;
                            bottomLeftHint.setState(ON);
                            topRightHint.setState(ON);
                            topLeftHint.setState(ON);
                            bottomCenterHint.setState(ON);
                            bankHint.setState(ON);
                        }
                        break;

                    case NEWS:
                        // News introduction on turn 9. It lights all five screen hints.
                        if(GlobalData.getInstance().turn == 9 && !shownFlags[TUTORIAL_NEWSINTRO1])
                        {
                            String[] tutorialText = resources.getStringArray(StringResources.tutorial_newsIntro1);
                            texts.add(tutorialText[0]);
                            texts.add(tutorialText[1]);
                            texts.add(tutorialText[2]);
                            shownFlags[TUTORIAL_NEWSINTRO1] = true;
                            bottomLeftHint.setState(ON);
                            topRightHint.setState(ON);
                            topLeftHint.setState(ON);
                            bottomCenterHint.setState(ON);
                            bottomRightHint.setState(ON);
                        }
                        break;

                    case UPGRADE:
                        // The upgrade and shop introductions have no turn condition. Each appears
                        // on its first visit.
                        if(!shownFlags[TUTORIAL_UPGRADEINTRO1])
                        {
                            String result = resources.getString(ResourceIds.tutorial_upgradeIntro1);
                            texts.add(result);
                            shownFlags[TUTORIAL_UPGRADEINTRO1] = true;
                        }
                        break;

                    case SHOP:
                        if(!shownFlags[TUTORIAL_SHOPINTRO1])
                        {
                            String result = resources.getString(ResourceIds.tutorial_shopIntro1);
                            texts.add(result);
                            shownFlags[TUTORIAL_SHOPINTRO1] = true;
                        }
                        break;

                    // Destination change on turn 2. Both arguments are positions in the pieces
                    // list, and the step is skipped if either key is missing or the navigation
                    // remark was already given.
                    case NAVIGATIONTARGET:
                        if(GlobalData.getInstance().turn == 2 && !shownFlags[TUTORIAL_NAVIGATIONTARGET] && this.args != null &&
                                this.args.containsKey("originalPlanet") && this.args.containsKey("newPlanet"))
                        {
                            // Compare benefits of previous destination and the current one
                            Planet originalPlanet = GlobalData.getInstance().pieces.get(this.args.getInt("originalPlanet"));
                            Planet newPlanet = GlobalData.getInstance().pieces.get(this.args.getInt("newPlanet"));
                            int original = 0;
                            int target = 0;
                            // Sums the held cargo at each planet's prices. For example, 10 units
                            // at 40 at the original planet and 35 at the new one give 400 against
                            // 350. A result where the original is at least as good, ties included,
                            // makes the message question the change; otherwise it confirms the new
                            // planet pays more.
                            for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
                            {
                                int q = gameState.inventory.getAmount(i);
                                if (q > 0)
                                {
                                    original += originalPlanet.market.getPrice(i) * q;
                                    target += newPlanet.market.getPrice(i) * q;
                                }
                            }

                            String str = fragment.getString(ResourceIds.you_can_change_destination_here_);
                            str += (original >= target ? String.format(fragment.getString(ResourceIds.but_is_it_wise_when_you_ve_picked_1_s_from_supply_screen_),
                                    originalPlanet.getName()) :
                                    String.format(fragment.getString(ResourceIds.and_it_looks_like_you_ll_make_more_than_if_you_d_stuck_with_1_s_), originalPlanet.getName()));
                            texts.add(str);
                            shownFlags[TUTORIAL_NAVIGATIONTARGET] = true;
                            shownFlags[TUTORIAL_NAVIGATIONPICK] = true;
                        }
                        break;

                    default:
                        // Reached for any section without a case above, so a new section value
                        // needs its own case here.
                        throw new UnknownError("Undefined Section type in Tutorial.process()");
                }

                // Collected messages go under the key "Text" as one string array, in the order
                // they were added. The section stays recorded, so the screen does not reopen the
                // tutorial for the same section.
                if(texts.size() > 0)
                {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("Text", texts.toArray(new String[texts.size()]));

                    fragment.openFragment(TutorialActivity.class, bundle);
                    running = true;
                }
            }
        }
        return running;
    }

    public int getPressedIndex()
    {
        return pressedIndex;
    }

    public int getPressedSlot()
    {
        return pressedSlot;
    }

    /**
     * True once the first after-flight message of turn 2 has been shown.
     */
    public boolean isFirstFlightDone()
    {
        return shownFlags[TUTORIAL_AFTERFIRSTFLIGHT1];
    }

    /**
     * True for turns 1 to 3.
     */
    public boolean isEarlyGame()
    {
        return GlobalData.getInstance().turn < 4;
    }
    /**
     * False right after a first-time market, garage or bank long-press explanation, and true after
     * the matching follow-up.
     */
    public boolean isShortcutEnabled() { return progress.finished; }

}
