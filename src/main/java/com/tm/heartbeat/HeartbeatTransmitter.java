/*
 * Wraps one shared heartbeat record in an SdkSettings request and handles that request's
 * callbacks. onFailed stamps the time, keeps the JSON response and writes the whole record to
 * heartbeat preferences. In plain active mode, a JSON response without configId makes it store
 * code 0, which deactivate() accepts. onDurationReported stores the deactivation code when the
 * reported duration equals it. Both paths then raise ACTIVATE on the state machine.
 */
package com.tm.heartbeat;

import android.content.SharedPreferences;
import android.util.Base64;

import com.tm.cell.DeviceUtils;
import com.tm.diagnostics2.DataListener;
import com.tm.diagnostics2.HttpUtils;
import com.tm.diagnostics2.JsonPayload;
import com.tm.diagnostics2.SdkSettings;
import com.tm.statemachine.StateMachine;
import com.tm.log.SdkCore;

import java.util.List;

import org.json.JSONObject;

public class HeartbeatTransmitter implements DataListener
{
	public final HeartbeatRecord state;
	public final SdkSettings request;

	/**
	 * Defaults to a disabled DEBUG request with an empty token; callers set the type and endpoint
	 * before running it.
	 */
	public HeartbeatTransmitter( HeartbeatRecord state )
	{
		this.state = state;
		this.request = new SdkSettings(this);
		this.request.type = SdkSettings.TaskType.DEBUG;
		this.request.enabled = false;
		this.request.token = "";
	}

	public final void sendHeartbeat()
	{
		this.request.type = SdkSettings.TaskType.HEART_BEAT_ACTIVE;
		// The endpoint field carries the record's report string, built at send time so it reflects
		// the latest timestamps.
		this.request.endpoint = state.describe();
		HttpUtils.runInBackground(request);
	}

	@Override
	public final void onStarted( JsonPayload payload )
	{
	}

	@Override
	public final void onDurationReported( long duration )
	{
		HeartbeatReceiver r = HeartbeatReceiver.instance;

		// deactivation code
		if (duration == 1989110901L)
		{
			// Stores the value with the heartbeat flag off; HeartbeatReceiver.deactivate()
			// recognizes exactly this code.
			r.saveActivationCode(duration, false);
			SdkCore.getStateMachine().handleEvent(StateMachine.EventType.ACTIVATE);
		}
	}

	@Override
	public final void onBatchReceived( List batch )
	{
	}

	@Override
	public final void onFailed( JsonPayload payload )
	{
		// Stamped on every call, even when the payload has no JSON; in that case the previous
		// response is kept.
		state.lastTransmissionTs = DeviceUtils.getCurrentTimeMillis();

		JSONObject jsonObject = payload.json;

		if (jsonObject != null)
		{
			state.lastTransmissionResponse = jsonObject.toString();
		}

		// save values
		SharedPreferences.Editor e = HeartbeatPrefs.get().edit();
		// These keys match the ones read in HeartbeatReceiver.activate(), including the
		// KEY_ACTICATION_TS spelling; renaming either side loses the stored value.
		e.putLong("KEY_ACTICATION_TS", state.activationTs);
		e.putLong("KEY_DEACTIVATION_TS", state.deactivationTs);
		e.putLong("KEY_LAST_TRANSMISSION_TS", state.lastTransmissionTs);
		e.putString("KEY_LAST_TRANSMISSION_RESPONSE", Base64.encodeToString(state.lastTransmissionResponse.getBytes(), Base64.NO_WRAP));
		e.putInt("KEY_HEARTBEAT_STATE", state.state.ordinal());
		e.apply();

		// A missing JSON body leaves the mode unchanged; only a JSON body lacking configId counts
		// as invalid, and strict mode ignores it.
		if (payload.json != null && !payload.json.has("configId"))
		{
			// invalid foreseen response
			if (state.state == HeartbeatReceiver.HeartbeatState.ACTIVE_MODE)
			{
				// we are in active mode and receive an invalid foreseen response, leave active-mode
				HeartbeatReceiver.saveActivationCode(0, false);
				SdkCore.getStateMachine().handleEvent(StateMachine.EventType.ACTIVATE);
			}
		}
	}

	@Override
	public final void onFinished( JsonPayload payload )
	{
	}


}
