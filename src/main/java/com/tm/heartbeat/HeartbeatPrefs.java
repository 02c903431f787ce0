/*
 * Opens the private preferences store that holds all heartbeat state, using the SDK core's
 * context.
 */
package com.tm.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tm.log.SdkCore;

abstract class HeartbeatPrefs
{
	public static SharedPreferences get()
	{
		return SdkCore.instance.context.getSharedPreferences("tm_heartbeat_prefs", Context.MODE_PRIVATE);
	}
}
