/*
 * Gives the game's code one place to get Android view resource ids: each name here holds the same
 * integer as the R.id field of the same name in this package. Each entry is a public static final
 * int set once, when the class is initialized, by reading that R.id field. There is no other state
 * and no method, so nothing must be called in any order before a field is read. Every entry names
 * its source field directly, so removing or renaming an id in the resources makes this class fail
 * to compile instead of failing at run time.
 */
package com.ixmetra.profiteer_common;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. Every member is static, so an instance would hold nothing, and callers
 * read the fields through the class name.
 */
public final class ViewIds {

	/**
	 * Each value is copied straight from R.id with no offset or mapping, so ViewIds.BankButton
	 * equals R.id.BankButton at run time. A lookup such as findViewById(ViewIds.BankButton)
	 * therefore finds the same view as one that passes R.id.BankButton, and the two forms can be
	 * mixed freely.
	 */
	public final static int BankButton = R.id.BankButton;
	public final static int BankButtonRed = R.id.BankButtonRed;
	public final static int BankLayout = R.id.BankLayout;
	public final static int Cargo = R.id.Cargo;
	public final static int CargoCapacity = R.id.CargoCapacity;
	public final static int CargoTitle = R.id.CargoTitle;
	public final static int CargoWorth = R.id.CargoWorth;
	/**
	 * Java names are case-sensitive, so Cash here and cash further down are two separate fields
	 * read from two separate R.id entries. Swapping one for the other compiles without complaint
	 * but looks up a different id, so check the case when choosing between them.
	 */
	public final static int Cash = R.id.Cash;
	public final static int CashTitle = R.id.CashTitle;
	public final static int Channels = R.id.Channels;
	public final static int Defences = R.id.Defences;
	public final static int Distance = R.id.Distance;
	public final static int Dock = R.id.Dock;
	public final static int DockPlanet = R.id.DockPlanet;
	public final static int DockedAt = R.id.DockedAt;
	/**
	 * Numbered ids such as this one are copied unchanged like every other entry. What each one
	 * refers to is set only by the layout files that declare it, not by anything in this class.
	 */
	public final static int EditText01 = R.id.EditText01;
	public final static int FuelCapacity = R.id.FuelCapacity;
	public final static int GarageButton = R.id.GarageButton;
	public final static int GarageLayout = R.id.GarageLayout;
	public final static int InsideBorder = R.id.InsideBorder;
	public final static int ItemAvailable = R.id.ItemAvailable;
	public final static int ItemCost = R.id.ItemCost;
	/**
	 * ItemName, ItemPic and ItemCost have lower-case twins further down, such as itemName and
	 * itemPic. Each twin reads its own R.id field, so the capitalised and lower-case forms are not
	 * interchangeable even though they differ only in their first letter.
	 */
	public final static int ItemName = R.id.ItemName;
	public final static int ItemPic = R.id.ItemPic;
	public final static int ItemPossess = R.id.ItemPossess;
	/**
	 * The numbered LinearLayout entries form their own series, separate from the linearLayout
	 * entries further down. The case of the first letter decides which R.id field is read.
	 */
	public final static int LinearLayout01 = R.id.LinearLayout01;
	public final static int LinearLayout02 = R.id.LinearLayout02;
	public final static int LinearLayout04 = R.id.LinearLayout04;
	public final static int LinearLayout05 = R.id.LinearLayout05;
	public final static int MarketButton = R.id.MarketButton;
	public final static int MarketInfoBar = R.id.MarketInfoBar;
	public final static int MarketLayout = R.id.MarketLayout;
	public final static int MarketList = R.id.MarketList;
	public final static int MultiplayerMenuScroll = R.id.MultiplayerMenuScroll;
	public final static int Name = R.id.Name;
	public final static int NavButton = R.id.NavButton;
	public final static int NewsButton = R.id.NewsButton;
	public final static int NewsDialog = R.id.NewsDialog;
	public final static int Padding = R.id.Padding;
	/**
	 * PlanetName and planetName, further down, are distinct entries with distinct values. The same
	 * holds for PlanetTitle, whose name has no lower-case twin here.
	 */
	public final static int PlanetName = R.id.PlanetName;
	public final static int PlanetTitle = R.id.PlanetTitle;
	public final static int PriceRange = R.id.PriceRange;
	public final static int Rank = R.id.Rank;
	public final static int SalesWindow = R.id.SalesWindow;
	public final static int SellerPic = R.id.SellerPic;
	public final static int SlidingDrawer = R.id.SlidingDrawer;
	public final static int Speed = R.id.Speed;
	/**
	 * The Splash entries are read from R.id just like the rest of the table. Grouping them by a
	 * shared prefix keeps them next to each other in the sorted order.
	 */
	public final static int SplashName = R.id.SplashName;
	public final static int SplashPlanet = R.id.SplashPlanet;
	public final static int SplashPlanetName = R.id.SplashPlanetName;
	public final static int SplashScreen = R.id.SplashScreen;
	public final static int SplashStarfield = R.id.SplashStarfield;
	public final static int SplashTruck = R.id.SplashTruck;
	public final static int SplashWeek = R.id.SplashWeek;
	public final static int SplashWeekLayout = R.id.SplashWeekLayout;
	public final static int SupplyInfoBar = R.id.SupplyInfoBar;
	public final static int SupplyPlanetsTable = R.id.SupplyPlanetsTable;
	public final static int SupplyScroll = R.id.SupplyScroll;
	public final static int SupplyTable = R.id.SupplyTable;
	/**
	 * TextView01 to TextView10 are zero-padded two-digit names, so they sort in numeric order as
	 * text. They are separate from textView0, textView1, textView3 and the rest further down,
	 * which use a lower-case first letter and no padding.
	 */
	public final static int TextView01 = R.id.TextView01;
	public final static int TextView02 = R.id.TextView02;
	public final static int TextView03 = R.id.TextView03;
	public final static int TextView04 = R.id.TextView04;
	public final static int TextView05 = R.id.TextView05;
	public final static int TextView06 = R.id.TextView06;
	public final static int TextView07 = R.id.TextView07;
	public final static int TextView08 = R.id.TextView08;
	public final static int TextView09 = R.id.TextView09;
	public final static int TextView10 = R.id.TextView10;
	public final static int Truck = R.id.Truck;
	public final static int UpgradeLayout = R.id.UpgradeLayout;
	/**
	 * Week here and week further down are separate fields. This is another case-only pair in which
	 * the wrong choice still compiles but reads a different id.
	 */
	public final static int Week = R.id.Week;
	public final static int WhiteScreen = R.id.WhiteScreen;
	public final static int Worth = R.id.Worth;
	/**
	 * Entries are kept in plain character order, which puts every name that starts with a capital
	 * before every name that starts with a lower-case letter. achievementsButton therefore opens
	 * the second half of the table. Keeping new entries in this order makes it easy to find an
	 * existing name, and a true duplicate would not compile anyway, because a class cannot declare
	 * two fields with the same name.
	 */
	public final static int achievementsButton = R.id.achievementsButton;
	public final static int balanceText = R.id.balanceText;
	public final static int bank = R.id.bank;
	public final static int bankButtonLayout = R.id.bankButtonLayout;
	public final static int bankInfo = R.id.bankInfo;
	public final static int bankMask = R.id.bankMask;
	public final static int bankPanel = R.id.bankPanel;
	public final static int book_now = R.id.book_now;
	public final static int borrowButton = R.id.borrowButton;
	public final static int bottom = R.id.bottom;
	public final static int box = R.id.box;
	public final static int box_count = R.id.box_count;
	public final static int button = R.id.button;
	public final static int button1 = R.id.button1;
	public final static int button2 = R.id.button2;
	public final static int buttons = R.id.buttons;
	public final static int buy = R.id.buy;
	public final static int buyButton = R.id.buyButton;
	public final static int buy_now = R.id.buy_now;
	public final static int buy_with_google = R.id.buy_with_google;
	public final static int cancel = R.id.cancel;
	public final static int cargoLevel = R.id.cargoLevel;
	public final static int cargoUpgrade = R.id.cargoUpgrade;
	/**
	 * This lower-case cash is distinct from Cash in the first half of the table. The same goes for
	 * cashBox, cashImage and cashText, which are all separate R.id values.
	 */
	public final static int cash = R.id.cash;
	public final static int cashBox = R.id.cashBox;
	public final static int cashImage = R.id.cashImage;
	public final static int cashText = R.id.cashText;
	public final static int center = R.id.center;
	public final static int channelDown = R.id.channelDown;
	public final static int channelUp = R.id.channelUp;
	public final static int classic = R.id.classic;
	/**
	 * Entries with the com_facebook_ prefix sit in the same generated R.id table as the game's own
	 * ids. They are copied in exactly the same way, with no special handling or renaming.
	 */
	public final static int com_facebook_body_frame = R.id.com_facebook_body_frame;
	public final static int com_facebook_button_xout = R.id.com_facebook_button_xout;
	public final static int com_facebook_login_activity_progress_bar = R.id.com_facebook_login_activity_progress_bar;
	public final static int com_facebook_picker_activity_circle = R.id.com_facebook_picker_activity_circle;
	public final static int com_facebook_picker_checkbox = R.id.com_facebook_picker_checkbox;
	public final static int com_facebook_picker_checkbox_stub = R.id.com_facebook_picker_checkbox_stub;
	public final static int com_facebook_picker_divider = R.id.com_facebook_picker_divider;
	public final static int com_facebook_picker_done_button = R.id.com_facebook_picker_done_button;
	public final static int com_facebook_picker_image = R.id.com_facebook_picker_image;
	public final static int com_facebook_picker_list_section_header = R.id.com_facebook_picker_list_section_header;
	public final static int com_facebook_picker_list_view = R.id.com_facebook_picker_list_view;
	public final static int com_facebook_picker_profile_pic_stub = R.id.com_facebook_picker_profile_pic_stub;
	public final static int com_facebook_picker_row_activity_circle = R.id.com_facebook_picker_row_activity_circle;
	public final static int com_facebook_picker_search_text = R.id.com_facebook_picker_search_text;
	public final static int com_facebook_picker_title = R.id.com_facebook_picker_title;
	public final static int com_facebook_picker_title_bar = R.id.com_facebook_picker_title_bar;
	public final static int com_facebook_picker_title_bar_stub = R.id.com_facebook_picker_title_bar_stub;
	public final static int com_facebook_picker_top_bar = R.id.com_facebook_picker_top_bar;
	public final static int com_facebook_search_bar_view = R.id.com_facebook_search_bar_view;
	public final static int com_facebook_tooltip_bubble_view_bottom_pointer = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
	public final static int com_facebook_tooltip_bubble_view_text_body = R.id.com_facebook_tooltip_bubble_view_text_body;
	public final static int com_facebook_tooltip_bubble_view_top_pointer = R.id.com_facebook_tooltip_bubble_view_top_pointer;
	public final static int com_facebook_usersettingsfragment_login_button = R.id.com_facebook_usersettingsfragment_login_button;
	public final static int com_facebook_usersettingsfragment_logo_image = R.id.com_facebook_usersettingsfragment_logo_image;
	public final static int com_facebook_usersettingsfragment_profile_name = R.id.com_facebook_usersettingsfragment_profile_name;
	public final static int contactButton = R.id.contactButton;
	public final static int contentLayout = R.id.contentLayout;
	public final static int cost = R.id.cost;
	public final static int costToFill = R.id.costToFill;
	public final static int creditsBottomCredit = R.id.creditsBottomCredit;
	public final static int creditsButton = R.id.creditsButton;
	public final static int creditsFinalCredit = R.id.creditsFinalCredit;
	public final static int creditsMenuAutoScroll = R.id.creditsMenuAutoScroll;
	public final static int creditsMenuScroll = R.id.creditsMenuScroll;
	public final static int creditsTopCredit = R.id.creditsTopCredit;
	public final static int defenceLevel = R.id.defenceLevel;
	public final static int defenceUpgrade = R.id.defenceUpgrade;
	public final static int depositButton = R.id.depositButton;
	public final static int description = R.id.description;
	public final static int dialog = R.id.dialog;
	public final static int engineLevel = R.id.engineLevel;
	public final static int engineUpgrade = R.id.engineUpgrade;
	public final static int facebook = R.id.facebook;
	/**
	 * The leaderboard button entries run from ten to fifty turns, but they appear in alphabetical
	 * rather than numeric order. fiftyTurnGameLeaderboardButton therefore comes before
	 * fortyTurnGameLeaderboardButton, and tenTurnGameLeaderboardButton appears much later.
	 */
	public final static int fiftyTurnGameLeaderboardButton = R.id.fiftyTurnGameLeaderboardButton;
	public final static int financialButton = R.id.financialButton;
	public final static int fiveHundredThousandChingEarners = R.id.fiveHundredThousandChingEarners;
	public final static int fortyTurnGameLeaderboardButton = R.id.fortyTurnGameLeaderboardButton;
	public final static int fragmentContainer = R.id.fragmentContainer;
	public final static int fuelButton = R.id.fuelButton;
	public final static int fuelGauge = R.id.fuelGauge;
	public final static int fuelLevel = R.id.fuelLevel;
	public final static int fuelShipButtons = R.id.fuelShipButtons;
	public final static int fuelSlider = R.id.fuelSlider;
	public final static int fuelUpgrade = R.id.fuelUpgrade;
	public final static int gameInfo = R.id.gameInfo;
	public final static int googlePlayScreenIcon = R.id.googlePlayScreenIcon;
	public final static int google_plus_buttons = R.id.google_plus_buttons;
	public final static int googlerate = R.id.googlerate;
	public final static int graphLayout = R.id.graphLayout;
	public final static int grayscale = R.id.grayscale;
	public final static int hintsButton = R.id.hintsButton;
	public final static int holo_dark = R.id.holo_dark;
	public final static int holo_light = R.id.holo_light;
	public final static int hybrid = R.id.hybrid;
	public final static int iconHolder = R.id.iconHolder;
	public final static int iconStrip = R.id.iconStrip;
	public final static int imageView1 = R.id.imageView1;
	public final static int imageView2 = R.id.imageView2;
	public final static int infotext1 = R.id.infotext1;
	public final static int infotext2 = R.id.infotext2;
	public final static int inline = R.id.inline;
	public final static int instructionsButton = R.id.instructionsButton;
	public final static int instructionsPanel = R.id.instructionsPanel;
	public final static int itemDescription = R.id.itemDescription;
	/**
	 * itemName and itemPic are the lower-case twins of ItemName and ItemPic near the top of the
	 * table. Each pair reads two different R.id fields, so the two forms cannot be swapped.
	 */
	public final static int itemName = R.id.itemName;
	public final static int itemPic = R.id.itemPic;
	public final static int large = R.id.large;
	public final static int leaderboardDifficulty = R.id.leaderboardDifficulty;
	public final static int leaderboardsButton = R.id.leaderboardsButton;
	public final static int leaderboardsMenuScroll = R.id.leaderboardsMenuScroll;
	public final static int left = R.id.left;
	public final static int leftbutton = R.id.leftbutton;
	/**
	 * Because digits are compared one character at a time, linearLayout10 sorts directly after
	 * linearLayout1 and before linearLayout2. Place any new numbered entry by this text order, not
	 * by its number.
	 */
	public final static int linearLayout1 = R.id.linearLayout1;
	public final static int linearLayout10 = R.id.linearLayout10;
	public final static int linearLayout2 = R.id.linearLayout2;
	public final static int linearLayout3 = R.id.linearLayout3;
	public final static int linearLayout4 = R.id.linearLayout4;
	public final static int linearLayout5 = R.id.linearLayout5;
	public final static int linearLayout6 = R.id.linearLayout6;
	public final static int linearLayout7 = R.id.linearLayout7;
	public final static int linearLayout8 = R.id.linearLayout8;
	public final static int linearLayout9 = R.id.linearLayout9;
	public final static int loanBox = R.id.loanBox;
	public final static int loanInfo = R.id.loanInfo;
	public final static int loanPanel = R.id.loanPanel;
	public final static int loan_current = R.id.loan_current;
	public final static int loan_interest = R.id.loan_interest;
	public final static int loan_limit = R.id.loan_limit;
	public final static int loansOffice = R.id.loansOffice;
	public final static int localButton = R.id.localButton;
	public final static int mainArea = R.id.mainArea;
	public final static int mainMenu = R.id.mainMenu;
	public final static int mainMenuScroll = R.id.mainMenuScroll;
	/**
	 * match_parent and wrap_content are copied in the same way as view ids. The table does not
	 * check what kind of resource an id belongs to; it only forwards whatever integer R.id holds
	 * under that name.
	 */
	public final static int match_parent = R.id.match_parent;
	public final static int maxWorth = R.id.maxWorth;
	public final static int menuArea = R.id.menuArea;
	public final static int minWorth = R.id.minWorth;
	public final static int miscCount = R.id.miscCount;
	public final static int miscUpgrade = R.id.miscUpgrade;
	public final static int modal_alert_container = R.id.modal_alert_container;
	public final static int modal_overlay_container = R.id.modal_overlay_container;
	public final static int monochrome = R.id.monochrome;
	/**
	 * Most of the multiplayer settings come as a Layout entry and a Spinner entry with the same
	 * stem, for example AICount, AILevel and HumanCount. Each half of a pair has its own id, so
	 * code that needs both the container and the control must read both fields.
	 */
	public final static int multiplayerAICountLayout = R.id.multiplayerAICountLayout;
	public final static int multiplayerAICountSpinner = R.id.multiplayerAICountSpinner;
	public final static int multiplayerAILevelLayout = R.id.multiplayerAILevelLayout;
	public final static int multiplayerAILevelSpinner = R.id.multiplayerAILevelSpinner;
	public final static int multiplayerChingGoalSpinner = R.id.multiplayerChingGoalSpinner;
	public final static int multiplayerHumanCountLayout = R.id.multiplayerHumanCountLayout;
	public final static int multiplayerHumanCountSpinner = R.id.multiplayerHumanCountSpinner;
	public final static int multiplayerInvite = R.id.multiplayerInvite;
	public final static int multiplayerMarketDifficultyLayout = R.id.multiplayerMarketDifficultyLayout;
	public final static int multiplayerMarketDifficultySpinner = R.id.multiplayerMarketDifficultySpinner;
	public final static int multiplayerNameButton = R.id.multiplayerNameButton;
	public final static int multiplayerNameLayout = R.id.multiplayerNameLayout;
	public final static int multiplayerRandomNameButton = R.id.multiplayerRandomNameButton;
	public final static int multiplayerSexSpinner = R.id.multiplayerSexSpinner;
	public final static int multiplayerStart = R.id.multiplayerStart;
	public final static int multiplayerStartingTruckLayout = R.id.multiplayerStartingTruckLayout;
	public final static int multiplayerStartingTruckSpinner = R.id.multiplayerStartingTruckSpinner;
	public final static int multiplayerTargetLayout = R.id.multiplayerTargetLayout;
	public final static int multiplayerTurnGoalSpinner = R.id.multiplayerTurnGoalSpinner;
	public final static int multiplayerTypeLayout = R.id.multiplayerTypeLayout;
	public final static int multiplayerTypeSpinner = R.id.multiplayerTypeSpinner;
	public final static int musicVolumeSeekBar = R.id.musicVolumeSeekBar;
	public final static int nav_screen = R.id.nav_screen;
	public final static int newsBackground = R.id.newsBackground;
	public final static int newsDialogAccept = R.id.newsDialogAccept;
	public final static int newsDialogDecline = R.id.newsDialogDecline;
	public final static int newsDialogOkay = R.id.newsDialogOkay;
	public final static int newsDialogPic = R.id.newsDialogPic;
	public final static int newsDialogText = R.id.newsDialogText;
	public final static int newsDrawable = R.id.newsDrawable;
	public final static int newsLayout = R.id.newsLayout;
	/**
	 * none and normal are among the short lower-case names that sit alongside view ids. They are
	 * forwarded unchanged, like every other entry.
	 */
	public final static int none = R.id.none;
	public final static int normal = R.id.normal;
	public final static int okay = R.id.okay;
	public final static int oneHundredThousandChingEarners = R.id.oneHundredThousandChingEarners;
	public final static int oneMillionChingEarners = R.id.oneMillionChingEarners;
	public final static int onlineGameButton = R.id.onlineGameButton;
	public final static int onlineGameButtonBright = R.id.onlineGameButtonBright;
	public final static int onlineGameFrame = R.id.onlineGameFrame;
	public final static int onlineInvitesButton = R.id.onlineInvitesButton;
	public final static int onlineInvitesButtonBright = R.id.onlineInvitesButtonBright;
	public final static int onlineMenuScroll = R.id.onlineMenuScroll;
	public final static int onlineStartButton = R.id.onlineStartButton;
	public final static int optionsButton = R.id.optionsButton;
	public final static int optionsScroll = R.id.optionsScroll;
	public final static int overlay = R.id.overlay;
	public final static int oweText = R.id.oweText;
	public final static int pageButtons = R.id.pageButtons;
	public final static int passAroundButton = R.id.passAroundButton;
	public final static int passAroundCancel = R.id.passAroundCancel;
	public final static int passAroundMenu = R.id.passAroundMenu;
	public final static int passAroundMenuScroll = R.id.passAroundMenuScroll;
	public final static int passAroundOkay = R.id.passAroundOkay;
	public final static int passAroundPlayerList = R.id.passAroundPlayerList;
	public final static int picker_subtitle = R.id.picker_subtitle;
	public final static int planetDescription = R.id.planetDescription;
	/**
	 * planetName is distinct from PlanetName near the top. planetDescription has no capitalised
	 * twin here.
	 */
	public final static int planetName = R.id.planetName;
	public final static int playButton = R.id.playButton;
	public final static int playMenu = R.id.playMenu;
	public final static int playMenuScroll = R.id.playMenuScroll;
	public final static int playSelectButton = R.id.playSelectButton;
	public final static int playSelectButtonBright = R.id.playSelectButtonBright;
	public final static int playSelectMenu = R.id.playSelectMenu;
	public final static int playSelectMenuScroll = R.id.playSelectMenuScroll;
	public final static int playTutorialButton = R.id.playTutorialButton;
	public final static int playerName = R.id.playerName;
	public final static int portrait = R.id.portrait;
	public final static int production = R.id.production;
	public final static int progressButton = R.id.progressButton;
	public final static int progressMenu = R.id.progressMenu;
	public final static int progressMenuScroll = R.id.progressMenuScroll;
	public final static int quirkiesButton = R.id.quirkiesButton;
	/**
	 * The relativeLayout series runs from 1 to 5 with single digits, so text order and numeric
	 * order agree for these entries.
	 */
	public final static int relativeLayout1 = R.id.relativeLayout1;
	public final static int relativeLayout2 = R.id.relativeLayout2;
	public final static int relativeLayout3 = R.id.relativeLayout3;
	public final static int relativeLayout4 = R.id.relativeLayout4;
	public final static int relativeLayout5 = R.id.relativeLayout5;
	public final static int repayButton = R.id.repayButton;
	public final static int richestProfiteers = R.id.richestProfiteers;
	public final static int right = R.id.right;
	public final static int rightbutton = R.id.rightbutton;
	public final static int sandbox = R.id.sandbox;
	public final static int satellite = R.id.satellite;
	/**
	 * The savings and loan entries that use underscores, such as savings_current and loan_limit,
	 * are separate from the camelCase bank entries such as loanBox and loanPanel. Each spelling
	 * maps to its own R.id field.
	 */
	public final static int savings_current = R.id.savings_current;
	public final static int savings_interest = R.id.savings_interest;
	public final static int scrollView1 = R.id.scrollView1;
	public final static int selectionDetails = R.id.selectionDetails;
	public final static int sell = R.id.sell;
	public final static int sfxVolumeSeekBar = R.id.sfxVolumeSeekBar;
	public final static int share_facebook = R.id.share_facebook;
	public final static int share_google = R.id.share_google;
	public final static int share_twitter = R.id.share_twitter;
	public final static int shipButton = R.id.shipButton;
	/**
	 * shipIconHolder1 to shipIconHolder4 are four independent ids. Code that walks them in order
	 * has to name each field, because the table offers no array or index to loop over.
	 */
	public final static int shipIconHolder1 = R.id.shipIconHolder1;
	public final static int shipIconHolder2 = R.id.shipIconHolder2;
	public final static int shipIconHolder3 = R.id.shipIconHolder3;
	public final static int shipIconHolder4 = R.id.shipIconHolder4;
	public final static int shipInfo = R.id.shipInfo;
	public final static int ships = R.id.ships;
	public final static int signinButton = R.id.signinButton;
	public final static int signinCancel = R.id.signinCancel;
	public final static int slideHandle = R.id.slideHandle;
	public final static int slideHandleButton = R.id.slideHandleButton;
	public final static int slider = R.id.slider;
	/**
	 * The slider text entries differ only by the position word after slider_ in their names. Each
	 * one is a separate id, and mixing them up compiles but targets a different view.
	 */
	public final static int slider_bottom_text = R.id.slider_bottom_text;
	public final static int slider_bottomleft_text = R.id.slider_bottomleft_text;
	public final static int slider_bottomright_text = R.id.slider_bottomright_text;
	public final static int slider_section = R.id.slider_section;
	public final static int slider_top_text = R.id.slider_top_text;
	public final static int slider_topleft_text = R.id.slider_topleft_text;
	public final static int slider_topright_text = R.id.slider_topright_text;
	public final static int small = R.id.small;
	public final static int socialButtons = R.id.socialButtons;
	public final static int speechVolumeSeekBar = R.id.speechVolumeSeekBar;
	public final static int speechVolumeSetting = R.id.speechVolumeSetting;
	public final static int standard = R.id.standard;
	public final static int strict_sandbox = R.id.strict_sandbox;
	public final static int tenTurnGameLeaderboardButton = R.id.tenTurnGameLeaderboardButton;
	public final static int terrain = R.id.terrain;
	/**
	 * textView0, textView1 and textView3 to textView5 are the lower-case numbered series. Their
	 * first letter and lack of padding keep them apart from the TextView01 to TextView10 entries
	 * in the first half of the table.
	 */
	public final static int textView0 = R.id.textView0;
	public final static int textView1 = R.id.textView1;
	public final static int textView3 = R.id.textView3;
	public final static int textView4 = R.id.textView4;
	public final static int textView5 = R.id.textView5;
	public final static int thirtyTurnGameLeaderboardButton = R.id.thirtyTurnGameLeaderboardButton;
	public final static int title = R.id.title;
	public final static int titlepage = R.id.titlepage;
	public final static int top = R.id.top;
	public final static int travel = R.id.travel;
	public final static int truckPositionWindow = R.id.truckPositionWindow;
	public final static int tutorialButton = R.id.tutorialButton;
	public final static int tutorialMenu = R.id.tutorialMenu;
	public final static int tutorialMenuScroll = R.id.tutorialMenuScroll;
	public final static int tutorialText = R.id.tutorialText;
	public final static int twentyTurnGameLeaderboardButton = R.id.twentyTurnGameLeaderboardButton;
	public final static int updateInformation = R.id.updateInformation;
	public final static int updateTitle = R.id.updateTitle;
	public final static int upgrade = R.id.upgrade;
	public final static int upgradeLocked = R.id.upgradeLocked;
	public final static int upgradeWindow = R.id.upgradeWindow;
	/**
	 * This lower-case week is the twin of Week in the first half, and the two read different R.id
	 * fields.
	 */
	public final static int week = R.id.week;
	public final static int window = R.id.window;
	public final static int withdrawButton = R.id.withdrawButton;
	public final static int worldButton = R.id.worldButton;
	/**
	 * wrap_content is the last entry in character order. An entry added here must name a field
	 * that exists in R.id, or this class stops compiling.
	 */
	public final static int wrap_content = R.id.wrap_content;
}
