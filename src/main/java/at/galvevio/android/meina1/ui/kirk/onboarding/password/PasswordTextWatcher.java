/*
 * Re-checks the fragment's match state after each edit to any field this watcher is attached to.
 * Only afterTextChanged does work; the before and during callbacks are left empty.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordTextWatcher implements TextWatcher {
    public final KirkPasswordFragment owner;

    public PasswordTextWatcher(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This also fires for text set in code, not only for typing.
        this.owner.updateMatchState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
