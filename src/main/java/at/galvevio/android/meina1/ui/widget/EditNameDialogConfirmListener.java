/*
 * Confirm-button listener for the edit-name dialog. It acts only while the ProductInfoHeader has a
 * lifecycle owner. It then builds ProductInfoHeader's nested confirm listener from the same
 * header, text input binding and Subscriber. The original dialog and button id are passed on to
 * it.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.binding.TextInputBinding;
import kotlinx.coroutines.BuildersKt;
import subscriber.Subscriber;
import app.helpers.LifecycleOwnerFinder;

public final class EditNameDialogConfirmListener implements DialogInterface.OnClickListener {
    public final TextInputBinding dialogListener;
    public final ProductInfoHeader header;
    public final Subscriber item;

    public EditNameDialogConfirmListener(ProductInfoHeader header, TextInputBinding dialogListener, Subscriber item) {
        this.header = header;
        this.dialogListener = dialogListener;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The owner is only null-checked. If there is none, the click is dropped.
        LifecycleOwner owner = LifecycleOwnerFinder.find(this.header);
        if (owner != null) {
            // The save itself is the header dialog's confirm action.
            new ProductInfoHeader.EditNameDialogConfirmListener(this.header, this.dialogListener, this.item).onClick(dialog, which);
        }
    }
}
