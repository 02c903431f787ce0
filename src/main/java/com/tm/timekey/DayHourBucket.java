/*
 * Day-and-hour grouping key that writes its day of year and hour of day into the result JSON as
 * doy and hod.
 */
package com.tm.timekey;

import com.tm.callback.JsonObject;

public class DayHourBucket extends DayHourKey
{
	public DayHourBucket( final String buckedValue, final long timestamp )
	{
		super(buckedValue, timestamp);
	}

	@Override
	public final void onResult( JsonObject json )
	{
		json.putInt("doy", dayOfYear);
		json.putInt("hod", hourOfDay);
	}
}
