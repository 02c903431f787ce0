package at.galvevio.android.meina1.ui.core;

import android.content.DialogInterface;

public final class AlertDialogDismissListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Dismisses the dialog for any value of which.
		dialogInterface.dismiss();
	}

}
