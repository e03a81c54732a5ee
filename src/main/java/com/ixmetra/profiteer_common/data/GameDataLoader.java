/*
 * Builds the game's fixed catalogues of characters, goods, planets, ranks and pilot names from
 * tables written inline, and hands them over by appending to lists that callers pass in. Each
 * public load method creates a temporary array of small definition rows, then turns every row into
 * the model type the rest of the game receives, resolving any image or music name to an Android
 * resource id along the way. Every resource lookup goes through the two protected helpers, which
 * take the app resources and package name from the shared GlobalData instance. Markets, routes and
 * events are left to subclasses as abstract methods.
 */
package com.ixmetra.profiteer_common.data;

import android.graphics.Point;

import com.ixmetra.profiteer_common.model.PlanetDefinition;
import com.ixmetra.profiteer_common.player.CharacterTraits;
import com.ixmetra.profiteer_common.player.ItemInfo;
import com.ixmetra.profiteer_common.player.RankEntry;
import com.ixmetra.profiteer_common.player.RegistryEntry;
import com.ixmetra.profiteer_common.text.Event;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.text.PlanetRecord;
import com.ixmetra.profiteer_common.text.TradeRoute;

import java.util.List;

/**
 * Abstract, so a concrete subclass has to supply markets, routes and events, while the five
 * table-driven loaders are complete here and can be used as they are. The load methods keep
 * nothing between calls: each one builds its table afresh inside the call and only appends to the
 * list it is given. Calling a loader twice on the same list therefore adds a second, separate set
 * of model objects rather than replacing the first. None of them clear the target list first. A
 * row's boolean flag is only copied into the model object and never filters rows out, so every row
 * of every table is always added.
 */
public abstract class GameDataLoader
{
    /**
     * Turns a drawable name such as "portrait_blobulon" into its resource id by asking the app's
     * Resources to search the "drawable" type inside the context's own package.
     * Resources.getIdentifier returns 0 rather than throwing when no resource has that name. A
     * misspelt name in one of the tables below therefore loads without any error and yields an id
     * of 0, which only shows up later when something tries to use that image. Both GlobalData
     * calls go through getInstance(), so this helper only works once that shared object can supply
     * resources and a context.
     */
    protected int getDrawableResId( String str )
    {
        return GlobalData.getInstance().getAppResources().getIdentifier(str, "drawable", GlobalData.getInstance().getContext().getPackageName());
    }

    /**
     * Same lookup as getDrawableResId, but in the "raw" resource type; here it is used only for
     * planet music. Callers must pass the full entry name, which is why loadPlanets adds the
     * "music_" prefix before calling. As with drawables, a name that matches no raw resource gives
     * 0 instead of an exception, so a missing track does not stop the planet from loading.
     */
    protected int getRawResId( String str )
    {
        return GlobalData.getInstance().getAppResources().getIdentifier(str, "raw", GlobalData.getInstance().getContext().getPackageName());
    }

    // *********************************** public load methods **********************************

    public void loadCharacters( List<ItemInfo> characters )
    {
        // Each row gives, after the loader itself, a display name, a boolean, a drawable name, a
        // description and three floats. Every float shown lies between 0 and 1. The boolean is
        // false only for Eyesall and Whiskers; it is copied as it stands and does not keep either
        // of them out of the list. The loop below resolves def.title as a drawable, so whatever
        // the constructor stores in title must be an image name. Of each row's strings, only the
        // portrait_ names have that form. Rows are appended in this order, so a character's
        // position in the result follows its row here.
        ScaledDefinition[] characterSet = new ScaledDefinition[] {
                new ScaledDefinition   (this, "Squawk",     true,        "portrait_angrychicken",     "This fastidious pilot is always on the right side of the law, thinks risk-takers are fools and spends most of his spare time studying news reports to plan his trade routes. He's a clever guy but not much fun at a party.",                  0.0f, 0.0f, 1.0f),
                new ScaledDefinition (this, "Flob",         true,       "portrait_blobulon",        "Originally called Phil Slob he changed his moniker to Flob to make him sound more sophisticated. It didn't work but he doesn't seem to have noticed. He's not the brightest spark and will take risks without realizing it, break laws because he forgets which items are illegal and, although he reads the news, he often gets all the details mixed up in his head.", 0.5f, 0.5f, 0.5f),
                new ScaledDefinition    (this, "Wally",     true,       "portrait_brainulac",       "Totally devoid of ethics or morals he'll do whatever he needs to make a profit. He's a shrewd guy and always does well... unless he gets caught.",                                                                                         1.0f, 0.1f, 0.9f),
                new ScaledDefinition   (this, "Eyesall",    false,       "portrait_foureyes",        "She's a fly-by-the pants adrenalin addict! She loves to gamble and take risks and is often in too much of a hurry to check what's going on in the news. She'll usually stay on the right side of the law.",                                     0.2f, 0.9f, 0.3f),
                new ScaledDefinition    (this, "Buzz",      true,       "portrait_insectotron",     "A criminal of the highest caliber, Buzz thinks nothing of dealing in illegal goods or nobbling his opponents if he thinks he won't get caught.",                                                                                   0.8f, 0.2f, 0.9f),
                new ScaledDefinition   (this, "Oinkle",     true,       "portrait_robotrader",      "What this budding profiteer doesn't know about trading strategy can be written on the back of a turnipple. He's a lean, mean calculating machine!",                                                                                  0.5f, 0.5f, 0.9f),
                new ScaledDefinition (this, "Whiskers",     false,       "portrait_sadcatfish",      "She'll break laws, take insane risks and not waste a second of her time checking news reports in her own bonkers way to becoming a Profiteer.",                                                                                   1.0f, 1.0f, 0.0f),
                new ScaledDefinition   (this, "Borkle",     true,        "portrait_xenosaurus",      "Borkle was once a ship's lowly mascot - a pet lizard! This was until he was caught in a blast of gamma radiation turning him into a... bigger pet lizard.  He ate the crew of the ship, absorbing their intelligence (thanks to a side effect of the radiation poisoning) and is now an unscrupulous space trucker who is willing to do whatever needs to be done to be a true profiteer!", 0.9f, 1.0f, 0.4f)
        };

        // Converts each row into an ItemInfo, turning def.title into a drawable id through
        // getDrawableResId; a portrait name with no drawable gives 0. The three floats go into a
        // new CharacterTraits for each character, in the order minValue, maxValue, defaultValue,
        // so no two characters share one traits object. For example, the Flob row passes 0.5, 0.5
        // and 0.5, and the Whiskers row passes 1.0, 1.0 and 0.0. Running this on a list that
        // already holds characters appends all eight again.
        for( ScaledDefinition def : characterSet )
            characters.add(new ItemInfo( def.name, def.enabled, getDrawableResId( def.title ), def.description, new CharacterTraits( def.minValue, def.maxValue, def.defaultValue)));
    }

    /**
     * Appends one PlanetInfo per good to the caller's list, in table order, with each good's
     * category image resolved to a drawable id. Nothing is removed or checked for duplicates, so
     * the list's contents depend on what it held before the call. Each good appears in exactly one
     * row, and the 72 rows come out in the same order every time. Code that relies on a good's
     * position in the list will therefore see that position move if rows here are inserted or
     * reordered.
     */
    public void loadGoods( List<PlanetInfo> goods )
    {
        // The 72 rows fall into two passes of six goods per category. Within each pass the
        // categories run agriculture, industry, technology, leisure, mining, illegal, judging by
        // their mrkt_ image names. After the image name, the first integer always pairs with the
        // image in these rows: agriculture 0, industry 1, illegal 2, leisure 3, technology 4,
        // mining 5. The second integer runs from 5 (Seeds, Stones) up to 240 (Factory Factories).
        // The third is always one of 1, 4, 40 or 100.
        ItemDefinition[] definitions = new ItemDefinition[] {
                new ItemDefinition(this, "Space Wheat",         true,  "This is the staple diet of the universe. Everybody, no matter what species*, needs to eat. Space Wheat is in constant demand on every planet in the galaxy. (*Not including the mouthless moggleworths who have a tendency to starve to death very quickly)", "mrkt_agriculture", 0, 10, 100 ),
                new ItemDefinition(this, "Seeds",               false,  "Whether they're being purchased as food or to grow in the soil, seeds are always going to be in demand throughout the known galaxy (and probably in most areas of the unknown galaxy, too)", "mrkt_agriculture", 0, 5, 100 ),
                new ItemDefinition(this, "Mud",                 true,  "This isn't just wet dirt. It's high quality, soft on your skin, mud! Useful for growing plants and also in demand for those decadent mud baths that are becoming all the rage.", "mrkt_agriculture", 0, 15, 100 ),
                new ItemDefinition(this, "Moo Frogs",           false,  "A very distant relative of the tropical bullfrogs from the 21st century, these frogs not only make ideal pets but they taste great, too!", "mrkt_agriculture", 0, 60, 4 ),
                new ItemDefinition(this, "Flotatoes",           false,  "Similar to potatoes but more floaty and full of static.  When mashed they hover slightly above one's plate looking like white fluffy clouds shooting lightning bolts at random.", "mrkt_agriculture", 0, 40, 40 ),
                new ItemDefinition(this, "Turnipples",          false,  "Turs are rude vegetables that never say please or thank you.  Baby turs are prone to nipping hence the name turnipples.", "mrkt_agriculture", 0, 30, 40 ),
                new ItemDefinition(this, "Perfect Broth",       true,  "Food specifically developed for feeding vast workforces. No matter how much broth is needed or how many cooks are required to prepare it, this food is never spoiled.", "mrkt_industry", 1, 80, 40 ),
                new ItemDefinition(this, "Toilets",             false,  "If you don't know what a toilet is you have problems.", "mrkt_industry", 1, 20, 40 ),
                new ItemDefinition(this, "Robotic Fingers",     false,  "Enhancements for robotic arms.", "mrkt_industry", 1, 100, 4 ),
                new ItemDefinition(this, "Tables",              false,  "Great for storing great amounts of data in a tidy formation.", "mrkt_industry", 1, 45, 100),
                new ItemDefinition(this, "Steel boots",         false,  "Heavy boots for heavy walking.", "mrkt_industry", 1, 25, 100),
                new ItemDefinition(this, "Schmelt",             true,  "Fine residue left over from manufacturing Gems. When smeared over the pupils they give the illusion that everything is great, like rose tinted lenses.", "mrkt_industry", 1, 10, 100),
                new ItemDefinition(this, "Immobile Phones",     false,  "Phones that are not mobile in any way. This ensures that the person answering the phone is exactly where they should be.", "mrkt_technology", 4, 90, 40 ),
                new ItemDefinition(this, "Helping Hands",       false,  "Spare hands that wash dishes, give back massages and recharge themselves at night by plugging each other into the mains", "mrkt_technology", 4, 80, 40 ),
                new ItemDefinition(this, "Loud Speakers",       false,  "Implants developed for intensely shy people which attach directly to the vocal chords and amplify the faintest of mutterings to ridiculously high volumes.", "mrkt_technology", 4, 110, 4 ),
                new ItemDefinition(this, "Flux Capacitors",     false,  "Things that store flux.", "mrkt_technology", 4, 65, 100),
                new ItemDefinition(this, "Confuters",           false,  "Do you find computers baffling? Is technology beyond your grasp? These are the latest range of confusing computers - The Confuter (TM)", "mrkt_technology", 4, 70, 100),
                new ItemDefinition(this, "RC Boomerangs",       false,  "If you, like so many others, can't get your boomerangs to come back to you, why not try this new range of radio controlled boomerang?", "mrkt_technology", 4, 25, 100),
                new ItemDefinition(this, "Mystic Mud Baths",    false,  "Made from the finest mud mixed with the most mystic of pebbles, mystic mud baths are in huge demand on vacation planets or as luxury items throughout the galaxy", "mrkt_leisure", 3, 70, 40 ),
                new ItemDefinition(this, "Cocoa Chanel",        true,  "Earrings containing secret supplies of hot chocolate for discreet sipping.", "mrkt_leisure", 3, 85, 4 ),
                new ItemDefinition(this, "Gems",                false,  "Luxury planets have a high demand for stones from mining planets because they use them to produce these wonderful (and ridiculously expensive) gems", "mrkt_leisure", 3, 120, 4 ),
                new ItemDefinition(this, "MP5 Players",         false,  "MP3 players are great for music. MP4 players throw films into the mix. We have no idea what these MP5 players offer, but they seem to be very popular!", "mrkt_leisure", 3, 65, 40 ),
                new ItemDefinition(this, "GroggleBoots",        false,  "The true definition of decadent clothing are the groggleboots. Warm, cozy and made from 100% Moo Frogs...", "mrkt_leisure", 3, 55, 40 ),
                new ItemDefinition(this, "Pickled Nuts",        false,  "Turs (adult turnipples) are given copious amounts of alcohol before their reproductive glands are removed.  These glands are considered a delicacy in some parts of the galaxy.", "mrkt_leisure", 3, 15, 100),
                new ItemDefinition(this, "Stones",              false,  "Rumor has it that these are better than name calling if you want to break bones.", "mrkt_mining", 5, 5, 100 ),
                new ItemDefinition(this, "Coal",                true,  "Fossil fuel.", "mrkt_mining", 5, 20, 100),
                new ItemDefinition(this, "Square Pegs",         false,  "Specially designed to fill the round holes left by mining drills.", "mrkt_mining", 5, 90, 4 ),
                new ItemDefinition(this, "Planet Chunks",       false,  "Parcels of good quality land suitable for crop growth or building options with the only drawback being that they're fifty meters beneath the ground.", "mrkt_mining", 5, 75, 40 ),
                new ItemDefinition(this, "Obtanium",            true,  "This dense metal is made by mixing sugar, pepper and treacle with molten steel. It was originally created accidentally by a very inventive (and slightly insane) chef", "mrkt_mining", 5, 40, 100),
                new ItemDefinition(this, "Mystic Pebbles",      false,  "These amazing pebbles are normal in every respect apart from the fact that they're only visible when you're not looking at them", "mrkt_mining", 5, 60, 40 ),
                new ItemDefinition(this, "Spare Feet",          false,  "Spare feet are great when your own are just too tired to use. These were pushed into the black market when the authorities realized that they were being provided by people who were taking anger pellets and chopping their own feet off in pure rage", "mrkt_illegal", 2, 55, 40 ),
                new ItemDefinition(this, "Tickle Tablets",      false,  "Initially created for people who were totally devoid of whimsy these are now often used in conjunction with Anger Pellets for people who enjoy being furiously tickled.", "mrkt_illegal", 2, 35, 100),
                new ItemDefinition(this, "Moon Wine",           true,  "Previously sold as Moonshine before a lawsuit from the company that was selling bottles containing actual moon shine captured from the seven moons of Luminopia", "mrkt_illegal", 2, 25, 100),
                new ItemDefinition(this, "Champainless",        true,  "As bubbly as standard champagne but incapable of causing hangovers.", "mrkt_illegal", 2, 50, 100),
                new ItemDefinition(this, "Emotion Suckers",     false,  "Used to extract emotions from one person and instil them into another.", "mrkt_illegal", 2, 80, 40 ),
                new ItemDefinition(this, "Mood Music",          true,  "Music that has been carefully tailored to induce any chosen mood. Combined with anger pellets and loud speakers, this music can cause widespread discord.", "mrkt_illegal", 2, 70, 40 ),
                new ItemDefinition(this, "Grumble Bugs",        false,  "These insects don't like being called bugs, they don't like being bugs and, most of all, they don't like other bugs! They moan, grouch and whine so much that any other bugs in the area drop dead to escape the Grumble Bugs shortly before the Grumble Bugs drop dead to escape themselves. This makes them an excellent form of natural pest control.", "mrkt_agriculture", 0, 110, 1 ),
                new ItemDefinition(this, "Shiny Manure",        true,  "The Twinklebeasties of Gordleflank are brought up on such an impeccably clean diet that their waste product actually shines on exit! Used as a fuel, it is so clean that it actually gives out negative emissions and makes the world a cleaner place than it was before.", "mrkt_agriculture", 0, 120, 1 ),
                new ItemDefinition(this, "Boom Shrooms",        false,  "These vegetables were developed to protect themselves from scavengers. While growing they explode when bitten into. Unfortunately this behavior continues even after being cooked. It is due to this that only the bravest of gourmets will try this particular cuisine.", "mrkt_agriculture", 0, 80, 4 ),
                new ItemDefinition(this, "Flying Fish",         true,  "Inhabiting the low-gravity planet of Droughtania, these fish were somewhat confused when all of the oceans dried up and they found themselves floating upwards through the air. When cooked properly, they are wonderfully light in the stomach.", "mrkt_agriculture", 0, 45, 4 ),
                new ItemDefinition(this, "Sponges",             false,  "Delightfully tasty desserts that can also be used for washing dishes.", "mrkt_agriculture", 0, 100, 1 ),
                new ItemDefinition(this, "Spring Onions",       false,  "Bouncy edible bulbs.", "mrkt_agriculture", 0, 35, 40 ),
                new ItemDefinition(this, "Tractivators",        false,  "Are you bored of ploughing fields? Need to spice up your crop collecting? You need the new tractivator which performs all the duties of your standard tractor while giving rousing motivational speeches to keep you enthused while you work.", "mrkt_industry", 1, 140, 4 ),
                new ItemDefinition(this, "Exotic Stuff",        true,  "The stuffing from normal teddy bears that has been sprayed with exotic smelling perfume.", "mrkt_industry", 1, 50, 40 ),
                new ItemDefinition(this, "Aerotrains",          false,  "Similar to floaty cars. A train that comes to rest lightly on rails as soon as anyone gets in.", "mrkt_industry", 1, 210, 1 ),
                new ItemDefinition(this, "Floaty Cars",         false,  "Hover vehicles of the future - well almost. They are made of a material so light that they float above the ground when parked.  As soon as someone gets in however they fall to the ground and drive as normal.", "mrkt_industry", 1, 200, 1 ),
                new ItemDefinition(this, "Factory Factories",   false,  "Useful for the creation of multiple factories, each slightly smaller than the last. It's generally considered to be best practice to start with enormous factory factories.", "mrkt_industry", 1, 240, 1 ),
                new ItemDefinition(this, "Dimension Strippers", false,  "Used for packaging large items in small boxes by removing their third dimension.", "mrkt_industry", 1, 120, 4 ),
                new ItemDefinition(this, "Eye Drops",           false,  "Tired or itchy eyes? Sort them out with these revolutionary new eye drops! Simply hold them above your head, let go and watch as the new eye drops onto your old one, flicks it out of your head and swiftly replaces it.", "mrkt_technology", 4, 135, 4 ),
                new ItemDefinition(this, "7D Projectors",       false,  "These are so far beyond the 3rd dimension that nobody really knows what they project, but they're guaranteed to project whatever it might be that they project to the highest possible standards.", "mrkt_technology", 4, 175, 1 ),
                new ItemDefinition(this, "Time Shares",         false,  "Extremely large time pieces that can be seen by more than one person.", "mrkt_technology", 4, 85, 40 ),
                new ItemDefinition(this, "Manobots",            false,  "Small male robots. What more needs to be said? These are a great addition to any family that can't be bothered to do their own menial tasks around the house", "mrkt_technology", 4, 220, 1 ),
                new ItemDefinition(this, "Silents",             true,  "As the trend for sending ever smaller messages reached its pinnacle, Silence (TM) devices became the market leaders with their ability to send absolutely nothing at breakneck speeds.", "mrkt_technology", 4, 100, 4 ),
                new ItemDefinition(this, "Brain Cells",         false,  "Batteries that attach directly into the cranium, helping fatigued people to think properly.", "mrkt_technology", 4, 160, 1 ),
                new ItemDefinition(this, "Roots",               false,  "These unusual trees grow upside down. They're fantastic space savers for people with really small gardens. Plant the seed, water regularly and watch as the tree grows downwards while the roots grow upwards, waving gently in the breeze.", "mrkt_leisure", 3, 150, 4 ),
                new ItemDefinition(this, "Water Boots",         false,  "Made using inverse floaty technology, these foot-sized boats float gently upon the water until the owner stands in them at which point they sink to just below the surface and allow the wearer to walk across water.", "mrkt_leisure", 3, 180, 1 ),
                new ItemDefinition(this, "Ladders",             false,  "When the sport of indoor climbing took off on an intergalactic scale, these ingenious devices were created to help aspiring participants reach new heights.", "mrkt_leisure", 3, 40, 100),
                new ItemDefinition(this, "Happy Bags",          false,  "These bags are exactly as described, containing compressed happiness, which can be consumed by the owner to keep them in good spirits. Unfortunately the contents are often packed by people feeling overworked and underpaid, tainting them with an air of sadness which nullifies the happiness, and effectively rendering the containers as plain and ordinary bags.", "mrkt_leisure", 3, 205, 1 ),
                new ItemDefinition(this, "Potions",             false,  "Potions can be used for a variety of things including ", "mrkt_leisure", 3, 185, 1 ),
                new ItemDefinition(this, "Jelly Molds",         false,  "Spores that grow on jellies and create hard shells suitable for molding jellies into shapes that spores can grow on to create molds.", "mrkt_leisure", 3, 50, 100),
                new ItemDefinition(this, "Air",                 true,  "This air is taken from the deepest caves of the planet Crumblefest. It is carefully sealed into glass containers and can be used for breathing in oxygen-deficient places.", "mrkt_mining", 5, 85, 40 ),
                new ItemDefinition(this, "Drills",              false,  "Strict sets of instructions that are so tedious that they literally bore holes into the ground.", "mrkt_mining", 5, 120, 1 ),
                new ItemDefinition(this, "Angry Canaries",      false,  "Cute looking birds that become feathered balls of anger, pecking furiously at anyone in sight, should they smell the slightest hint of gas.", "mrkt_mining", 5, 110, 4 ),
                new ItemDefinition(this, "Orion Girders",       false,  "Made from ore found in Orion's Belt, these are far superior to iron girders.", "mrkt_mining", 5, 180, 1 ),
                new ItemDefinition(this, "Lasersteel",          true,  "Steel that has been blasted with lasers making it incredibly resilient. This product has replaced hammersteel which, in turn, replaced the largely unpopular buttersteel", "mrkt_mining", 5, 150, 1 ),
                new ItemDefinition(this, "Lava",                true,  "Just your plain old garden variety of magma.", "mrkt_mining", 5, 95, 4 ),
                new ItemDefinition(this, "Dragon Teeth",        true,  "These teeth are plucked from the mauls of mythical creatures by brave adventurers. As the dragons are mythical it is assumed that they are invisible which leads to many questioning whether the dragons really exist, whether the teeth really exist and whether the adventurers are really brave at all. Still, these invisible treasures are highly sought after!", "mrkt_illegal", 2, 165, 1 ),
                new ItemDefinition(this, "Skellymen",           true,  "These invisible skeletons are as unlikely to exist as the dragon teeth from whence they come. But when faced with an army of them, who can really take that risk?", "mrkt_illegal", 2, 200, 1 ),
                new ItemDefinition(this, "Anger Pellets",       false,  "These fill a very niche market for people that are frustrated to the point of being vaguely annoyed by their complete lack of anger", "mrkt_illegal", 2, 110, 4 ),
                new ItemDefinition(this, "Shooty Sticks",       false,  "Sticks you can point at any target and shoot. Manual 'bang' required. Works best if both shooter and target are combined with Seed Pod Puff, Anger Pellets and Moon Wine.", "mrkt_illegal", 2, 120, 4 ),
                new ItemDefinition(this, "Venomous Snails",     false,  "Used by unscrupulous people to guard their nefarious wares. Nobody suspects a snail of being venomous which gives them an important element of surprise.", "mrkt_illegal", 2, 100, 4 ),
                new ItemDefinition(this, "Seed Pod Puffs",      false,  "These seed pods are from a strange plant that, rather than blowing in the breeze, collects the wind and stores it in the pods. They are now used illegally in the blowing-up-balloons industry.", "mrkt_illegal", 2, 140, 1 )
        };

        // The field read as def.description is what gets resolved as a drawable, so it must hold
        // the image name; of each row's strings only the mrkt_ names have that form. def.title,
        // def.rank, def.cost and def.level pass into PlanetInfo unchanged, in that order. For
        // example, a row built with "mrkt_mining" has that name looked up and stores the resulting
        // drawable id, or 0 if no such drawable exists. The boolean def.enabled is stored as it
        // stands; rows where it is false are still added.
        for( ItemDefinition def : definitions )
            goods.add( new PlanetInfo( def.name, def.enabled, def.title, def.rank, getDrawableResId( def.description ), def.cost, def.level ) );
    }

    /**
     * Left to subclasses. Unlike the other loaders, it returns its result instead of appending to
     * a list that the caller passes in. Callers must therefore keep and use the returned list;
     * nothing is added to any list of theirs.
     */
    public abstract List<PlanetRecord> loadMarkets(  );

    /**
     * Left to subclasses. It is the only loader here that takes an argument besides its target
     * list: a planet name given as a String. Like loadGoods and loadPlanets, it fills the caller's
     * list in place rather than returning one.
     */
    public abstract void loadRoutes( List<TradeRoute> routes, String planetName );

    /**
     * Left to subclasses. Like most loaders in this class, it fills a list passed in by the caller
     * rather than returning a new one.
     */
    public abstract void loadEvents( List<Event> events );

    /**
     * Appends one PlanetDefinition per planet to the caller's list. For each planet it resolves
     * four resource names (music, navigation icon, dock icon and dock background) and packs the
     * two map coordinates into an android.graphics.Point. The table is an array built inside the
     * for statement itself, so it exists only for the length of the loop and a new one is made on
     * every call. The target list is not cleared, so calling this twice lists all nine planets
     * twice.
     */
    public void loadPlanets( List<PlanetDefinition> planets )
    {
        // Each of the nine rows holds six integers that are only ever 0, 25 or 50. New Earth has
        // all six at 0 and Planet Mall has all six at 25, while every other planet has 50 in
        // exactly one slot. That slot matches the planet's description when read in the order the
        // loop copies the bonuses: agriculture, industry, illegal, leisure, technology, mining.
        // The same order appears as the category numbers 0 to 5 in loadGoods. The two integers
        // after them range from 133 to 757 and from 74 to 436, and the float ranges from 2.25 to
        // 10.5.
        for( PlanetSpec def: new PlanetSpec[]
        {
                new PlanetSpec(this, "New Earth",
                        "Many years ago, as the space age was embraced, it was decided that the planet Earth needed a more modern outlook. Billions of pounds were invested towards this goal. Philosophers, scientists, businesses, type-writing monkeys and artists spent over a decade throwing ideas back and forth between themselves. The final outcome was the renaming of Earth to \"New Earth\". The planet doesn't specialize in any particular trade so prices tend to be pretty average there. Being such a nice place to live, Freddy Fingers (the infamous entrepreneur) made it the base of his operations. When he's on his home planet he will sometimes make himself available to Space Truckers to negotiate the terms of their outstanding loans.",
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        133, 94, 8.25f,
                        "nav_planet_earth",
                        "dock_planet_earth",
                        "dock_starfield1",
                        "EARTH",
                        "earth" ),

                new PlanetSpec(this, "Flurbsprime",
                        "This beautiful planet is the agricultural centre of the galaxy. The soil, the weather, the people... everything is perfect for growing any type of crop and for breeding any type of livestock. " +
                                "This makes it the perfect planet for the production of organic fuel which is why it is the major fuel producer for the galaxy. " +
                                "Upon visiting Flurbsprime, Space Truckers are sometimes able to discuss and negotiate fuel rates with the fuel magnate.",
                        50,
                        0,
                        0,
                        0,
                        0,
                        0,
                        159, 365, 5.25f,
                        "nav_planet_flurbsprime",
                        "dock_planet_flurbsprime",
                        "dock_starfield2",
                        "FLURB",
                        "flurbsprime" ),

                new PlanetSpec(this, "Halkranis",
                        "Halkranis was originally founded by seven famous travelling dwarves. They started a mining industry there that has to be seen to be believed. This is the planet to come to if you want to find coal, stones, obtanium and other mining produce at great prices.",
                        0,
                        0,
                        0,
                        0,
                        0,
                        50,
                        239, 223, 3.75f,
                        "nav_planet_halkranis",
                        "dock_planet_halkranis",
                        "dock_starfield3",
                        "HALK",
                        "halkranis" ),

                new PlanetSpec(this, "Haphaestus",
                        "Floaty cars, aerotrains, toilets and tables are just some of the industrial items that Haphaestus specializes in making. It's a grimy, smoggy, smoky planet but they sure are masters of their trade. " +
                                "It's because of this that they are the main exporter of Space Trucks to all planets in the galaxy. If you're looking to get a special deal on the purchase of a new Space Truck then it's worth coming here to see if a sale is in progress...",
                        0,
                        50,
                        0,
                        0,
                        0,
                        0,
                        655, 189, 7.5f,
                        "nav_planet_hephaestus",
                        "dock_planet_hephaestus",
                        "dock_starfield1",
                        "HAPH",
                        "haphaestus" ),

                new PlanetSpec(this, "Luxuria",
                        "Luxuria is often described as, and indeed markets itself as, the perfect vacation planet. People flock here for their holidays making it great place to pick up groggleboots, pickled nuts, potions and other leisure goods. " +
                                "Local travel agents will often look to hire Space Trucks to transport their guests to other planets so there's always the chance of some extra income when visiting Luxuria.",
                        0,
                        0,
                        0,
                        50,
                        0,
                        0,
                        757, 74, 10.5f,
                        "nav_planet_luxuria",
                        "dock_planet_luxuria",
                        "dock_starfield2",
                        "LUX",
                        "luxuria" ),

                new PlanetSpec(this, "Planet Mall",
                        "Over the years this planet has transformed into one huge shopping mall! It's the place to come to if you want a good range of items to choose between for trading. " +
                                "What they haven't got, they'll want to buy at any price and for items that they have in quantity, you'll be hard pressed to find better prices anywhere. " +
                                "It's also the base for the galaxy's banks. If the bank manager isn't too busy, he'll try to make time to discuss financial matters with passing Space Truckers.",
                        25,
                        25,
                        25,
                        25,
                        25,
                        25,
                        741, 436, 2.25f,
                        "nav_planet_planetmall",
                        "dock_planet_planetmall",
                        "dock_starfield3",
                        "MALL",
                        "mall" ),

                new PlanetSpec(this, "Adaptopare",
                        "Looking for its own niche in the galaxy this planet's first industry was the development of cushions. From this lowly start the planet now produces the best quality leisure items in the entire galaxy! " +
                                "They did this so well that they helped to develop Luxuria which, ironically, is now their main competitor in the galaxy for the production of mystic mud baths, MP5 players and other leisure items.",
                        0,
                        0,
                        0,
                        50,
                        0,
                        0,
                        356, 422, 8.25f,
                        "nav_planet_traglo",
                        "dock_planet_traglo",
                        "dock_starfield1",
                        "ADAPT",
                        "adaptopare" ),

                new PlanetSpec(this, "Vlern",
                        "This is a planet that attracts the ethically challenged. You can buy items here that you simply can't get hold of anywhere else (and the reason for this is that you'd be arrested for trying to produce these products on any other planet). " +
                                "Fortunately a system of bribery to the highest level ensures the smooth transactions of questionable goods here. " +
                                "This is the planet to find items from moon wine to tickle tables and from spare feet to anger pellets. " +
                                "Many gambling Truckers visit the planet in the hope of taking part in the Wheel of Fortune event.",
                        0,
                        0,
                        50,
                        0,
                        0,
                        0,
                        468, 162, 6.75f,
                        "nav_planet_vlern",
                        "dock_planet_vlern",
                        "dock_starfield2",
                        "VLERN",
                        "vlern" ),

                new PlanetSpec(this, "Traporxeo",
                        "Traporxeo is dedicated to the development and production of technological items. If you're looking for anything from manobots to confuters, this is the place to come. " +
                                "The ethos of the population is to work hard and to then work some more. Their impressive technology has made them the main exporter of Space Truck upgrades in the galaxy. " +
                                "If you're thinking about purchasing an upgrade it's worth coming to Traporxeo to see if they are having one of their frequent sales on.",
                        0,
                        0,
                        0,
                        0,
                        50,
                        0,
                        516, 292, 7.5f,
                        "nav_planet_zolarian",
                        "dock_planet_zolarian",
                        "dock_starfield3",
                        "TRAP",
                        "traporxeo" )
        } )
        {
            // The music name gets the "music_" prefix before lookup, so a musicName of "earth" is
            // looked up as the raw resource "music_earth". A missing music file gives id 0. Each
            // drawable name is resolved separately, so one wrong name gives 0 for that image only
            // while the others still resolve. Resource names are matched exactly and are not
            // derived from the planet's display name, which is why Adaptopare's images come from
            // the traglo names. The map position becomes a new Point for each planet, with mapX as
            // x and mapY as y.
            planets.add( new PlanetDefinition( def.name,
                                     def.code,
                                     def.description,
                                     def.agricultureBonus,
                                     def.industryBonus,
                                     def.illegalBonus,
                                     def.leisureBonus,
                                     def.technologyBonus,
                                     def.miningBonus,
                                     getRawResId( "music_" + def.musicName ),
                                     new Point( def.mapX, def.mapY ),
                                     getDrawableResId( def.navIcon ),
                                     getDrawableResId( def.dockIcon ),
                                     getDrawableResId( def.dockBackground ),
                                     def.distance ));
        }
    }


    /**
     * Appends one RankEntry per row, each pairing a title with an integer threshold. The 32
     * thresholds rise strictly from -50000 to 1000000, so a list that starts out empty ends up
     * sorted in ascending order of that integer. Titles are not unique: "Unknown" appears at both
     * -50000 and -10000, so a title alone does not identify one entry. Only the integer separates
     * those two rows.
     */
    public void loadRanks( List<RankEntry> list )
    {
        // The gaps between thresholds widen as the values grow. They are 5000 apart from 5000 to
        // 20000, 10000 apart from 20000 to 50000, and 25000 apart from 50000 to 100000. Above that
        // they are 50000 apart up to 500000 and 100000 apart after that. Below zero the spacing is
        // uneven, for example 3000 between -5000 and -2000 but 20000 between -50000 and -30000. As
        // a worked case, a value of 12000 falls between the Vaguely Useful threshold (10000) and
        // the Market Dabbler threshold (15000).
        for( CountedItem rank: new CountedItem[]
        {
                new CountedItem( this, "Unknown",              -50000 ),
                new CountedItem( this, "Hopeless",             -30000 ),
                new CountedItem( this, "Blatantly Unlucky",    -25000 ),
                new CountedItem( this, "Tragic",               -20000 ),
                new CountedItem( this, "Blunderer",            -15000 ),
                new CountedItem( this, "Unknown",              -10000 ),
                new CountedItem( this, "Almost Unknown",        -5000 ),
                new CountedItem( this, "Aspiring",              -2000 ),
                new CountedItem( this, "Space Peanut",              0 ),
                new CountedItem( this, "Unremarkable",           1000 ),
                new CountedItem( this, "Slightly Distracted",    5000 ),
                new CountedItem( this, "Vaguely Useful",        10000 ),
                new CountedItem( this, "Market Dabbler",        15000 ),
                new CountedItem( this, "Planet Hopper",         20000 ),
                new CountedItem( this, "Space Cowboy",          30000 ),
                new CountedItem( this, "Reasonable Navigator",  40000 ),
                new CountedItem( this, "Space Trucker",         50000 ),
                new CountedItem( this, "Market Master",         75000 ),
                new CountedItem( this, "Scourge of the Pirates",100000 ),
                new CountedItem( this, "Deal Maker",            150000 ),
                new CountedItem( this, "Wheeler Dealer",        200000 ),
                new CountedItem( this, "Market Magician",       250000 ),
                new CountedItem( this, "Truckers' Role Model",  300000 ),
                new CountedItem( this, "Surprisingly Wise",     350000 ),
                new CountedItem( this, "Entrepreneurial Wizard",400000 ),
                new CountedItem( this, "Quite Awesome",         450000 ),
                new CountedItem( this, "Gold Fingered Trucker", 500000 ),
                new CountedItem( this, "Human Calculator",      600000 ),
                new CountedItem( this, "Trucker of the Year",   700000 ),
                new CountedItem( this, "Worthy Wanderer",       800000 ),
                new CountedItem( this, "Respected One",         900000 ),
                new CountedItem( this, "Financial Emperor",    1000000 )
        } )
        {
            // The field read as count carries the row's integer threshold; for example, the Market
            // Master row passes 75000 into RankEntry alongside its title.
            list.add( new RankEntry( rank.name, rank.count ) );
        }
    }

    /**
     * Appends one RegistryEntry per pilot name to the caller's list, copying the name and its
     * boolean flag. The flag is true for the first 25 names and false for the last 25, and the
     * list receives them in that order. As with the other loaders, nothing is cleared first and
     * repeated calls add the 50 names again.
     */
    public void loadCharacterNames( List<RegistryEntry> names )
    {
        // All 50 names are distinct. The 25 rows passing true come first, followed by the 25 rows
        // passing false. The flag is positional in this table, so moving a name between the two
        // groups without changing its boolean keeps its old value.
        Option[] nameSet = new Option[] { new Option( this, "Cliff", true ),
                new Option( this, "Callum", true ),
                new Option( this, "Gerry", true ),
                new Option( this, "Nuggets", true ),
                new Option( this, "Burt", true ),
                new Option( this, "Wurzle", true ),
                new Option( this, "Fly-Boy", true ),
                new Option( this, "Rigby", true ),
                new Option( this, "Ricky", true ),
                new Option( this, "Jasper", true ),
                new Option( this, "Grumps", true ),
                new Option( this, "Munch", true ),
                new Option( this, "Squid", true ),
                new Option( this, "Banjo", true ),
                new Option( this, "Trumper", true ),
                new Option( this, "Knuckles", true ),
                new Option( this, "Guzzle", true ),
                new Option( this, "Bruiser", true ),
                new Option( this, "Smudge", true ),
                new Option( this, "Window-Licker", true ),
                new Option( this, "Smell", true ),
                new Option( this, "Wolf", true ),
                new Option( this, "Mechanoid", true ),
                new Option( this, "Scrunch", true ),
                new Option( this, "Burp", true ),

                new Option( this, "Clare", false ),
                new Option( this, "Cayla", false ),
                new Option( this, "Twinkle-Toes", false ),
                new Option( this, "Princess", false ),
                new Option( this, "Flo", false ),
                new Option( this, "Fly-Girl", false ),
                new Option( this, "Misty", false ),
                new Option( this, "Pretty", false ),
                new Option( this, "Sugar", false ),
                new Option( this, "Tigress", false ),
                new Option( this, "Cinders", false ),
                new Option( this, "Petal", false ),
                new Option( this, "Angel", false ),
                new Option( this, "Bandy-Legs", false ),
                new Option( this, "Cowgirl", false ),
                new Option( this, "Dusty", false ),
                new Option( this, "Snoodle", false ),
                new Option( this, "Mercy", false ),
                new Option( this, "Pipsqueak", false ),
                new Option( this, "Bluebell", false ),
                new Option( this, "Sodapop", false ),
                new Option( this, "Tweet", false ),
                new Option( this, "Bertha", false ),
                new Option( this, "Magpie", false ),
                new Option( this, "Maple-Syrup", false )
        };


        // Copies each row into a RegistryEntry with no filtering, so names whose flag is false are
        // added just like the others. Their order in the list matches the table.
        for( Option opt : nameSet )
        {
            names.add( new RegistryEntry( opt.name,
                                          opt.enabled ) );
        }
    }
}
