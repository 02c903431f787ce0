/*
 * Dialog click listener that records, in the fragment's default shared preferences, when the user
 * last answered the invoice notification permission prompt.
 */
package at.galvevio.android.meina1.ui.smile;

import android.content.DialogInterface;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {

    public final SmileFragment2 fragment;

    public NotificationPermissionListener(SmileFragment2 smileFragment2) {
        this.fragment = smileFragment2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SmileFragment2.NO_FLAGS4;
        // The button index is ignored, so any button wired to this listener stores the current
        // epoch milliseconds under the key; apply writes asynchronously.
        fragment.getAppDefaultSharedPref().edit().putLong("notificationPermissionInvoices", System.currentTimeMillis()).apply();
    }
}
