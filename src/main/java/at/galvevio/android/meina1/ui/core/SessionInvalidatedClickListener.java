/*
 * Dialog listener that ignores which button was pressed: it builds a
 * MeinA1ErrorHandlingActivity$onUserSessionInvalid$dialog$1$1 block from the stored activity and
 * credentials and hands it to kotlinx.coroutines.i.b, together with androidx.lifecycle.u_2.a of
 * the activity.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.DialogInterface;

import at.galvevio.android.meina1.app.Credentials;

public final class SessionInvalidatedClickListener implements DialogInterface.OnClickListener {

	public final MeinA1ErrorHandlingActivity activity;
	public final Credentials credentials;

	public SessionInvalidatedClickListener(MeinA1ErrorHandlingActivity activity, Credentials credentials) {
		this.activity = activity;
		this.credentials = credentials;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
		kotlinx.coroutines.i.b(androidx.lifecycle.u_2.a(this.activity), null,
				new MeinA1ErrorHandlingActivity$onUserSessionInvalid$dialog$1$1(this.activity, this.credentials, null), 3);
	}

}
