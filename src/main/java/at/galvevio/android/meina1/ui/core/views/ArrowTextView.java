/*
 * Tints each compound drawable present when the view is built with brand_primary using SRC_ATOP,
 * which keeps each drawable's shape and alpha but replaces its color. Empty slots are skipped, and
 * drawables set after construction are not tinted.
 */
package at.galvevio.android.meina1.ui.core.views;

import at.galvevio.android.meina1.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowTextView extends AppCompatTextView {

	public ArrowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Drawable[] compoundDrawables = this.getCompoundDrawables();
		Resources resources = this.getContext().getResources();

		for (Drawable drawable : compoundDrawables) {
			if (drawable != null) {
				drawable.setColorFilter(resources.getColor(R.color.brand_primary), PorterDuff.Mode.SRC_ATOP);
			}
		}

	}

}
