/*
 * Models one trading vehicle whose per-type stats come from EventList.events, indexed by type, and
 * are raised by its upgrade tracks. Market helpers value, buy and sell cargo at the planet that
 * getCurrentLocation picks from truckState. For computer-owned trucks, takeTurn runs one fixed
 * sequence. It draws company cash and loan headroom into cash in hand, sells all cargo, sells
 * upgrades and then other vehicles to keep a 2500 reserve above the refuel cost, and refuels; it
 * then either posts a foreclosure event or picks the next route, buys upgrades and vehicles and
 * hands cash back to the company. Five ten-entry rolling queues, seeded with -1, keep per-turn
 * figures, and four of them rank the upgrade tracks, while departure checks post early-bird and
 * loan-reduction events on the shared event bus.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.data.Session;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.data.Upgrades;
import com.ixmetra.profiteer_common.events.EarlyBirdEvent;
import com.ixmetra.profiteer_common.events.LoanForeclosureEvent;
import com.ixmetra.profiteer_common.events.LoanReductionEvent;
import com.ixmetra.profiteer_common.events.TooSlowEvent;
import com.ixmetra.profiteer_common.market.MarketStock;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;

/**
 * Trading vehicle driven by its owning company; cash it spends or earns is held by the owner via
 * getCashInHand/setCashInHand.
 */
public class Truck
{
    /**
     * Extra item slots, filled in investUpgrades and sold first by sellFuelToFit; their sell
     * prices count toward getUpgradesValue.
     */
    public ItemSlots miscellaneous;
    /**
     * Four upgrade tracks indexed 0 to 3 in the same order as the SlotRank categories and history
     * queues used by investUpgrades.
     */
    public Upgrades upgrades;
    public Inventory inventory;
    /**
     * Null after the no-arg constructor until setOwner runs; every cash helper, refuel and buying
     * step reads it.
     */
    private Company  owner;

    /**
     * Read by getCash and set only when loading saves with a version code below 45; no method here
     * changes it.
     */
    int cash;
    int truckID;
    public int type;
    /**
     * Purchase cost recorded at creation; getResaleValue pays three quarters of it, less the local
     * sales discount.
     */
    public int baseResaleValue;

    /**
     * Current fuel units, floored at zero by consumeFuel and capped at getTotalFuel by refuel.
     */
    public int     fuel;
    /**
     * Distance from the docked to the target planet, recomputed by setTarget and divided by total
     * speed in getTravelProgress.
     */
    public int     travelDistance;

    /**
     * Set to 0 by arrive; 0 and 1 resolve to the docked planet, 2 to the target planet, and any
     * other value makes getCurrentLocation throw.
     */
    int truckState;

    Planet dockedPlanet;
    Planet targetPlanet;

    /**
     * Per-turn histories used as queues: updatePrices writes profitSpread and profitMargin,
     * updateProfitHistory writes tradeHistory and cashflowHistory, and investUpgrades sums four of
     * them to rank upgrade tracks.
     */
    Queue<Integer> profitSpread;
    Queue<Integer> profitMargin;
    Queue<Integer> cashflowHistory;
    Queue<Integer> routeHistory;
    Queue<Integer> tradeHistory;

    public int getCash()
    {
        return cash;
    }


    /**
     * Multiplies before dividing, so a price of 1000 at discount 20 gives 1000 * 80 / 100 = 800.
     */
    static public int getDiscountedPrice(int truckType, int discount)
    {
        return EventList.events.get(truckType).price * (100 - discount)/100;
    }

    /**
     * Draws the next sequence id from GlobalData, under which the new truck registers itself.
     */
    static public Truck create(int type, Planet dp, Company trucker, int trueBaseCost)
    {
        return new Truck(type, dp, trucker, trueBaseCost, GlobalData.nextSequenceId());
    }

    /**
     * Empty instance for TruckJsonAdapter, which assigns the fields directly; no collections,
     * owner or id are set here.
     */
    public Truck()
    {

    }

    /**
     * Starts with a full tank for its type, docked at and targeting the depot, and puts itself in
     * the GlobalData registry by id before its histories are filled.
     */
    private Truck(int truckType, Planet depot, Company trucker, int trueBaseCost, int assignedTruckId)
    {
        type = truckType;
        fuel = EventList.events.get(truckType).fuel;

        inventory = new Inventory();
        upgrades = new Upgrades();
        miscellaneous = new ItemSlots();

        dockedPlanet = depot;
        targetPlanet = depot;
        owner = trucker;
        baseResaleValue = trueBaseCost;
        truckID = assignedTruckId;
        GlobalData.putTruck(truckID, this);

        truckState = 0;

        profitSpread = new LinkedList<>();
        profitMargin = new LinkedList<>();
        cashflowHistory = new LinkedList<>();
        routeHistory = new LinkedList<>();
        tradeHistory = new LinkedList<>();

        // Ten -1 entries per queue mark missing samples; each later write removes the head before
        // adding, so every queue stays at ten, the size TruckJsonAdapter requires (5 x 10 = 50).
        for (int i = 0; i < 10; i++)
        {
            profitSpread.add(-1);
            routeHistory.add(-1);
            cashflowHistory.add(-1);
            profitMargin.add(-1);
            tradeHistory.add(-1);
        }
    }

    public int getTruckID()
    {
        return truckID;
    }

    public Company getOwner()
    {
        return owner;
    }

    public void setOwner(Company company)
    {
        owner = company;
    }

    public int getCargoCount()
    {
        return inventory.total();
    }

    /**
     * Capacity including the upgrade bonus minus units held; 40 capacity with 25 held leaves 15.
     */
    public int getFreeSpace()
    {
        return getTotalCargo() - getCargoCount();
    }

    public int getBaseCargo()
    {
        return EventList.events.get(type).cargo;
    }

    public int getUpgradeCargo()
    {
        return upgrades.getTotalCargoBonus();
    }

    public int getTotalCargo()
    {
        return getBaseCargo() + getUpgradeCargo();
    }

    public int getBaseSpeed()
    {
        return EventList.events.get(type).speed;
    }

    public int getSpeedUpgrade()
    {
        return upgrades.getTotalSpeedBonus();
    }

    public int getTotalSpeed()
    {
        return getBaseSpeed() + getSpeedUpgrade();
    }

    public int getBaseFuel()
    {
        return EventList.events.get(type).fuel;
    }

    public int getFuelUpgrade()
    {
        return upgrades.getTotalFuelBonus();
    }

    public int getTotalFuel()
    {
        return getBaseFuel() + getFuelUpgrade();
    }

    /**
     * Multiplier that canReach and canAffordRoute apply to fuel units to get reachable distance.
     */
    public float getFuelEfficiency()
    {
        return upgrades.getTotalMultiplier();
    }

    public int getBaseMaintenance()
    {
        return EventList.events.get(type).defence;
    }

    public int getMaintenanceUpgrade()
    {
        return upgrades.getTotalDefenceBonus();
    }

    public int getTotalMaintenance()
    {
        return getBaseMaintenance() + getMaintenanceUpgrade();
    }

    static public int getFullPercent()
    {
        return 100;
    }

    public String getName()
    {
        return EventList.events.get(type).name;
    }

    public String getDisplayName()
    {
        String companyName;

        // A locked company with no title is shown under a placeholder name.
        if (getOwner().isLocked() && getOwner().getTitle() == null)
            companyName = "Next player";
        else
            companyName = getOwner().getName();

        // Forms the possessive: a company named Nova becomes Nova's followed by a space and the
        // vehicle type name.
        companyName += "'";

        if (!companyName.endsWith("s"))
            companyName += "s";

        companyName += " " + getName();

        return companyName;
    }

    /**
     * The slot count is taken from the icon field of the type's EventList entry.
     */
    public int getSlotCount()
    {
        return EventList.events.get(type).icon;
    }

    public int getResaleValue()
    {
        // Three quarters of the base value, then the local sales discount: 10000 becomes 7500, and
        // at a discount of 10 it becomes 7500 * 90 / 100 = 6750.
        int salePrice = baseResaleValue * 3/4;
        return salePrice * (100 - getCurrentLocation().salesDiscount) / 100;
    }

    public int getUpgradesValue()
    {
        int totalValue;

        // Track costs plus every misc slot's sell price, both at the current location's upgrade
        // discount.
        totalValue = upgrades.getTotalCost(getCurrentLocation().upgradeDiscount);
        for (int i = 0; i < miscellaneous.getMaxSlots(); i++)
            totalValue += miscellaneous.getSellPrice(i,getCurrentLocation().upgradeDiscount);

        return totalValue;
    }

    public int getInventoryValue()
    {
        int totalValue = 0;

        for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
        {
            // Priced at the current location's market, not at purchase cost.
            totalValue += getCurrentLocation().market.getPrice(i) * inventory.getAmount(i);
        }

        return totalValue;
    }

    public int getTotalValue()
    {
        return getResaleValue() + getUpgradesValue() + getInventoryValue();
    }

    public int getTargetValue()
    {
        // Briefly treats the target as the dock so all three valuations price at the destination,
        // then restores it; in state 2 getCurrentLocation already returns the target, so the swap
        // matters only in states 0 and 1.
        Planet dp = dockedPlanet;

        dockedPlanet = targetPlanet;
        int value = getResaleValue() + getUpgradesValue() + getInventoryValue();
        dockedPlanet = dp;
        return value;
    }

    /**
     * Sells every held unit at the docked planet and credits cash in hand once with the sum, which
     * runTurn also uses as the turn's revenue.
     */
    public int sellCargo()
    {
        int marketValue = 0;

        for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
        {
            marketValue += sellAllOf(i);
        }
        addCash(marketValue);

        return marketValue;
    }

    int sellAllOf(int type)
    {
        return sellGood(type, inventory.getAmount(type));
    }

    int sellGood(int type, int amount)
    {
        // Caps the sale at the units held, so asking for more sells only what is in the cargo.
        int actualAmount = Math.min(inventory.getAmount(type), amount);
        MarketStock market = dockedPlanet.market;
        // The price is read before the units go back into market stock, so the whole lot sells at
        // the pre-sale price; sellGood credits no cash and leaves that to sellCargo.
        int transactionValue = market.getPrice(type) * actualAmount;

        market.addStock(type, actualAmount);
        removeCargo(type, actualAmount);
        return transactionValue;
    }

    public void removeCargo(int type, int amount)
    {
        inventory.remove(type, amount);
    }

    public void consumeFuel(int rid)
    {
        fuel -= rid;

        // Fuel never drops below zero, even when the amount consumed exceeds the tank.
        if (fuel < 0)
        {
            fuel = 0;
        }
    }

    public int getRefuelAmount()
    {
        int rid = owner.getFuelDiscount();
        // Cost of filling the tank: the discounted per-unit price times the missing units, rounded
        // up, so 100 capacity with 60 held at price 3 costs 120.
        float exhaustedFuel = getTotalFuel() - fuel;

        return (int) Math.ceil(dockedPlanet.getPriceAfterDiscount(rid) * exhaustedFuel);
    }

    void refuel(int maxSpend)
    {
        int rid = owner.getFuelDiscount();

        // Spends at most maxSpend, turns the spend back into units at the same discounted price
        // and caps the result at capacity; spending 120 at price 3 adds 40 units.
        int purchase = Math.min(getRefuelAmount(), maxSpend);
        float exhaustedFuel = fuel;
        fuel = (int) (exhaustedFuel + purchase / dockedPlanet.getPriceAfterDiscount(rid));
        fuel = Math.min(fuel, getTotalFuel());

        subtractCash(purchase);
    }

    public void refuelFull()
    {
        // Offers all cash in hand, so the tank fills only as far as the company can pay.
        refuel(getOwnerCash());
    }

    public Planet getDockedPlanet()
    {
        return dockedPlanet;
    }

    public Planet getTargetPlanet()
    {
        return targetPlanet;
    }

    public Planet getCurrentLocation()
    {
        Planet currentLocation;

        switch (truckState)
        {
            case 0:
                currentLocation = getDockedPlanet();
                break;

            case 1:
                currentLocation = getDockedPlanet();
                break;

            case 2:
                currentLocation = getTargetPlanet();
                break;

            default:
                throw new UnknownError("Unknown truck state (" + truckState + ")");
        }

        return currentLocation;
    }

    public void setTruckState(int state)
    {
        truckState = state;
    }

    public void arrive()
    {
        // The truck docks at its target; travelDistance keeps its old value until the next
        // setTarget.
        setTruckState(0);
        dockedPlanet = getTargetPlanet();
    }

    /**
     * The player's truck leaves the dock (navigation has already set state 1): the cargo it
     * leaves with counts for the shopping achievements, and the same departure checks as a
     * computer truck's turn end are made.
     */
    public void depart()
    {
        com.ixmetra.profiteer_common.utils.AchievementManager.getInstance().onShopping(this);
        considerRobbery();
    }

    public void setTarget(Planet target)
    {
        targetPlanet = target;
        // Distance is measured from the current dock, so setTarget has to run while dockedPlanet
        // is still the origin.
        travelDistance = computeDistance();
    }

    public int computeDistance()
    {
        return GlobalData.getInstance().computeDistance(dockedPlanet, targetPlanet);
    }

    public boolean canReach(Planet target)
    {
        boolean destReachable = true;

        // During the tutorial's early game every destination counts as reachable; otherwise
        // truncated fuel times efficiency must cover the distance, so 40 fuel at 1.25 reaches 50
        // but not 55.
        if (!GlobalData.getInstance().tutorial || !TutorialManager.getInstance().isEarlyGame())
        {
            int effectiveFuel = (int) (fuel * getFuelEfficiency());

            if (GlobalData.getInstance().computeDistance(target, dockedPlanet) > effectiveFuel)
                destReachable = false;
        }

        return destReachable;
    }

    public boolean canAffordRoute(Planet destination, Planet bestRefuelPort)
    {
        // Uses total tank capacity rather than current fuel, testing only the leg between the
        // destination and the refuel port.
        int effectiveFuel = (int) (getTotalFuel() * getFuelEfficiency());

        return GlobalData.getInstance().computeDistance(destination, bestRefuelPort) <= effectiveFuel;
    }

    public float getTravelProgress()
    {
        // Float division, so a distance of 30 at speed 12 gives 2.5.
        return (float) travelDistance/(float) getTotalSpeed();
    }

    public void buyMaxGood(int type)
    {
        // Passes cash in hand as the limit; buyGood also caps the amount by stock, free space and
        // what cash affords.
        buyGood(type, getOwnerCash());
    }

    protected void buyGood(int type, int spendingLimit)
    {
        MarketStock market = dockedPlanet.market;
        // Takes the smallest of affordable units, market stock, free space and spendingLimit; 1000
        // cash at price 30 affords 33, cut to 20 if only 20 units of space remain.
        int amount = getOwnerCash() / market.getPrice(type);
        amount = Math.min(amount, market.getStock(type));
        amount = Math.min(amount, getFreeSpace());
        amount = Math.min(amount, spendingLimit);

        subtractCash(market.getPrice(type) * amount);
        market.removeStock(type, amount);
        // Adds the units to inventory together with the market's price as their buy price.
        recordTrade(type, amount, market.getPrice(type));
    }

    public void recordTrade(int type, int amount, int buyPrice)
    {
        inventory.buy(type, amount, buyPrice);
    }

    public boolean hasStock(int type, int amount)
    {
        return inventory.getAmount(type) >= amount;
    }

    public int getOwnerCash()
    {
        return owner.getCashInHand();
    }

    public void setOwnerCash(int amount)
    {
        owner.setCashInHand(amount);
    }

    public void addCash(int amount)
    {
        setOwnerCash(owner.getCashInHand() + amount);
    }

    public void subtractCash(int amount)
    {
        setOwnerCash(owner.getCashInHand() - amount);
    }

    public void collectProfit()
    {
        // Moves all of the company's cash into cash in hand, and owner.spend takes the same amount
        // from the company.
        int coins = owner.getCash();
        addCash(coins);
        owner.spend(coins);
    }

    public void payUpkeep()
    {
        // Borrows the remaining loan headroom into cash in hand: loanMax 10000 with debt 7000 adds
        // 3000, and nothing is added once debt reaches the limit.
        int coins = owner.getLoanMax() - owner.getDebt();
        if (coins > 0)
        {
            addCash(coins);
            owner.borrow(coins);
        }
    }

    public void unloadAll()
    {
        // Hands back all remaining cash in hand as company earnings, leaving it at zero; runTurn
        // calls this last, after unloadSurplus has repaid debt.
        int coins = getOwnerCash();
        owner.earn(coins);
        subtractCash(coins);
    }

    public void unloadSurplus()
    {
        // Repays as much debt as cash in hand covers, so debt 3000 with 5000 in hand repays 3000.
        int coins = Math.min(owner.getDebt(), getOwnerCash());
        owner.repay(coins);
        subtractCash(coins);
    }

    public void shareRoute()
    {
        // Notify other owners' trucks at this location that come later in the turn order
        int boardOrderIndex = -1;
        // Counts position only among trucks at this location. Other owners' trucks met before this
        // one are skipped because boardOrderIndex is still -1; with order X, this, Y, Z at one
        // planet the index is 1, and only later trucks of other owners get a TooSlowEvent.
        int boardOrderCounter = 0;
        for (int i = 0; i < GlobalData.getInstance().truckTurnOrder.size(); i++)
        {
            Truck recipientTruck = GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(i));
            if (recipientTruck.getCurrentLocation() == getCurrentLocation())
            {
                if (recipientTruck == this)
                    boardOrderIndex = boardOrderCounter;
                else if (recipientTruck.getOwner() != getOwner()) {
                    if (boardOrderIndex != -1) {
                        TooSlowEvent tse = new TooSlowEvent(recipientTruck.getTruckID(), getTruckID(), boardOrderIndex);
                        GlobalData.getInstance().eventBus.addEvent(tse);
                    }
                }
                boardOrderCounter++;
            }
        }
    }

    public void checkTradeRoute()
    {
        boolean noPredecessor = true;

        // Scans trucks before GlobalData's current truck index for any at the same location; the
        // second loop scans those after it.
        for (int i = GlobalData.getTruckIndex() - 1; i >= 0; i--)
        {
            Truck recipientTruck = GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(i));

            if (recipientTruck.getCurrentLocation() == getCurrentLocation())
                noPredecessor = false;
        }

        boolean noSuccessor = true;
        for (int i = GlobalData.getTruckIndex() + 1; i < GlobalData.getInstance().truckTurnOrder.size(); i++)
        {
            Truck predecessorTruck = GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(i));

            if (predecessorTruck.getCurrentLocation() == getCurrentLocation())
                noSuccessor = false;
        }

        // Only a truck that is first at its location, with at least one truck still to come,
        // qualifies.
        if (noPredecessor && !noSuccessor)
        {
			// Starting at Integer.MIN_VALUE lets any held amount win, and the strict comparison
			// keeps the lowest item index on ties.
			int maxAmount = Integer.MIN_VALUE;
			int exportType = -1;

			for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
			{
	            if (inventory.getAmount(i) > 0)
	            {
					Planet currentLocation = getCurrentLocation();
		            // An item qualifies when the local price equals PlanetInfo's adjusted price
		            // and the market holds none of it; the largest held quantity is chosen.
		            if (
						currentLocation.market.getPrice(i) == PlanetInfo.getAdjustedPrice(i) &&
						currentLocation.market.getStock(i) == 0 &&
						inventory.getAmount(i) > maxAmount
						)
		            {
						maxAmount = inventory.getAmount(i);
						exportType = i;
		            }
	            }
			}

			if (exportType != -1)
            {
                EarlyBirdEvent ebe = new EarlyBirdEvent(getTruckID(), exportType);
                GlobalData.getInstance().eventBus.addEvent(ebe);
            }
        }
    }

    public void takeTurn()
    {
        if (!getOwner().isHuman())
            runTurn();
    }

    public void considerRobbery()
    {
        checkTradeRoute();

        // Random debt reduction
        if (GlobalData.getInstance().turn > 6 && getOwner().getLoanMax() > 0 && !GlobalData.getInstance().tutorial)
        {
            // Adds revenue and amounts owed to net worth; the event can fire only above 30000, and
            // then with a 40% chance.
            int netWorth = getOwner().getNetWorth() + getOwner().getRevenue() + getOwner().getOwed();
			if (netWorth > 30000 && Math.random() < 0.4)
			{
                // (int)(random * 5) is 0 to 4, so the cut is 2000, 4000, 6000, 8000 or 10000; the
                // new limit is loanMax less the cut, floored at 0, so loanMax 5000 with a cut of
                // 8000 gives 0.
                int lowestCapacity = (int) (Math.random() * 5) * 2000 + 2000;
				int newDebt = Math.max(getOwner().getLoanMax() - lowestCapacity, 0);

                LoanReductionEvent lre = new LoanReductionEvent(getTruckID(), newDebt);
                GlobalData.getInstance().eventBus.addEvent(lre);
            }
        }
    }

    private void runTurn()
    {
        // Draws company cash and loan headroom into cash in hand first, so the selling, refuelling
        // and buying below all spend from one pool.
        collectProfit();
        payUpkeep();
        int revenue = sellCargo();

        // Keeps 2500 in reserve after the refuel cost: with 1800 in hand and a 500 refuel, 1300
        // remain, so upgrades worth 1200 are sold; other vehicles are sold only if that still
        // falls short.
        if ((getOwnerCash() - getRefuelAmount()) < (2500))
        {
            sellFuelToFit(2500 - (getOwnerCash() - getRefuelAmount()));
        }

        if ((getOwnerCash() - getRefuelAmount()) < (2500))
        {
            sellTrucksToFit(2500 - (getOwnerCash() - getRefuelAmount()));
        }

        refuelFull();

        // Zero cash in hand after refuelling posts a foreclosure event and skips route choice,
        // buying and the cash return for this turn.
        if (getOwnerCash() == 0)
        {
            LoanForeclosureEvent lfe = new LoanForeclosureEvent(getTruckID());
            GlobalData.getInstance().eventBus.addEvent(lfe);
        }
        else
        {
            updatePrices();

            updateProfitHistory(revenue);
            investUpgrades();
            buyUpgrades();
            // Debt is repaid first and the rest is handed back as earnings, so cash in hand ends
            // the turn at zero.
            unloadSurplus();
            unloadAll();

            considerRobbery();
        }
    }

    private void updateProfitHistory(int revenue)
    {
        int getInLineBefore = 0;
        // Counts trucks earlier in turn order at the same location; the loop stops before this
        // truck's own index.
        for (int i = 0; i < GlobalData.getInstance().truckTurnOrder.indexOf(getTruckID()); i++)
        {
            if (GlobalData.getTruck(GlobalData.getInstance().truckTurnOrder.get(i)).getCurrentLocation() == this.getCurrentLocation())
                getInLineBefore++;
        }
        if (getInLineBefore != 0)
        {
            int validSamples = 0;
            int summedProfit = 0;

            // Averages the valid samples before the oldest is dropped, so the entry being removed
            // still counts; 400 and 600 average 500, and revenue 300 records a cashflow gap of
            // 200.
            for (Integer anInt : tradeHistory)
            {
                if (anInt != -1)
                {
                    validSamples++;
                    summedProfit += anInt;
                }
            }

            if (validSamples > 0)
            {
                int avgProfit = summedProfit /validSamples;
                tradeHistory.remove();
                tradeHistory.add(avgProfit);

                cashflowHistory.remove();
                cashflowHistory.add(Math.max(0, avgProfit - revenue));
            }
            else
            {
                tradeHistory.remove();
                tradeHistory.add(revenue);

                cashflowHistory.remove();
                cashflowHistory.add(0);
            }
        }
        else
        {
            // With no truck ahead at this location, or no valid samples, the raw revenue is
            // recorded and the cashflow gap is 0.
            tradeHistory.remove();
            tradeHistory.add(revenue);

            cashflowHistory.remove();
            cashflowHistory.add(0);
        }
    }

    private void updatePrices()
    {
        // Session.start(this) runs before the queries that follow, each of which is given current
        // cash in hand.
        Session.start(this);

        int dataRange = Session.getDataLimit(getOwnerCash());
        int dataDistance = Session.getDataCount(getOwnerCash());
        int reductionFactor = Session.getDataValue(getOwnerCash());

        // Each pair drops the oldest entry and appends a new one, keeping the ten-entry window;
        // both new values subtract the Session data value.
        profitSpread.remove();
        profitSpread.add(dataRange - reductionFactor);

        profitMargin.remove();
        profitMargin.add(dataDistance - reductionFactor);

        int activeSteerMode = GlobalData.getInstance().aiDifficulty;

        int slotCount = Session.countActiveEntries();

        // With no active entries the truck heads for the nearest other planet; if no other planet
        // exists, bestPlanet stays null and goes to setTarget as is.
        if (slotCount <= 0)
        {
            // Find the nearest planet to visit
            Planet bestPlanet = null;
            int shortestDistance = Integer.MAX_VALUE;
            for (Planet p : GlobalData.getInstance().pieces)
            {
                if (p != getCurrentLocation())
                {
                    int distanceToP = GlobalData.getInstance().computeDistance(p, this.getCurrentLocation());
                    if (distanceToP < shortestDistance)
                    {
                        shortestDistance = distanceToP;
                        bestPlanet = p;
                    }
                }
            }
            setTarget(bestPlanet);
        }
        else
        {
            int slotIndex = 0;
            // aiDifficulty 0 picks uniformly among all entries, 1 among at most the first two, and
            // any other value keeps entry 0; with 5 entries, difficulty 1 picks index 0 or 1.
            switch (activeSteerMode)
            {
                case 0:
                    slotIndex = (int) (Math.random() * slotCount);
                    break;

                case 1:
                    slotIndex = (int) (Math.random() * Math.min(slotCount,2));
                    break;
            }

            Session.applyAt(slotIndex);
            Session.removeAt(slotIndex);
        }
    }

    private void buyUpgrades()
    {
        // Loops until the vehicle count equals the number of types; the inner loop redraws until
        // findVehicle finds no vehicle of that type.
        while (owner.getVehicleCount() != EventList.getEventCount())
        {
            int vehicleType = (int) (Math.random()*EventList.getEventCount());
            while (owner.findVehicle(vehicleType) != null)
                vehicleType = (int) (Math.random()*EventList.getEventCount());

            int assets = getOwnerCash() + getInventoryValue();
            int highestPriceLevel = 0;

            for (int itemID = 0; itemID < GlobalData.getItemTypeCount(); itemID++)
            {
                int itemPrice = (PlanetInfo.getAdjustedPrice(itemID) + PlanetInfo.getBaseValue(itemID)) / 2;
                if (itemPrice > highestPriceLevel)
                    highestPriceLevel = itemPrice;
            }

            // The budget keeps enough assets to fill the hold at the highest midpoint item price
            // and never exceeds cash in hand; assets 20000, capacity 100 and price 80 leave at
            // most 12000.
            int budget = Math.min(assets - getTotalCargo() * highestPriceLevel, getOwnerCash());
            int purchasePrice = getDiscountedPrice(vehicleType, getDockedPlanet().salesDiscount);

            if (budget < purchasePrice)
                return;

            // riskTaking 1 with discount 15 gives 0.05 + 0.2 + 0.2 = 0.45. A failed roll or a
            // short budget ends vehicle buying for this turn.
            float buyChance = .05f + (owner.getType().riskTaking / 5.0f) + (getDockedPlanet().salesDiscount / 75.0f);
            if (Math.random() < buyChance)
            {
                owner.addNewVehicle(vehicleType, purchasePrice);
            }
            else
                return;
        }
    }


    private void investUpgrades()
    {
        int cashflowCum = 0;
        // The sums include -1 placeholders, so windows that are not yet full lower the totals
        // slightly.
        for (Integer cashf : cashflowHistory)
            cashflowCum += cashf;

        int totalRange = 0;
        for (Integer prof : profitSpread)
            totalRange += prof;

        int profitCum = 0;
        for (Integer prof : routeHistory)
            profitCum += prof;

        int avgAmplitude = 0;
        for (Integer prof : profitMargin)
            avgAmplitude += prof;

        // Turns are clamped to 4 through 10 before scaling, so a sum of 1000 on turn 20 divides by
        // 10 and ranks 1000 * 8 / 10 = 800.
        int turns = Math.max(4, Math.min(10, GlobalData.getInstance().turn));
        SlotRank[] ranks = new SlotRank[] {
                new SlotRank(this, 0, cashflowCum * 8 / turns),
                new SlotRank(this, 1, totalRange * 8 / turns),
                new SlotRank(this, 2, profitCum * 8 / turns),
                new SlotRank(this, 3, avgAmplitude * 8 / turns)
        };

        // compareTo orders by ascending rank, so the lowest-ranked category is tried first.
        Arrays.sort(ranks);

        int assets = getOwnerCash() + getInventoryValue();
        int maxItemPrice = 0;
        int itemID = 0;

        while (itemID < GlobalData.getItemTypeCount())
        {
            int itemPrice = (PlanetInfo.getAdjustedPrice(itemID) + PlanetInfo.getBaseValue(itemID)) / 2;
            if (itemPrice > maxItemPrice)
                maxItemPrice = itemPrice;
            itemID++;
        }

        // Limited like the vehicle budget: it keeps enough assets to fill the hold at the highest
        // midpoint price and never exceeds cash in hand.
        int spending = Math.min(assets - getTotalCargo() * maxItemPrice, getOwnerCash());

        ItemSlots is = miscellaneous;
        if (ItemSlots.getItemListSize() > 0)
        {
            int discountPrice = is.getDiscountedPrice(getDockedPlanet().upgradeDiscount);
            if (discountPrice < spending && is.findFreeSlot() != -1)
            {
                // riskTaking 1 with an upgrade discount of 15 gives 0.05 + 0.05 + 0.2 = 0.3.
                float buyChance = .05f + (owner.getType().riskTaking / 20.0f) + (getDockedPlanet().upgradeDiscount / 75.0f);

                if (Math.random() < buyChance)
                {
                    // add a new miscellaneous upgrade
                    int rValue = -1;
                    // Redraws random item indices until it finds one the slots do not already
                    // hold.
                    while (rValue == -1)
                    {
                        rValue = (int) (Math.random() * ItemSlots.getItemListSize());
                        if (is.hasItem(ItemSlots.getItemList().get(rValue)))
                            rValue = -1;
                    }

                    is.addItem(rValue);

                    subtractCash(is.getDiscountedPrice(getDockedPlanet().upgradeDiscount));
                    spending -= is.getDiscountedPrice(getDockedPlanet().upgradeDiscount);
                }
            }
        }

        for (int i = 0; i < 4; i++)
        {
            boolean upgradeSuccess = false;
            int trackID = ranks[i].category;
            int desirability = ranks[i].rank;

            UpgradeTrack track = upgrades.tracks[trackID];

            // Categories are tried in rank order; a level is bought when its cost fits the
            // spending left and either the rank covers the cost or a small random roll succeeds.
            if (track.canUpgrade(track.level + 1))
            {
                int upgradeCost = track.getCostDifference(track.level + 1, getDockedPlanet().upgradeDiscount);

                float buyChance = .02f + (owner.getType().riskTaking / 50.0f) + (getDockedPlanet().upgradeDiscount / 1250.0f);

                if (upgradeCost < spending &&
                        (upgradeCost <= desirability || Math.random() < buyChance))
                {
                    int previousCapacity = getFuelUpgrade();

                    subtractCash(upgradeCost);
                    spending -= upgradeCost;

                    track.setLevel(track.level + 1);

                    // Any rise in fuel capacity from the new level is added to current fuel at
                    // once, so the extra capacity arrives filled.
                    fuel = fuel + Math.max(0, getFuelUpgrade() - previousCapacity);

                    ranks[i].rank = ranks[i].rank / 2;

                    // The array order matches track ids 0 to 3, so the queue halved is the one
                    // that produced this category's rank.
                    Queue[] queues = {
                            cashflowHistory,
                            profitSpread,
                            routeHistory,
                            profitMargin
                    };

                    // Halve the history that drove this upgrade
                    Queue<Integer> queue = queues[trackID];
                    // The cast works because the queues are LinkedList instances, whose iterator
                    // supports set; integer halving turns 7 into 3 and each -1 placeholder into 0.
                    ListIterator<Integer> iter = (ListIterator<Integer>) queue.iterator();
                    while (iter.hasNext())
                    {
                        iter.set(iter.next() / 2);
                    }

                    upgradeSuccess = true;
                    Arrays.sort(ranks);
                    // After a purchase the halved rank is re-sorted and the scan restarts at index
                    // 0, so it ends only when a full pass buys nothing.
                    i = -1;
                }
            }

            if (upgradeSuccess)
                i = -1;
        }
    }

    private void sellFuelToFit(int amount)
    {
        int cheapest;

        do
        {
            cheapest = -1;
            int cheapestPrice = 0;

            for (int upgradeIndex = 0; upgradeIndex < 4; upgradeIndex++)
            {
                // Refund for dropping this track one level, taken as the negated cost difference
                // to the level below, floored at level 0.
                int potentialPrice = -upgrades.tracks[upgradeIndex].getCostDifference(Math.max(0, upgrades.tracks[upgradeIndex].level - 1), getDockedPlanet().upgradeDiscount);
                int difference = potentialPrice - amount;

                // Picks the smallest refund that covers the amount, or else the largest one. For
                // amount 500 and refunds 300, 800, 600, the pick is first 300 as the largest short
                // one, then 800 because it covers, then 600 as a smaller refund that covers. Misc
                // slot prices compete under the same rule and share cheapestPrice.
                if ((difference >= 0 && (cheapestPrice < amount || potentialPrice < cheapestPrice)) || difference < 0 && potentialPrice > cheapestPrice)
                {
                    cheapest = upgradeIndex;
                    cheapestPrice = potentialPrice;
                }
            }

            boolean cheapestIsUpgrade = true;

            for (int slotIndex = 0; slotIndex < miscellaneous.getMaxSlots(); slotIndex++)
            {
                int price = miscellaneous.getSellPrice(slotIndex, getDockedPlanet().upgradeDiscount);
                int difference = price - amount;

                if ((difference >= 0 && (cheapestPrice < amount || price < cheapestPrice)) || difference < 0 && price > cheapestPrice)
                {
                    cheapest = slotIndex;
                    cheapestPrice = price;
                    cheapestIsUpgrade = false;
                }
            }

            // Sells the chosen track level or slot, credits cash in hand, and repeats until the
            // amount is covered or nothing qualifies.
            if (cheapest != -1)
            {
                addCash(cheapestPrice);

                amount -= cheapestPrice;

                if (cheapestIsUpgrade)
                    upgrades.tracks[cheapest].setLevel(upgrades.tracks[cheapest].level - 1);
                else
                    miscellaneous.clearSlot(cheapest);
            }
        } while (amount > 0 && cheapest != -1);
    }

    private void sellTrucksToFit(int amount)
    {
        Truck cheapestCarrier;

        do   // Sell entire truck as last ditch, but leave at least one
        {
            // Other vehicles are valued by getTotalValue at their own current locations and picked
            // by the same covering-or-largest rule as sellFuelToFit.
            cheapestCarrier = null;
            int cheapestCarrierPrice = 0;

            for (Truck carrier : owner.vehicles)
            {
                if (carrier == this)
                    continue;

                int salePrice = carrier.getTotalValue();

                int difference = salePrice - amount;
                if ((difference >= 0 && (cheapestCarrierPrice < amount || salePrice < cheapestCarrierPrice)) || difference < 0 && salePrice > cheapestCarrierPrice)
                {
                    cheapestCarrier = carrier;
                    cheapestCarrierPrice = salePrice;
                }
            }

            if (cheapestCarrier != null)
            {
                amount -= cheapestCarrierPrice;

                // Removes a vehicle by its type, matching the vehicle-per-type rule kept by
                // buyUpgrades; sellVehicle pays its value to the current truck, this one.
                owner.sellVehicle(cheapestCarrier.type);
            }
        } while (amount > 0 && cheapestCarrier != null);
    }
}
