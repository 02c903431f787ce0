/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.content.DialogInterface;

public final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
