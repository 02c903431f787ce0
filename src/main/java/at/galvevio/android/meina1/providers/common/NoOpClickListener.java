/*
 * Click listener whose onClick does nothing, whatever view was clicked.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // no-op
    }

}
