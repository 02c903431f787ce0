/*
 * Test record that writes the skip reason as an integer after the base fields; skipReason must be
 * non-null when onResult runs.
 */
package com.tm.testrecord;

import com.tm.autotest.AutoTestTask;
import com.tm.callback.JsonObject;
import com.ixvoza.netperform.speedtest.SpeedTestListener;

public class SkippableTestRecord extends TestRecord
{
	public SpeedTestListener.SkipReason skipReason;

	public SkippableTestRecord(AutoTestTask t)
	{
		super(t);
	}

	@Override
	final public void onResult(JsonObject json)
	{
		super.onResult(json);
		json.putInt("skipReason", skipReason.toInteger());
	}
}
