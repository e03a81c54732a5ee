/*
 * Plain record of an achievement's name, description and target total, with a done flag that
 * starts false.
 */
package com.ixmetra.profiteer_common.utils;

class AchievementEntry
{
	String name;
	String description;
	int total;
	boolean done;
	
	AchievementEntry(String name, String description, int total) 
	{
		this.name = name;
		this.description = description;
		this.total = total;
		this.done = false;
	}
}
