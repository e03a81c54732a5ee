/*
 * Supplies the game's fixed content through three GameDataLoader hooks: four ships as Event
 * objects, thirty-six garage upgrades as TradeRoute objects filtered by category, and nine misc
 * items as PlanetRecord objects. AppClassPro.createGameServices reaches it through the lazily
 * created singleton. Each hook rebuilds a hard-coded spec array on every call and converts each
 * spec into the common type, turning image names into drawable ids with the inherited
 * getDrawableResId. The ship and upgrade hooks append to a list the caller passes in, while the
 * misc-item hook returns a list of its own.
 */
package com.ixmetra.profiteer_common_pro;

import com.ixmetra.profiteer_common.text.Event;
import com.ixmetra.profiteer_common.text.PlanetRecord;
import com.ixmetra.profiteer_common.text.TradeRoute;
import com.ixmetra.profiteer_common.data.GameDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * All ship, upgrade and misc-item data lives in the three overrides below. Apart from the static
 * instance, the class holds no state between calls, so the hooks give the same content whatever
 * order they are called in.
 */
public class ItemCatalog extends GameDataLoader {
    /**
     * Shared instance, null until the first getInstance call and then kept for as long as the
     * class stays loaded.
     */
    static private ItemCatalog instance = null;

    /**
     * Package-private accessor used by AppClassPro.createGameServices. The first call constructs
     * the catalog and each later call returns that same object, so every caller of
     * createGameServices works with one loader, and every spec built by its hooks points back to
     * that instance.
     */
    static ItemCatalog getInstance() {
        // The private field is assigned only in the next line, so once set it never goes back to
        // null and later calls skip construction.
        if (instance == null)
            instance = new ItemCatalog();
        return instance;
    }

    /**
     * Appends one Event per ship to the caller's list in array order: Standard Junkbuster, Hollow
     * Hauler, Armored Pacifier, Zippy Weaselfish. Entries already in the list stay and nothing is
     * cleared, so passing the same list twice leaves eight entries with each ship in it twice. A
     * null list throws NullPointerException at the first add.
     */
    @Override
    public void loadEvents(List<Event> out) {
        // Rebuilt on every call, with this catalog passed as each spec's first argument. The
        // ShipSpec constructor takes name, price, cargo, fuel, speed, defence, description, image
        // name and icon name, and the trailing labels follow that order. All four ships cost
        // 100000 and differ only in their stats. For example, Hollow Hauler has cargo 90 and fuel
        // 110 but speed 30, Armored Pacifier has defence 40 but fuel 70, and Zippy Weaselfish has
        // speed 80 but cargo 40 and defence 10.
        final ShipSpec[] SHIP_SPECS = {
                new ShipSpec(this,
                        "Standard Junkbuster", //name
                        100000,       //shipPrice
                        60,        //cargoCapacity
                        100,            //fuelCapacity
                        50,     //speed
                        20,        //defence
                        "Designed to cater for all needs, this ship can carry a reasonable amount of cargo, can travel at a reasonable speed, has a reasonable fuel capacity and has reasonable defences. A truly exciting ship!",
                        "garage_ship_balancedship",
                        "garage_shipicon_balancedship"
                ),
                new ShipSpec(this,
                        "Hollow Hauler", //name
                        100000,       //shipPrice
                        90,        //cargoCapacity
                        110,            //fuelCapacity
                        30,     //speed
                        20,        //defence
                        "This behemoth of a truck can carry huge amounts of cargo and has the fuel capacity to go further than any other trucks on the market. The only down side is that it will go that distance much slower than other types of truck.",
                        "garage_ship_cargoship",
                        "garage_shipicon_cargoship"
                ),
                new ShipSpec(this,
                        "Armored Pacifier", //name
                        100000,       //shipPrice
                        60,        //cargoCapacity
                        70,            //fuelCapacity
                        40,     //speed
                        40,        //defence
                        "This truck was designed to withstand the dangers of space. The piled so much armor on it that it became so heavy it could only move at a crawl. To counter this they built up the engine size to regain a decent speed but the engine size used up much of the valuable cargo space. Those crafty engineers then managed to regain a decent amount of cargo space by reducing the fuel capacity. And there lies the only problem with this truck. Without upgrading it, it's limited to travelling short distances.",
                        "garage_ship_defenseship",
                        "garage_shipicon_defenseship"
                ),
                new ShipSpec(this,
                        "Zippy Weaselfish", //name
                        100000, //shipPrice
                        40, //cargoCapacity
                        80, //fuelCapacity
                        80, //speed
                        10, //defence
                        "It's fast! It's zippy! And it looks like a weaselfish! It can't carry much cargo, it's fuel capacity isn't all that good, it's defenses are atrocious but wow, this truck can move fast!",
                        "garage_ship_fastship",
                        "garage_shipicon_fastship"
                )
        };
        // Walks the array in declaration order, so the appended run matches the order the ships
        // are written above.
        for (ShipSpec shipSpec : SHIP_SPECS) {
            // The stats go to Event as cargo, speed, defence, fuel, which is a different order
            // from the ShipSpec constructor's cargo, fuel, speed, defence. All of them are ints,
            // so any reordering still compiles, and this call must be kept in step with Event's
            // constructor by hand. The image and icon names are each turned into a drawable id at
            // this point.
            out.add(new Event(shipSpec.name, shipSpec.price, shipSpec.cargoCapacity, shipSpec.speed,
                    shipSpec.defence, shipSpec.fuelCapacity, shipSpec.description,
                    getDrawableResId(shipSpec.imageName), getDrawableResId(shipSpec.iconName)
            ));
        }
    }

    /**
     * Appends only the upgrades whose category string equals the given one, case-sensitively; the
     * four categories present are CARGO, SPEED, DEFENCE and FUEL. A matching category adds nine
     * routes ordered from level 0 to 8. Any other string, including a lowercase spelling or null,
     * adds nothing. As with loadEvents, entries already in the list stay where they are.
     */
    @Override
    public void loadRoutes(List<TradeRoute> out, String category) {
        // Thirty-six specs, nine per category in levels 0 to 8, rebuilt on every call. Level 0 of
        // each category has price 0, no bonuses and multiplier 1.0. CARGO, SPEED and DEFENCE share
        // the prices 3000, 6000, 12000, 18000, 24000, 33000, 42000, 51000 and the bonuses 5, 10,
        // 20, 30, 40, 55, 70, 85, and each puts its bonus in its own stat slot. FUEL uses the same
        // prices with bonuses 10, 20, 40, 60, 80, holding 80 from level 5 on while the multiplier
        // rises 1.167, 1.333, 1.5.
        final UpgradeSpec[] UPGRADE_SPECS = {
                new UpgradeSpec(this,
                        "CARGO",    //category
                        0,          //level
                        0,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Just a standard, no frills, cargo hold.", //description
                        "garage_upgrades_crgo_1_1"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        1,          //level
                        3000,         //price
                        5,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Using Space technology this provides more Space to put your cargo in.", //description
                        "garage_upgrades_crgo_1_2"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        2,          //level
                        6000,         //price
                        10,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Needing more Space (patent pending but not looking hopeful) to put things in? This upgrade will pay for itself if you use it wisely.", //description
                        "garage_upgrades_crgo_1_3"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        3,          //level
                        12000,         //price
                        20,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This upgrade uses basic Shoehorn Technology to squeeze more into less Space.", //description
                        "garage_upgrades_crgo_2_1"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        4,          //level
                        18000,         //price
                        30,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Coupling Shoehorn Technology with 'everyone breath in' - you can always squeeze in an extra few tons with this upgrade.", //description
                        "garage_upgrades_crgo_2_2"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        5,          //level
                        24000,         //price
                        40,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This uses our biggest Shoehorn coupled with our famous motto of \"You can always squeeze a bit more in\" to maximize your cargo capacity.", //description
                        "garage_upgrades_crgo_2_3"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        6,          //level
                        33000,         //price
                        55,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This high level cargo upgrade uses our patented Things Unnaturally Reduced Dramatically In Size (TURDIS - trademark pending) technology.", //description
                        "garage_upgrades_crgo_3_1"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        7,          //level
                        42000,         //price
                        70,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Higher compression rates allow this cargo upgrade to squeeze even more produce into the same space.", //description
                        "garage_upgrades_crgo_3_2"
                ),
                new UpgradeSpec(this,
                        "CARGO",    //category
                        8,          //level
                        51000,         //price
                        85,        //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Our deluxe TURDIS model compresses even bigger things into even smaller spaces!", //description
                        "garage_upgrades_crgo_3_3"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        0,          //level
                        0,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Just a standard, no frills, engine.", //description
                        "garage_upgrades_eng_1_1"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        1,          //level
                        3000,         //price
                        0,         //cargoCapacity
                        5,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This upgrade adds \"Go faster stripes\" to your truck. We don't know how it works - we just know that it does.", //description
                        "garage_upgrades_eng_1_2"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        2,          //level
                        6000,         //price
                        0,         //cargoCapacity
                        10,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Our rear spoiler designs are a must have. They spoil the rear but make you go faster (possibly trying to get away from the spoiler).", //description
                        "garage_upgrades_eng_1_3"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        3,          //level
                        12000,         //price
                        0,         //cargoCapacity
                        20,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This deluxe wax coating makes your space truck slip through the air at a surprising speed.", //description
                        "garage_upgrades_eng_2_1"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        4,          //level
                        18000,         //price
                        0,         //cargoCapacity
                        30,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "By mixing the wax with B.A.N.A.N.A. technology your truck slides through the air even faster.", //description
                        "garage_upgrades_eng_2_2"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        5,          //level
                        24000,         //price
                        0,         //cargoCapacity
                        40,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This upgrade features the addition of 14 extra exhaust pipes. This placebo effect makes the truck truly believe it can go much faster and so it actually does go much faster!", //description
                        "garage_upgrades_eng_2_3"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        6,          //level
                        33000,         //price
                        0,         //cargoCapacity
                        55,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Using our STINK (patent pending) technology we make your truck so smelly that it goes 20% faster in an attempt to get away from itself.", //description
                        "garage_upgrades_eng_3_1"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        7,          //level
                        42000,         //price
                        0,         //cargoCapacity
                        70,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This upgrade adds a large fishing rod to the front of your truck. A large magnet is attached to the end of the large fishing rod. The truck is drawn towards the magnet, going faster and faster without ever being able to reach it.", //description
                        "garage_upgrades_eng_3_2"
                ),
                new UpgradeSpec(this,
                        "SPEED",    //category
                        8,          //level
                        51000,         //price
                        0,         //cargoCapacity
                        85,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Using trained Space Eaters to sit on the front of the truck, eating Space, small vacuums are formed which pull the truck forward at ever increasing speed. The Space doesn't fill the Space eaters so they continue eating more and more, pulling your truck faster and faster until you reach your destination.", //description
                        "garage_upgrades_eng_3_3"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        0,          //level
                        0,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Just a standard, no frills, ship's hull.", //description
                        "garage_upgrades_def_1_1"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        1,          //level
                        3000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        5,         //defence
                        1.0f,       //multiplier
                        "Not only does this shielding offer protection against light to medium space debris but, being made from recycled cutlery, it's also good for the environment.", //description
                        "garage_upgrades_def_1_2"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        2,          //level
                        6000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        10,         //defence
                        1.0f,       //multiplier
                        "This high-tech rubber coating makes most non-aggressive objects simply bounce off your ship (with a pleasing 'boinging' noise).", //description
                        "garage_upgrades_def_1_3"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        3,          //level
                        12000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        20,         //defence
                        1.0f,       //multiplier
                        "This special combo package incorporates our bacofoil shielding coupled with industrial pea shooters to help repel poorly equipped pirate ships.", //description
                        "garage_upgrades_def_2_1"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        4,          //level
                        18000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        30,         //defence
                        1.0f,       //multiplier
                        "In an upgrade to our ever-popular recycled cutlery shielding, this version applies the knives to the hull with the pointy ends sticking outwards. Gently ram those pirates to help keep them at bay.", //description
                        "garage_upgrades_def_2_2"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        5,          //level
                        24000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        40,         //defence
                        1.0f,       //multiplier
                        "This rubber coating is tighter than a frugal man's wallet. Incoming objects will be actively repelled at extremely high velocity, protecting your ship from light to medium attack.", //description
                        "garage_upgrades_def_2_3"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        6,          //level
                        33000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        55,         //defence
                        1.0f,       //multiplier
                        "The first of our level three defense upgrades offers incredible camouflage. By painting your entire truck with matt black emulsion nobody can see where you are.", //description
                        "garage_upgrades_def_3_1"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        7,          //level
                        42000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        70,         //defence
                        1.0f,       //multiplier
                        "Upping the intimidation factor, this upgrade coats your matt black truck with mirrors. Most pirates who come up to attack will see a pirate truck staring back at them and flee into the distance.", //description
                        "garage_upgrades_def_3_2"
                ),
                new UpgradeSpec(this,
                        "DEFENCE",    //category
                        8,          //level
                        51000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        85,         //defence
                        1.0f,       //multiplier
                        "For our highest upgrade we add 27 massive speakers to the external hull of your truck. Using ROAR technology the sound waves break up 95% of all asteroids and the furious noise scares away 95% of all pirates!", //description
                        "garage_upgrades_def_3_3"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        0,          //level
                        0,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        0,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "Just a standard, no frills, fuel tank.", //description
                        "garage_upgrades_fuel_1_1"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        1,          //level
                        3000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        10,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This is a bigger tank for those longer journeys. It's as simple as that!", //description
                        "garage_upgrades_fuel_1_2"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        2,          //level
                        6000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        20,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This is our biggest tank for those truckers who are planning to travel further. Even bigger than the bigger tank!", //description
                        "garage_upgrades_fuel_1_3"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        3,          //level
                        12000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        40,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "As the first of our level two upgrades, this offers fuel compression combobulation. This tech squeezes more fuel into the same size of tank.", //description
                        "garage_upgrades_fuel_2_1"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        4,          //level
                        18000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        60,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "This is part of our brand new range of compression discombobulators, squeezing even more fuel into that tank.", //description
                        "garage_upgrades_fuel_2_2"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        5,          //level
                        24000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        80,              //fuelCapacity
                        0,         //defence
                        1.0f,       //multiplier
                        "With discombobulators running asynchronously alongside combobulators, this takes you to the cutting edge of fuel squashing technology.", //description
                        "garage_upgrades_fuel_2_3"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        6,          //level
                        33000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        80,              //fuelCapacity
                        0,         //defence
                        1.167f,     //multiplier
                        "This upgrade comes as a bottle full of our finest nanobots to add to your tank. They clean the fuel, making it more efficient. You pay for the normal amount of fuel and it takes you further.", //description
                        "garage_upgrades_fuel_3_1"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        7,          //level
                        42000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        80,              //fuelCapacity
                        0,         //defence
                        1.333f,       //multiplier
                        "Caffeine fuelled nanobots! They do exactly the same as our regular nanobots but twice as fast.", //description
                        "garage_upgrades_fuel_3_2"
                ),
                new UpgradeSpec(this,
                        "FUEL",    //category
                        8,          //level
                        51000,         //price
                        0,         //cargoCapacity
                        0,             //speed
                        80,              //fuelCapacity
                        0,         //defence
                        1.5f,       //multiplier
                        "Our innovative angstrom bots are ten times smaller and even more effective than their larger caffeine fuelled cousins.", //description
                        "garage_upgrades_fuel_3_3"
                )
        };

        // Scans all thirty-six specs in declaration order, which keeps level order within the
        // chosen category. The level field is not passed to TradeRoute, so a caller wanting it
        // must count positions from the start of the nine-route run this call appended.
        for (UpgradeSpec upgradeSpec : UPGRADE_SPECS) {
            // equals is called on the spec's own category, so a null argument matches nothing
            // instead of throwing. TradeRoute receives price, then the cargo, speed, fuel and
            // defence bonuses, the multiplier, the description and the drawable id. This is the
            // UpgradeSpec constructor's order without category and level. Example:
            // loadRoutes(list, "FUEL") skips the first twenty-seven specs and appends nine routes,
            // the level 7 one carrying price 42000, fuel bonus 80 and multiplier 1.333.
            if (upgradeSpec.category.equals(category))
                out.add(new TradeRoute(upgradeSpec.price, upgradeSpec.cargoBonus, upgradeSpec.speedBonus,
                        upgradeSpec.fuelBonus, upgradeSpec.defenceBonus, upgradeSpec.multiplier,
                        upgradeSpec.description, getDrawableResId(upgradeSpec.imageName)));
        }
    }

    /**
     * Unlike the other two hooks, this one builds and returns a new list holding one PlanetRecord
     * per misc item, nine in all, in declaration order. Each call returns a distinct list of new
     * records, so changes a caller makes to one result do not show up in later results.
     */
    @Override
    public List<PlanetRecord> loadMarkets() {
        // Each MiscItemSpec takes a name, an integer rating, a description and an image name. In
        // order, the ratings are 3, 2, 10, 5, 8, 2, 2, 3, 3, so Auto Depositor has the highest at
        // 10, while Cargo Stash, Chatterbot and Charmalot share the lowest at 2. The long
        // descriptions are joined with + from string literals only, so each becomes a single
        // constant at compile time.
        final MiscItemSpec[] MISC_ITEM_SPECS = {
                new MiscItemSpec(this, "Mining Lasers", 3,
                        "Disposable mining lasers are the epitome of the throw-away culture! " +
                                "Don't worry about accidentally flying into an asteroid storm. " +
                                "Mine those bad boys, extracting valuable ore which translates " +
                                "directly into Ching in your bank account! Mining lasers are very " +
                                "highly strung which unfortunately means they get very stressed " +
                                "about being used and will self destruct shortly afterwards.",
                        "garage_upgrades_misc_mininglasers"
                ),
                new MiscItemSpec(this, "Cargo Stash", 2,
                        "Constructed using multi-phase wormhole technology, this item gives you " +
                                "the ability to instantly hide all of your cargo from prying eyes! " +
                                "Featuring a two stage transport system, the first stage moves all " +
                                "your goods into another plane of existence and the second phase " +
                                "pulls them all back again. It also features a new level of artificial " +
                                "intelligence bestowing it with a high level conscience. After being " +
                                "used to hide illegal goods it then transports itself into a black hole " +
                                "to purge itself of its guilt.",
                        "garage_upgrades_misc_cargostash"
                ),
                new MiscItemSpec(this, "Auto Depositor", 10,
                        "Constantly forget to pay your loan off? Never remember to deposit your " +
                                "money into the bank. You're losing mega-Ching in interest there. " +
                                "Why not purchase auto-deposit tech? Built with longevity* in mind, " +
                                "this unit will take care of your financial deposits each time you " +
                                "forget. (longevity* is a registered trade mark of ProfTech* which " +
                                "translates to five uses).",
                        "garage_upgrades_misc_autodepositor"
                ),
                new MiscItemSpec(this, "Wormhole Avoidance", 5,
                        "Using cutting edge technology, a complex system of rubber bumpers and " +
                                "flashing lights are attached to your truck enabling you to physically " +
                                "bounce away from wormholes",
                        "garage_upgrades_misc_wormholeavoidance"
                ),
                new MiscItemSpec(this, "The Undertaker", 8,
                        "If it looks like other trucks are going to get to your target planet " +
                                "before you and your truck doesn't have the speed to overtake " +
                                "them, The Undertaker will warp the route's reality fields to " +
                                "enable you to undertake all other trucks and arrive there first. " +
                                "Undertaker technology does not include the ability to slow down " +
                                "at present so, once you've arrived, the Undertaker is jettisoned " +
                                "and continues its merry journey to infinity and (very likely) beyond.",
                        "garage_upgrades_misc_theundertaker"
                ),
                new MiscItemSpec(this, "Chatterbot", 2,
                        "This tiny implant slips inside your ear canal. Tendrils then snake their " +
                                "way into your brain. It's not a pleasant procedure but it does result " +
                                "in the chatterbot taking control of your mouth during negotiations " +
                                "vastly increasing your chances of successful outcomes. This is of " +
                                "particular use when negotiating about your loan, bank or fuel.",
                        "garage_upgrades_misc_chatterbot"
                ),
                new MiscItemSpec(this, "Charmalot", 2,
                        "A cunning device which sends subliminal messages to salespeople " +
                                "encouraging them to offer you discounts for no apparent reason. " +
                                "If you're thinking about purchasing upgrades or even new trucks, why " +
                                "do it without a Charmalot?",
                        "garage_upgrades_misc_charmalot"
                ),
                new MiscItemSpec(this, "Lucky Charm", 3,
                        "The Wheel of Fortune on planet Vlern can be a source of great wealth or " +
                                "of terrible loss. If you're planning on gambling there you'd be wise to " +
                                "take along the Lucky Charm.",
                        "garage_upgrades_misc_luckycharm"
                ),
                new MiscItemSpec(this, "Comfort Illusionizer", 3,
                        "Uses holographic imagery to transform your sparsely furnished Truck into " +
                                "something appearing to be a luxury cruiser. This virtually ensures a " +
                                "stream of passengers wanting to use your truck to transport from " +
                                "Luxuria. In fact, they'll be so keen to fly on your truck that they " +
                                "won't care where you take them. Once they're on your truck the " +
                                "illusion of grandeur will quickly vanish but by then the deal will have " +
                                "been made!",
                        "garage_upgrades_misc_comfortillusioniser"
                )
        };

        // A fresh ArrayList for each call, handed over to the caller once returned.
        List<PlanetRecord> out = new ArrayList<>();
        // Declaration order is kept, so index 0 is Mining Lasers and index 8 is Comfort
        // Illusionizer.
        for (MiscItemSpec itemSpec : MISC_ITEM_SPECS) {
            // PlanetRecord gets the name, rating, description and drawable id in the order
            // MiscItemSpec stores them. Only the image name is changed on the way, by
            // getDrawableResId.
            out.add(new PlanetRecord(itemSpec.name, itemSpec.rating, itemSpec.description,
                    getDrawableResId(itemSpec.imageName)
            ));
        }
        // Never null and, with this fixed array, always nine entries long.
        return out;
    }
}
