/*
 * Forwards a stored LocationResult to a listener holder: the holder's result callback receives
 * Status.f and the last location, then its cancel callback runs.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.location.Location;
import android.os.RemoteException;

import at.galvevio.android.meina1.ui.widget.CallNumberWidgetCallbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.k_2;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import listener.ListenerNotifier;

public final class LocationResultCallback implements ListenerNotifier, CallNumberWidgetCallbacks {
    /**
     * Kept as Object and cast to LocationResult on each notification.
     */
    public final Object result;

    public LocationResultCallback(Object obj) {
        this.result = obj;
    }

    @Override
    public final void notifyListener(Object obj) {
        k_2 listenerHolder = (k_2) obj;
        LocationResult locationResult = (LocationResult) this.result;
        // Calling getClass() makes a null holder throw NullPointerException before any callback
        // runs.
        listenerHolder.getClass();
        try {
            // Reports the most recent location of the result, or null if it holds none
            listenerHolder.a.onResult(Status.f, (Location) CollectionsKt.lastOrNull((List) locationResult.a));
        } catch (RemoteException e10) {
            // A RemoteException from the result callback is rethrown unchecked, so onCanceled
            // below is not reached.
            throw new RuntimeException(e10);
        }
        listenerHolder.b.onCanceled();
    }
}
