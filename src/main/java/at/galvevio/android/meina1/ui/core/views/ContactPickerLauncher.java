/*
 * Click handler that opens the system picker for contacts' phone numbers from the given fragment.
 * The result comes back to that fragment's onActivityResult with request code 2.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class ContactPickerLauncher implements View.OnClickListener {
    public final ContactPickerFragment fragment;

    public ContactPickerLauncher(ContactPickerFragment contactPickerFragment) {
        this.fragment = contactPickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        Context context = fragment.getContext();
        // The picker starts only when the fragment has a context and that context returns a
        // package manager. A detached fragment has a null context, so the click is silently
        // ignored.
        boolean hasPackageManager = false;
        if ((context != null ? context.getPackageManager() : null) != null) {
            hasPackageManager = true;
        }
        if (hasPackageManager) {
            fragment.startActivityForResult(pickIntent, 2);
        }
    }
}
