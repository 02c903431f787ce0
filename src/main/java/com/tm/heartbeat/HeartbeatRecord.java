/*
 * Holds the heartbeat timestamps, last server response and state, and serializes them into the
 * nested-brace report that transmitters place in the request's endpoint field.
 */
package com.tm.heartbeat;

import android.util.Base64;

class HeartbeatRecord
{
	private static final String VERSION = "1";

	public long activationTs = 0L;
	public long deactivationTs = 0L;
	public long lastTransmissionTs = 0L;
	public String lastTransmissionResponse = "";
	public HeartbeatReceiver.HeartbeatState state = HeartbeatReceiver.HeartbeatState.INACTIVE;

	public HeartbeatRecord()
	{
	}

	/**
	 * For ACTIVE_MODE, an activation time of 1000, other times 0 and an empty response, this
	 * yields hb{v{1}state{2}aTs{1000}deATs{0}lTransTs{0}lTransResp{}}. The state is written as its
	 * ordinal, and the response is Base64-encoded, so braces inside it cannot break the format.
	 */
	public final String describe()
	{
		StringBuilder report = new StringBuilder();
		report.append("hb").append("{");
		report.append("v").append("{").append(VERSION).append("}");
		report.append("state").append("{").append(this.state.ordinal()).append("}");
		report.append("aTs").append("{").append(this.activationTs).append("}");
		report.append("deATs").append("{").append(this.deactivationTs).append("}");
		report.append("lTransTs").append("{").append(this.lastTransmissionTs).append("}");
		report.append("lTransResp").append("{").append(Base64.encodeToString(this.lastTransmissionResponse.getBytes(), Base64.NO_WRAP)).append("}");
		report.append("}");
		return report.toString();
	}
}
