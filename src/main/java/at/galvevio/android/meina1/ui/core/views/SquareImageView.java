/*
 * RelativeLayout that measures normally and then sets its measured width to its measured height,
 * so a view measured 120 px high ends up 120 by 120.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareImageView extends RelativeLayout {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = this.getMeasuredHeight();
        this.setMeasuredDimension(height, height);
    }
}
