/*
 * Binds one option key and one Subscriber when it is created. Each click passes both to the
 * owner's selectOption, so repeated clicks reuse the same key and callback.
 */
package at.galvevio.android.meina1.ui.main;

import android.view.View;

import subscriber.Subscriber;

public final class PromotionClickListener implements View.OnClickListener {

    public final DashboardFragment owner;
    public final String key;
    public final Subscriber callback;

    public PromotionClickListener(DashboardFragment owner, String key, Subscriber callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is not used; only the stored key and callback matter.
        owner.selectOption(key, callback);
    }
}
