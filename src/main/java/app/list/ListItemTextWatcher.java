/*
 * Keeps a contact number row's item in step with its text field, and clears the field's error as
 * editing starts.
 */
package app.list;

import android.text.Editable;
import android.text.TextWatcher;

public final class ListItemTextWatcher implements TextWatcher {
    public final ContactNumberViewHolder holder;
    public final ListEditTextItem item;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public ListItemTextWatcher(ListEditTextItem listEditTextItem, ContactNumberViewHolder contactNumberViewHolder) {
        this.holder = contactNumberViewHolder;
        this.item = listEditTextItem;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Sends the whole current text after each change, not just the edited span.
        this.holder.updateNumber(this.item, String.valueOf(editable));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Runs before each change, so any shown error is hidden as soon as the user edits.
        this.holder.getBinding().viewContactPickerContactNumberLayout.setErrorEnabled(false);
    }
}
