/*
 * Models a company's money and fleet: cash earns income at the bankInterest percentage, debt grows
 * by the rate percentage, and a negative cash in hand is turned into debt. Trucks are bought, sold
 * and cleared through GlobalData's current truck and truck list, and the money for each sale or
 * purchase moves through the current truck's cash. Net worth, revenue, expenses and assets are
 * sums of these money fields and of per-truck values. refreshSnapshots records each truck's
 * product id, upgrade levels and equipment. reportChanges later builds a fresh snapshot, compares
 * it with that record and posts one MessageEvent describing trucks bought and sold, upgrades and
 * new equipment.
 */
package com.ixmetra.profiteer_common.player;

import android.graphics.drawable.Drawable;

import com.ixmetra.profiteer_common.OnProfiteerListener;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.text.EventList;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlot;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.events.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Base for a company: cash, debt, cash in hand, fleet and a snapshot of the fleet used to report
 * changes.
 */
public abstract class Company {
    /**
     * Percentage of cash paid out by collectIncome; the multiplier methods raise and lower it one
     * point at a time.
     */
    int bankInterest = 2;
    /**
     * Percentage of debt added by applyInterest; increaseRate and decreaseRate step it by one.
     */
    int rate = 4;
    int cash = 0;
    int debt = 0;
    int loanMax = 0;
    /**
     * setCashInHand keeps this at zero or above by turning any shortfall into debt.
     */
    int cashInHand = 0;
    public int tempFuelDiscount = 0;
    public int permFuelDiscount = 0;
    public int[] profitHistory = new int[20];
    public ArrayList<Truck> vehicles = new ArrayList<Truck>();
    /**
     * Baseline for reportChanges, which never updates it; only refreshSnapshots replaces it, so
     * the report covers changes since the last refresh.
     */
    public ArrayList<ItemState> snapshots = new ArrayList<ItemState>();
    public boolean outOfGame = false;
    public boolean justOusted = false;
    public int gamePosition = 9999;
	
	public boolean hasIcon() {
		// False unless a subclass overrides getIcon, because the base version returns null.
		return getIcon() != null;
	}
	
	public Drawable getIcon() {
		return null;
	}
	
	public boolean isLocked() {
		return false;
	}

    public boolean isActive() {
        return true;
    }

    public void setSelected(boolean selected) {
    }

    public String getTitle() {
        return getName();
    }

    public void setNote(String note) {
    }

    public void onPurchased(OnProfiteerListener eventBus) {
    }

    public void onSold(OnProfiteerListener eventBus) {
    }

    private String translate(int resourceId) {
        return GlobalData.getResString(resourceId);
    }

    public int getVehicleCount() {
        return vehicles.size();
    }

    public void removeVehicle(Truck vehicle) {
        vehicles.remove(vehicle);
    }

	public Truck findVehicle(int productId) {
		// Matches on the truck's type, returning the first truck of that product, or null when the
		// fleet has none.
		for (Truck vehicle : vehicles) {
			if (vehicle.type == productId)
				return vehicle;
		}
		return null;
	}
	
	public Truck getVehicle(int index) {
		return vehicles.get(index);
	}
	
	public void addVehicle(Planet location, int cost) {
		Truck truck = Truck.create(cost, location, this, 0);
		vehicles.add(truck);
	}
	
	public void addNewVehicle(int productID, int cost) {
		// Charges the price to the current truck, places the new truck at that truck's docked
		// planet and puts it next in turn order after the current truck.
		GlobalData.getCurrentTruck().subtractCash(cost);
		Truck vehicle = Truck.create(productID, GlobalData.getCurrentTruck().getDockedPlanet(), this, cost);
        vehicles.add(vehicle);
        GlobalData.insertTruckAfterCurrent(vehicle.getTruckID());
	}
	
	public void sellVehicle(int productID) {
		// Expects a truck of this product in the fleet; its total value is credited to the current
		// truck before the truck is removed from the game list.
		Truck vehicle = findVehicle(productID);
		GlobalData.getCurrentTruck().addCash(vehicle.getTotalValue());
        GlobalData.removeTruck(vehicle.getTruckID());
	}
	
	public void clearVehicles() {
		// Index 0 is read again on every pass, so the loop ends only if GlobalData.removeTruck
		// drops that truck from vehicles; each truck's total value goes to company cash.
		while (vehicles.size() > 0) {
			Truck vehicle = vehicles.get(0);
			earn(vehicle.getTotalValue());
            GlobalData.removeTruck(vehicle.getTruckID());
		}
	}

    public int getFuelDiscount() {
        // A nonzero temporary discount overrides the permanent one.
        return tempFuelDiscount != 0 ? tempFuelDiscount : permFuelDiscount;
    }

    public int getCashInHand() {
        return cashInHand;
    }

    /**
     * A negative cash in hand is moved into debt and the cash in hand cleared, so it never stays
     * negative.
     */
    public void setCashInHand(int amount) {
        cashInHand = amount;
        if (cashInHand < 0) {
            // Example: setting -30 adds 30 to debt and leaves cash in hand at 0.
            borrow(-cashInHand);
            cashInHand = 0;
        }
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getMultiplier() {
        return bankInterest;
    }

    public void incrementMultiplier() {
        bankInterest++;
    }

    public void decrementMultiplier() {
        bankInterest--;
    }
    
    public int getIncome() {
    	// Integer percentage, rounded down: cash 1000 at multiplier 2 gives 20, while cash of 49
    	// at 2 gives 0.
    	return getCash() * getMultiplier() / 100;
    }

    public void collectIncome() {
		earn(getIncome());
	}
    
    public void spend(int value) {
        // Cash has no lower bound, so spending more than is held leaves it negative.
        setCash(cash - value);
	}

	public void earn(int value) {
        setCash(cash + value);
	}

    public int getDebt() {
        return debt;
    }

    public void setDebt(int debt) {
        this.debt = debt;
    }

    public int getLoanMax() {
        return loanMax;
    }

    public void setLoanMax(int loanMax) {
        this.loanMax = loanMax;
    }

    public int getRate() {
        return rate;
    }

    public void increaseRate() {
        rate++;
    }

    public void decreaseRate() {
        rate--;
    }

    public int getInterest() {
		// Rounded-down percentage of debt: debt 500 at rate 4 gives 20, which applyInterest adds
		// to the debt, so later interest compounds on it.
		return getDebt() * getRate() / 100;
	}

	public void applyInterest() {
		borrow(getInterest());
	}

    public void repay(int value) {
        // Not clamped, so repaying more than is owed makes debt negative.
        setDebt(debt - value);
    }

    public void borrow(int value) {
        setDebt(debt + value);
    }

    public int getOwed() {
        return getCashInHand();
    }

    /**
     * Cash in hand adds to net worth here, alongside cash minus debt.
     */
    public int getNetWorth() {
        return getCash() - getDebt() + getCashInHand();
    }

	public int getRevenue() {
		int revenue = 0;
		for (Truck t : vehicles) {
			// Sums each truck's inventory value; an empty fleet gives 0.
			revenue += t.getInventoryValue();
		}
		return revenue;
	}

	public int getExpenses() {
		// Starts from net worth and adds each truck's total value; describeWorth ranks the company
		// by this figure.
		int expenses = getNetWorth();
		for (Truck t : vehicles) {
			expenses += t.getTotalValue();
		}
		return expenses;
	}

	public int getAssets() {
		// Net worth plus each truck's target value.
		int assets = getNetWorth();
		for (Truck t : vehicles) {
			assets += t.getTargetValue();
		}
		return assets;
	}

    ArrayList<ItemState> buildSnapshots() {
        ArrayList<ItemState> result = new ArrayList<ItemState>();
        for (Truck vehicle : vehicles) {
            ItemState state = new ItemState();
            state.productId = vehicle.type;
            // Upgrade tracks map to fields as follows: secondary to cargo, quaternary to fuel,
            // primary to engine and tertiary to defence.
            state.cargoLevel = vehicle.upgrades.secondaryTrack.level;
            state.fuelLevel = vehicle.upgrades.quaternaryTrack.level;
            state.engineLevel = vehicle.upgrades.primaryTrack.level;
            state.defenceLevel = vehicle.upgrades.tertiaryTrack.level;
            state.equipmentIds = new ArrayList<Integer>();
            for (ItemSlot slot : vehicle.miscellaneous.getSlots()) {
                // An item id of -1 marks an empty slot, which is left out.
                if (slot.getItemId() != -1) {
                    state.equipmentIds.add(slot.getItemId());
                }
            }
            // Sorting the ids, and the states by product id through ItemState.compareTo, makes the
            // snapshot independent of slot order and fleet order.
            Collections.sort(state.equipmentIds);
            result.add(state);
        }
        Collections.sort(result);
        return result;
    }

    public void refreshSnapshots() {
        snapshots = buildSnapshots();
    }

    // Compares the fleet with the last snapshot and posts a message describing what changed
    public void reportChanges() {
        // Trucks are matched to the baseline by product id alone, so two trucks of the same
        // product are not told apart.
        ArrayList<ItemState> current = buildSnapshots();
        String message = "";
        String productName = "";

        int addCount = 0;
        int discount = 0;
        // A product missing from the baseline counts as bought. Each new name goes in front, so
        // new trucks X, Y, Z in id order read Z, Y and X, each led by the a_ string.
        for (ItemState ct : current) {
            int id = ct.productId;
            boolean isNew = true;
            for (ItemState ot : snapshots) {
                if (ot.productId == id)
                    isNew = false;
            }
            if (isNew) {
                // discount ends up holding the current location's sales discount for the last new
                // truck whose docked planet offers one above 0.
                if (findVehicle(id).getDockedPlanet().salesDiscount > 0)
                    discount = findVehicle(id).getCurrentLocation().salesDiscount;
                if (addCount == 0) {
                    productName = translate(ResourceIds.a_) + EventList.getEventName(id);
                } else if (addCount == 1) {
                    productName = translate(ResourceIds.a_) + EventList.getEventName(id) + translate(ResourceIds._and_) + productName;
                } else
                    productName = translate(ResourceIds.a_) + EventList.getEventName(id) + ", " + productName;
                addCount++;
            }
        }

        if (addCount > 0) {
            String dis = "";
            if (discount > 0)
                dis = translate(ResourceIds.taking_advantage_of_a_) + discount + translate(ResourceIds._discount_on_truck_purchases_);
            // When there is a discount phrase, it opens the sentence ahead of the company name.
            message += dis + getName() + translate(ResourceIds._invested_in_) + productName + ". ";
        }

        int remCount = 0;
        String productName2 = "";
        // A product that is in the baseline but not in the current fleet counts as sold. Names are
        // joined in the same prepend order, without the a_ prefix.
        for (ItemState ot : snapshots) {
            int id = ot.productId;
            boolean isRemoved = true;
            for (ItemState ct : current) {
                if (ct.productId == id) {
                    isRemoved = false;
                }
            }
            if (isRemoved) {
                if (remCount == 0) {
                    productName2 = EventList.getEventName(id);
                } else if (remCount == 1) {
                    productName2 = EventList.getEventName(id) + translate(ResourceIds._and_) + productName2;
                } else
                    productName2 = EventList.getEventName(id) + ", " + productName2;
                remCount++;
            }
        }

        // The company name starts this sentence only when nothing has been written yet; otherwise
        // the he_also string continues the message.
        if (remCount > 0)
            message += (message == "" ? getName() : translate(ResourceIds.he_also)) + translate(ResourceIds._sold_his_) + productName2 + ". ";

        String productName3, separator;

        // For each product in both snapshots, level changes are checked in the order cargo,
        // defence, engine, fuel. Each later change goes in front, joined by _and_ after one phrase
        // and by commas after two or more.
        for (ItemState ct : current) {
            int id = ct.productId;
            for (ItemState ot : snapshots) {
                if (ot.productId == id) {
                    int count = 0;
                    separator = "";
                    productName3 = "";
                    if (ct.cargoLevel != ot.cargoLevel) {
                        // Levels are shown one higher than stored, so a stored level 0 appears as
                        // level 1.
                        productName3 = String.format(translate(ResourceIds._s_to_a_level_d_cargo_unit), (ct.cargoLevel > ot.cargoLevel ? translate(ResourceIds.upgraded) : translate(ResourceIds.downgraded)), ct.cargoLevel + 1);
                        count++;
                    }
                    if (ct.defenceLevel != ot.defenceLevel) {
                        separator = String.format(translate(ResourceIds._s_his_defence_unit_to_level_d), (ct.defenceLevel > ot.defenceLevel ? translate(ResourceIds.upgraded) : translate(ResourceIds.downgraded)), ct.defenceLevel + 1);
                        if (count != 0) separator += translate(ResourceIds._and_) + productName3;
                        productName3 = separator;
                        count++;
                    }
                    if (ct.engineLevel != ot.engineLevel) {
                        separator = String.format(translate(ResourceIds.replaced_his_engine_with_a_s_powerful_level_d_unit), (ct.engineLevel > ot.engineLevel ? translate(ResourceIds.more) : translate(ResourceIds.less)), ct.engineLevel + 1);
                        if (count == 1)
                            separator = separator + translate(ResourceIds._and_) + productName3;
                        else if (count != 0)
                            separator = separator + ", " + productName3;
                        productName3 = separator;
                        count++;
                    }
                    if (ct.fuelLevel != ot.fuelLevel) {
                        separator = String.format(translate(ResourceIds._s_his_fuel_unit_with_a_level_d_model), (ct.fuelLevel > ot.fuelLevel ? translate(ResourceIds.decided_to_improve) : translate(ResourceIds.was_forced_to_replace)), ct.fuelLevel + 1);
                        if (count != 0) {
                            if (count == 1)
                                separator += translate(ResourceIds._and_) + productName3;
                            else
                                separator += ", " + productName3;
                        }
                        productName3 = separator;
                        count++;
                    }
                    // When the truck's current location has an upgrade discount above 0, it is
                    // placed before the change list; each changed truck adds its own sentence to
                    // message.
                    if (count > 0) {
                        int subDiscount = 0;
                        if (findVehicle(id).getCurrentLocation().upgradeDiscount > 0)
                            subDiscount = findVehicle(id).getCurrentLocation().upgradeDiscount;
                        separator = message + translate(ResourceIds.on_his_) + EventList.getEventName(id) + ", " + getName() + " ";
                        if (subDiscount > 0)
                            separator += translate(ResourceIds.took_advantage_of_a_) + subDiscount + translate(ResourceIds._discount_and_);
                        separator += productName3 + ". ";
                        message = separator;
                    }
                }
            }
        }

        // An equipment id counts as purchased if it is present now but not in the baseline for the
        // same product, and every item on a new truck counts too. Removed items are not reported,
        // and an id already held before is not counted again.
        int upCount2 = 0;
        String productName4 = "";
        for (ItemState ct : current) {
            int id = ct.productId;
            boolean isNew = true;
            for (ItemState ot : snapshots) {
                if (ot.productId == id) {
                    isNew = false;
                    for (Integer i : ct.equipmentIds) {
                        int item = i;
                        boolean isAdded = true;
                        for (Integer it : ot.equipmentIds) {
                            if (it == item) {
                                isAdded = false;
                            }
                        }
                        if (isAdded) {
                            if (upCount2 == 0) {
                                productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName();
                            } else if (upCount2 == 1) {
                                productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName() + translate(ResourceIds._and_a_) + productName4;
                            } else
                                productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName() + ", " + productName4;
                            upCount2++;
                        }
                    }
                }
            }
            if (isNew) {
                for (Integer i : ct.equipmentIds) {
                    int item = i;
                    if (upCount2 == 0) {
                        productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName();
                    } else if (upCount2 == 1) {
                        productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName() + translate(ResourceIds._and_a_) + productName4;
                    } else
                        productName4 = translate(ResourceIds.a_) + PlanetList.getItem(item).getName() + ", " + productName4;
                    upCount2++;
                }
            }
        }

        // _also is inserted only when earlier sentences exist.
        if (upCount2 > 0)
            message += getName() + (message == "" ? "" : translate(ResourceIds._also)) + translate(ResourceIds._decided_it_was_a_good_idea_to_purchase_) + productName4 + ".";

        // Nothing is posted when no change was found.
        if (message != "")
            GlobalData.getInstance().eventBus.addEvent(new MessageEvent(message));
    }

    public String describeWorth() {
        // The rank comes from getExpenses rather than getNetWorth, so truck values count toward
        // it.
        return getName() + translate(ResourceIds._the_) + RankTable.getRankName(getExpenses());
    }

    public abstract boolean isHuman();

    public abstract String getName();

    public abstract CharacterTraits getType();

    public abstract int getSize();

    public abstract String getLabel();

    public abstract boolean isMale();
}
