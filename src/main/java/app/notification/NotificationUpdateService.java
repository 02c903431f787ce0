/*
 * Declares two calls, each taking an API key, a push subscription id, a device type and a
 * Continuation. Both return Object, as Kotlin suspend functions do when seen from Java.
 */
package app.notification;

import com.onesignal.common.exceptions.BackendException;
import com.onesignal.core.internal.device.IDeviceService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public abstract interface NotificationUpdateService
{

    public abstract Object updateNotificationAsReceived(
            String apiKey,
            String pushSubId,
            String deviceId,
            IDeviceService.DeviceType deviceType,
            Continuation<? super Unit> continuation
    ) throws BackendException, JSONException;

    /**
     * Takes an action type where the first call takes a device id, and declares only
     * BackendException.
     */
    public abstract Object updateNotificationAsOpened(
            String apiKey,
            String pushSubId,
            String actionType,
            IDeviceService.DeviceType deviceType,
            Continuation<? super Unit> continuation
    ) throws BackendException;
}
