/*
 * Supplies the fragment's host activity on each invoke; requireActivity throws
 * IllegalStateException if the fragment is not attached at that moment.
 */
package app.ui.idaerror;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;

public final class FragmentActivityProvider implements Function0<FragmentActivity> {
    public final LoginIdAustriaErrorFragment fragment;

    public FragmentActivityProvider(LoginIdAustriaErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final FragmentActivity invoke() {
        return this.fragment.requireActivity();
    }
}
