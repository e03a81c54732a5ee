/*
 * Configures the shared application base for this edition: store index 0, with billing,
 * leaderboards and ads turned on, and Profiteer as the help activity class.
 */
package com.ixmetra.profiteer_pro;

import com.ixmetra.profiteer_common_pro.AppClassPro;

public class AppClass extends AppClassPro
{
	@Override
	protected int getStoreIndex()
	{
		return 0;
	}

	@Override
	protected boolean hasBilling()
	{
		return true;
	}

	@Override
	protected boolean hasLeaderboards()
	{
		return true;
	}

	@Override
	protected boolean hasAds()
	{
		return true;
	}

	@Override
	protected Class<?> getHelpActivityClass()
	{
		return Profiteer.class;
	}
}
