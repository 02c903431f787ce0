/*
 * Extends the speed-test settings with two keys for automatic runs, a battery limit and a
 * display-state code, and reports its test type as automatic. loadFromJson copies each key only
 * when the JSON contains it. toJson writes both keys back, with -1 and the OFF code as fallbacks,
 * and passes the display code through DisplayState so that any unknown number is written as OFF.
 */
package com.tm.autotest;

import com.tm.log.SdkCore;
import com.tm.speedtest.SpeedTestSettings;
import com.tm.speedtest2.TriggerType;

import org.json.JSONObject;

public class AutoDisplayConfig extends SpeedTestSettings {

	/**
	 * Holds 0, the code of OFF, which is used wherever the display key is absent.
	 */
	public static final int DEFAULT_DISPLAY_ON = DisplayState.toValue(DisplayState.OFF);

	public AutoDisplayConfig() {
	}

	public AutoDisplayConfig(int i) {
	}

	public enum DisplayState {
		ON(1),
		OFF(0),
		ANY(-1);

		private final int value;

		public static int toValue(DisplayState displayState) {

			return displayState.value;
		}

		/**
		 * Scans every constant for a matching code. Any other number, such as 5, falls back to OFF
		 * rather than null.
		 */
		public static DisplayState fromValue(int value) {

			final DisplayState[] displayState = DisplayState.values();

			for (DisplayState state : displayState) {
				if (state.value == value) {
					return state;
				}
			}

			return DisplayState.OFF;
		}

		private DisplayState(int value){

			this.value = value;
		}

		public int getValue() {

			return value;
		}
	}

	@Override
	public TriggerType getTestType() {
		return TriggerType.AUTOMATIC;
	}

	@Override
	public void loadFromJson(JSONObject json) {
		super.loadFromJson(json);

		if (json.has("core.st.auto.battlimit")) {
			put(json.optInt("core.st.auto.battlimit", -1), "core.st.auto.battlimit");
		}
		if (json.has("core.st.auto.display.on")) {
			put(json.optInt("core.st.auto.display.on", DEFAULT_DISPLAY_ON), "core.st.auto.display.on");
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jSONObject = super.toJson();
		try {
			jSONObject.put("core.st.auto.battlimit", getInt("core.st.auto.battlimit", -1));
			jSONObject.put("core.st.auto.display.on", DisplayState.fromValue(getInt("core.st.auto.display.on", DEFAULT_DISPLAY_ON)).getValue());
		} catch (Exception e) {
			SdkCore.logException(e);
		}
		return jSONObject;
	}
}
