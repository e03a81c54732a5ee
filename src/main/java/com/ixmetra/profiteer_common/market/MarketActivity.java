/*
 * Shows the trading screen for the planet where the current truck is docked. It has a list of
 * items that are on board or in stock, cash and cargo counters, and a sliding drawer with a supply
 * table of each item's clamped percent at every planet. Tapping a row opens BuySellDialog and sets
 * paused; onResult clears paused, applies the returned signed amount, then refreshes the counters,
 * the list and the table. The table is rebuilt from scratch on every refresh. Its cells carry
 * indexes into GlobalData's unsorted pieces list, and chooseSupplyPlanet uses these to set the
 * truck's target.
 */
package com.ixmetra.profiteer_common.market;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MarketActivity extends ProfiteerFragment implements SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener
{
	private SlidingDrawer drawer;
	private View handleButton;
	private ListView list;

	/**
	 * Market of the planet the truck is docked at, fetched in onCreateView.
	 */
	Planet planetMarket;
	/**
	 * Holds the current truck; trades change its inventory, cash and cargo.
	 */
	Truck planet;

	/**
	 * Maps list position to item type. It is sized for every type, but only the first
	 * ranked.size() entries are filled.
	 */
	int[] itemIndexes;
	/**
	 * Item type of the open BuySellDialog, set by ItemClickListener and read by onResult.
	 */
	int selectedItem;

	private MarketListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		GlobalData.trackScreen("Market Activity");
		View v = super.inflateLayout(inflater, container, LayoutIds.market_activity);
		planet = GlobalData.getCurrentTruck();
		planetMarket = planet.getDockedPlanet();

		
		this.list = (ListView)v.findViewById(ViewIds.MarketList);
		TutorialManager.getInstance().marketListHint.setListView(this.list);
		// Must be allocated before populateMarket fills it.
		this.itemIndexes = new int[GlobalData.getItemTypeCount()];

		// populateMarket needs planet and planetMarket, which are set above.
		populateMarket(v);
		this.refreshSupplyTables(v);
		
		this.drawer = (SlidingDrawer)v.findViewById(ViewIds.SlidingDrawer);
		this.drawer.setOnDrawerCloseListener(this);
		this.drawer.setOnDrawerOpenListener(this);
		this.handleButton = v.findViewById(ViewIds.slideHandleButton);
		TutorialManager.getInstance().rightMiddleHint.setViews(drawer, handleButton);
		
		return v;
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) 
	{
		boolean result = true;
		switch(keyCode) 
		{
		// Back goes to the home screen, and the key is reported as handled.
		case KeyEvent.KEYCODE_BACK:
			SoundManager.getInstance().playBeep();
			replaceFragment(GlobalData.getHomeClass());
			break;
		default:
			result = super.handleKey(keyCode, event);
			break;
		}
		return result;
	}

	private void updateCargoAndCash(View v)
	{
		TextView CargoCount = (TextView)v.findViewById(ViewIds.Cargo);
		CargoCount.setText(Integer.toString(planet.getCargoCount()) + " / " + planet.getTotalCargo());

		TextView cash = (TextView)v.findViewById(ViewIds.Cash);
		cash.setText(String.valueOf(planet.getOwnerCash()));
	}

	@Override
	public void onHide()
	{
		super.onHide();
		// The game is saved each time the market is hidden, so trades made here are stored.
		SaveSlotManager.getInstance().saveGameData(this.listener);
	}

	@Override
	public void onShow()
	{
		super.onShow();
		TutorialManager.getInstance().marketListHint.refresh();
		TutorialManager.getInstance().rightMiddleHint.refresh();
		TutorialManager.getInstance().supplyHint.applyTo(this);
		// The tutorial section follows the drawer: SUPPLY when it is open, MARKET when it is
		// closed.
		TutorialManager.getInstance().process(this, !drawer.isOpened() ? TutorialSection.MARKET : TutorialSection.SUPPLY);
		Tips.showTipAfterTurns(this, Tips.TIP_ITEM_DESCRIPTIONS, 6);
	}
	
	private void populateMarket(View v)
	{
		updateCargoAndCash(v);
		ArrayList<HashMap<String, String>> dictionary = new ArrayList<HashMap<String, String>>();

		MarketStock market = planetMarket.market;
		HashMap<String, String> temp;

		TextView PlanetName;
		PlanetName = (TextView)v.findViewById(ViewIds.PlanetName);
		PlanetName.setText(this.planetMarket.getName());

		ArrayList<RankedItem> ranked = new ArrayList<RankedItem>();
		// Only item types on the truck or in this market's stock are listed. They are ordered by
		// RankedItem's comparison, which is built from each type's base value.
		for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			if (planet.inventory.getAmount(i) > 0 || market.getStock(i) > 0)
				ranked.add(new RankedItem(this, i, PlanetInfo.getBaseValue(i)));
		}
		Collections.sort(ranked);

		for (int i = 0; i < ranked.size(); i++)
		{
			int thisItem = ranked.get(i).id;
			temp = new HashMap<String, String>();
			temp.put("name", PlanetInfo.getNameAt(thisItem));
			temp.put(this.getString(ResourceIds.cost), Integer.toString(market.getPrice(thisItem)));
			// The range text runs from the adjusted price to the base value, the two ends that
			// getPrice interpolates between.
			temp.put("range", Integer.toString(PlanetInfo.getAdjustedPrice(thisItem)) + "-" + PlanetInfo.getBaseValue(thisItem));

			dictionary.add(temp);
			this.itemIndexes[i] = thisItem;
		}

		adapter = new MarketListAdapter(
				this.getActivity(),
				this.itemIndexes, 
				dictionary);
		
		this.list.setAdapter(this.adapter);


		// ItemClickListener gets the docked market so it can read stock and price.
		this.list.setOnItemClickListener(new ItemClickListener(this, market));
		this.list.setOnItemLongClickListener(new MarketItemLongClickListener(this));
	}

	@Override
	public void onResult(int requestCode, int resultCode, Bundle data) 
	{
		// Result code 0 only unpauses the screen; any other code with request code 0 applies the
		// trade.
		if (resultCode == 0)
		{
			paused = false;
		}
		else
		{
			switch (requestCode)
			{
			case 0://Trade Items
				paused = false;
				// Signed tons: positive means bought, negative means sold.
				int boughtCount = data.getInt("BOUGHT");
				MarketStock market = this.planetMarket.market;
				int itemIndex = selectedItem;
				int price = market.getPrice(itemIndex);
				// With price 30 and 2 tons sold, subtractCash(-60) adds 60 and removeStock(-2)
				// returns 2 tons to the market.
				planet.subtractCash(price * boughtCount);
				market.removeStock(itemIndex, boughtCount);
				// A sale goes to remove with the positive ton count, and 0 goes to remove with 0.
				if (boughtCount <= 0)
					planet.inventory.remove(itemIndex, -boughtCount);
				else
					planet.inventory.buy(itemIndex, boughtCount, price);
				// The counters, the list and the supply table are all refreshed so the new
				// percents and colours show.
				updateCargoAndCash(this.getView());
				adapter.notifyDataSetChanged();
				refreshSupplyTables(this.getView());
				break;
			}
		}
	}

	public void refreshSupplyTables(View v)
	{
		TableLayout planetsTable = (TableLayout)v.findViewById(ViewIds.SupplyPlanetsTable);
		TableLayout supplyTable = (TableLayout)v.findViewById(ViewIds.SupplyTable);
		// Both tables are emptied before rebuilding so that refreshes do not pile up rows.
		planetsTable.removeAllViews();
		supplyTable.removeAllViews();
		buildSupplyTables(planetsTable, supplyTable);
		// Every column except the first stretches, so the image column keeps its natural width.
		planetsTable.setStretchAllColumns(true);
		planetsTable.setColumnStretchable(0, false);
		supplyTable.setStretchAllColumns(true);
		supplyTable.setColumnStretchable(0, false);
	}

	private void buildSupplyTables(TableLayout planetsTable, TableLayout supplyTable)
	{
		// A value of -1 makes every planet cell clickable. In tutorial mode, only the slot the
		// tutorial reports is clickable and animated.
		int selectedPlanet = -1;
		
		if (GlobalData.getInstance().tutorial)
		{
			selectedPlanet = TutorialManager.getInstance().getPressedSlot();
		}
		
		AnimationSet animations = new AnimationSet(true);
		AccelerateDecelerateInterpolator accelDecelInterpolator = new AccelerateDecelerateInterpolator();
		animations.setInterpolator(accelDecelInterpolator);

		// Pulses the highlighted cells: a scale to 1.5 wide and 1.04 high about the centre over
		// 600 ms, reversing forever.
		ScaleAnimation temp = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.04f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		temp.setDuration(600);
		temp.setRepeatMode(Animation.REVERSE);
		temp.setRepeatCount(Animation.INFINITE);

		animations.addAnimation(temp);
		
		
		List<Planet> pieces = new ArrayList<Planet>();
		// A sorted copy sets the column order and leaves GlobalData's list as it is; each cell
		// stores the original index as its tag.
		pieces.addAll(GlobalData.getInstance().pieces);
		Collections.sort(pieces, new ItemComparator(this));
		
		float horizontalCellWidth;

		TextView horizontalCells;

		float maxWidthOfCornerHeaderCell = 0;
		horizontalCellWidth = 0;

		// Column backgrounds: the first column, the current target and unreachable planets are tinted
		int[] columnBackGrounds = new int[pieces.size()];
		// Each column's colour depends on whether it is the truck's target, whether it is first in
		// sorted order, and whether the truck can reach it.
		for (int i = 0; i < pieces.size(); i++)
		{
			if (pieces.get(i) != planet.getTargetPlanet())
			{
				if (i == 0)
					columnBackGrounds[i] = 0xff000020;
				else
				if (!planet.canReach(pieces.get(i)))
					columnBackGrounds[i] = 0xff200000;
				else
					columnBackGrounds[i] = 0;			
			}
			else
			{
				if (i == 0)
					columnBackGrounds[i] = 0xff002000;
				else
				if (!planet.canReach(pieces.get(i)))
					columnBackGrounds[i] = 0xff202000;
				else
					columnBackGrounds[i] = 0xff002000;				
			}
		}


		// Same item set and order as the market list, so the rows follow the list.
		ArrayList<RankedItem> ranked = new ArrayList<RankedItem>();
		for (int i = 0; i < GlobalData.getItemTypeCount(); i++)
		{
			if (planet.inventory.getAmount(i) > 0 || this.planetMarket.market.getStock(i) > 0)
				ranked.add(new RankedItem(this, i, PlanetInfo.getBaseValue(i)));
		}
		Collections.sort(ranked);

		// Body
		for (int i = 0; i < ranked.size(); i++)
		{
			int type = ranked.get(i).id;
			if (planet.inventory.getAmount(type) > 0 || this.planetMarket.market.getStock(type) > 0)
			{
				TableRow tableRow = new TableRow(this.getActivity());
				tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				{
					ImageView cornerCell = new ImageView(this.getActivity());
					cornerCell.setImageResource(PlanetInfo.getImageIdAt(type));
					// Right padding of 8 divided by the screen density, rounded.
					cornerCell.setPadding(0, 0, (int)(8 / getResources().getDisplayMetrics().density + 0.5f), 0);
					tableRow.addView(cornerCell);
				}
				
				{
					TextView nameCell = new TextView(this.getActivity());
					nameCell.setText(PlanetInfo.getNameAt(type));
					tableRow.addView(nameCell);
					// Tracks the widest item name, used later for the header's name cell so that
					// the columns line up.
					float width = measureTextWidth(PlanetInfo.getNameAt(type), nameCell);
					if (width > maxWidthOfCornerHeaderCell) 
						maxWidthOfCornerHeaderCell = width;
				}

				// The lowest and highest percent for this item across all planets decide the cell
				// text colours.
				int planetsMin = Integer.MAX_VALUE;
				int planetsMax = Integer.MIN_VALUE;
				
				for (int j = 0; j < pieces.size(); j++)
				{
					int value = pieces.get(j).market.getClampedPercent(type);
					if (value < planetsMin)
						planetsMin = value;
					if (value > planetsMax)
						planetsMax = value;
				}

				for (int selected = 0; selected < GlobalData.getInstance().pieces.size(); selected++)
				{
					{
						horizontalCells = new TextView(this.getActivity());
						int value = pieces.get(selected).market.getClampedPercent(type);

						String stringValue = Integer.toString(value) + "%";
						// If every planet has the same percent, both tests match and the second
						// colour wins.
						if (value == planetsMin)
							horizontalCells.setTextColor(0xff00af00);
						if(value == planetsMax)
							horizontalCells.setTextColor(0xffaf0000);

						// Items on board get a lightened column background
						if (planet.inventory.getAmount(type) > 0)
							horizontalCells.setBackgroundColor((columnBackGrounds[selected] & 0xffffff) + 0x006f6f6f|0xff000000);
						else
							horizontalCells.setBackgroundColor(columnBackGrounds[selected]);
						
						horizontalCells.setText(stringValue);
						horizontalCells.setGravity(Gravity.CENTER_HORIZONTAL);
						// The tag is the index in GlobalData's pieces list, not the sorted column
						// position.
						horizontalCells.setTag(GlobalData.getInstance().pieces.indexOf(pieces.get(selected)));
						horizontalCells.setPadding(0, 4, 0, 4);
						
						// The width of "100%", the widest label, is measured once and used for
						// every cell width and as the header cell height.
						if ((horizontalCellWidth == 0))
							horizontalCellWidth = measureTextWidth("100%", horizontalCells);
						horizontalCells.setWidth((int) horizontalCellWidth);
						

						// Same clickable rule as the header cells: all cells when selectedPlanet
						// is -1, otherwise only the tutorial slot.
						if (selected == selectedPlanet || selectedPlanet == -1)
							horizontalCells.setOnClickListener(new ItemClickListener2(this));
						
						if (selected == selectedPlanet)
						{
							horizontalCells.startAnimation(animations);
						}
						tableRow.addView(horizontalCells);

					}
				}

				// Rows of items on board get a row background as well.
				if (planet.inventory.getAmount(type) > 0)
					tableRow.setBackgroundColor(0xff6f6f6f);

				supplyTable.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		
		// Header row with the planet names
		TableRow tableRow = new TableRow(this.getActivity());
		tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		{
			ImageView cornerCell = new ImageView(this.getActivity());
			// An invisible image keeps the header's first column as wide as the body's image
			// column.
			cornerCell.setImageResource(PlanetInfo.getImageIdAt(0));
			cornerCell.setPadding(0, 0, (int)(8 / getResources().getDisplayMetrics().density + 0.5f), 0);
			cornerCell.setVisibility(View.INVISIBLE);
			tableRow.addView(cornerCell);
		}
		
		{
			TextView nameCell = new TextView(this.getActivity());
			// Width matches the widest item name from the body rows.
			nameCell.setWidth((int) maxWidthOfCornerHeaderCell);
			tableRow.addView(nameCell);
		}
		
		{
			// 12sp converted to pixels, used as the text height of the vertical header cells.
			float bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics());
			for (int selected = 0; selected < GlobalData.getInstance().pieces.size(); selected++)
			{
				VerticalTextView tableCell = new VerticalTextView(this.getActivity(), null);
				tableCell.setText(pieces.get(selected).getCode());
				tableCell.setGravity(Gravity.RIGHT);
				tableCell.setTag(GlobalData.getInstance().pieces.indexOf(pieces.get(selected)));
				tableCell.setTextSize(12);
				// The first sorted column gets one colour; the others are coloured by whether the
				// truck can reach that planet.
				if (selected == 0)
					tableCell.setTextColor(0xff00af00);
				else
					tableCell.setTextColor(planet.canReach(pieces.get(selected)) ? 0xffffffff : 0xffaf0000);
				tableCell.setTextHeight((int) bottomPadding);
				// The header cell width is three quarters of the infobar drawable's intrinsic
				// height.
				tableCell.setWidth(this.getResources().getDrawable(DrawableIds.market_supply_infobar).getIntrinsicHeight() * 6 / 8);
				tableCell.setHeight((int) horizontalCellWidth);
				
				
				if (selected == selectedPlanet)
				{
					tableCell.startAnimation(animations);
				}
				
				tableRow.addView(tableCell);							
				tableCell.setBackgroundColor(columnBackGrounds[selected]);

				if (selected == selectedPlanet || selectedPlanet == -1)
					tableCell.setOnClickListener(new ItemActionClickListener(this));
			}

			planetsTable.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * The argument is an index into GlobalData's pieces list, as stored in the cell tags. The
	 * table is rebuilt so the new target's colours show.
	 */
	void chooseSupplyPlanet(int planet)
	{
		this.planet.setTarget(GlobalData.getInstance().pieces.get(planet));
		refreshSupplyTables(this.getView());
		TutorialManager.getInstance().process(this, TutorialSection.SUPPLYCHOSEN);
	}
	
	float measureTextWidth(String text, TextView view)
	{
		// Copying the view's paint keeps the measuring from changing the view's own paint.
		Paint paint = new Paint();
		paint.set(view.getPaint());
		paint.setTextSize(view.getTextSize());
		return paint.measureText(text);
	}

	@Override
	public void onDrawerOpened()
	{
		// Tutorial steps are skipped while a dialog has the screen paused.
		if (!paused)
			TutorialManager.getInstance().process(this, TutorialSection.SUPPLY);
	}

	@Override
	public void onDrawerClosed()
	{
		if (!paused)
			TutorialManager.getInstance().process(this, TutorialSection.MARKET);
	}
}
