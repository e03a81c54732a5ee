/*
 * Models a truck stopped by police while carrying category-2 goods. The truck-id constructor rolls
 * whether all goods are seized, builds a readable list of the illegal cargo and spends item 1 to
 * try to evade; the fine is assigned by the caller afterwards. The JSON and stream constructors
 * restore the same four fields, and getMessage picks one of three texts from evaded and
 * seizeAllGoods.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.R;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.text.PlanetInfo;

import java.io.DataInputStream;
import java.io.IOException;

class PoliceCaughtEvent extends TruckEvent {

	public boolean seizeAllGoods;
	public boolean evaded;
	private String illegalGoods;
	public int fine;

	@Override
	public void writeJson(com.google.gson.JsonObject ioData){
		super.writeJson(ioData);
		ioData.addProperty("fine",fine);
		ioData.addProperty("illegalGoods",illegalGoods);
		ioData.addProperty("seizeAllGoods",seizeAllGoods);
		ioData.addProperty("evaded", evaded);
	}

	public PoliceCaughtEvent(com.google.gson.JsonObject jsonData) {
		super(jsonData);
		this.fine=jsonData.get("fine").getAsInt();
		this.illegalGoods = jsonData.get("illegalGoods").getAsString();
		this.seizeAllGoods = jsonData.get("seizeAllGoods").getAsBoolean();
		this.evaded =  jsonData.get("evaded").getAsBoolean();
	}

	/**
	 * Reads fine, illegalGoods, seizeAllGoods and evaded in that order after the superclass data,
	 * so the stream must hold them in the same order.
	 */
	PoliceCaughtEvent(DataInputStream bin) throws IOException {
		super(bin);
		this.fine=bin.readInt();
		this.illegalGoods = bin.readUTF();
		this.seizeAllGoods = bin.readBoolean();
		this.evaded = bin.readBoolean();
	}

	public PoliceCaughtEvent(int truckId) {
		super(truckId);

		// Roughly one stop in ten seizes every item rather than only the illegal ones.
		this.seizeAllGoods = Math.random() < 0.1f;

		// lists the illegal goods (value 2) the truck is carrying
		int c = 0;
		for(int ip=0;ip < GlobalData.getItemTypeCount();ip++){
			if(PlanetInfo.getCategoryAt(ip)==2 && truck.inventory.getAmount(ip)>0){
				String s = PlanetInfo.getNameAt(ip);
				// Each name found is put in front of the list. Goods A, B and C met in that index
				// order end up as C, a comma, then B, the _and_ resource string and A.
				switch(c){
				case 0:
					illegalGoods = s;
					break;
				case 1:
					illegalGoods = s+GlobalData.getResString(R.string._and_)+illegalGoods;
					break;
				default:
					illegalGoods = s+", "+illegalGoods;
					break;

				}
				c++;
			}
		}

		this.advanceTurn();
		// evaded is true when useItem reports that item 1 was spent, which makes getMessage choose
		// the evaded text.
		evaded = truck.miscellaneous.useItem(1,truck.getOwner().isHuman());
	}

	@Override
	public boolean isBlocking() {
		return false;
	}

	@Override
	String getMessage() {
		String s = evaded? 
				GlobalData.getFormattedString(R.string.event_policeCheckEvaded,illegalGoods) : 
					seizeAllGoods? 
							GlobalData.getFormattedString(R.string.event_policeCheckCaught,illegalGoods, fine):
								GlobalData.getFormattedString(R.string.event_policeCheckCaught2,illegalGoods, fine);
		return s;
	}

	@Override
	int getPortraitId() {
		return R.drawable.portrait_newscaster;
	}

	@Override
	public int getPriority() {
		return R.raw.event_police;
	}

	@Override
	public int getEventId() {
		return 18;
	}

	@Override
	public String getName2() {
		return "Something";
	}

	@Override
	String getResultText() {
		return null;
	}

	@Override
	String getPendingText() {
		return null;
	}

}
