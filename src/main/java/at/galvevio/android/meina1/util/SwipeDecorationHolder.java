/*
 * Creates and owns one SwipeDecoration for a single draw pass. It copies in the canvas,
 * RecyclerView, view holder, swipe offset and direction, and resets colours, icons, tint, radii
 * and insets to neutral values.
 */
package at.galvevio.android.meina1.util;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeDecorationHolder {
    public final SwipeDecoration decoration;

    public SwipeDecorationHolder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                               float dX, int direction) {
        SwipeDecoration swipeDecoration = new SwipeDecoration();
        Typeface typeface = Typeface.SANS_SERIF;
        // Zero colours and zero icon ids make draw skip the backgrounds and icons until a caller
        // sets them on decoration.
        swipeDecoration.rightBackgroundColor = 0;
        swipeDecoration.leftBackgroundColor = 0;
        swipeDecoration.rightIconRes = 0;
        swipeDecoration.leftIconRes = 0;
        swipeDecoration.iconTint = null;
        swipeDecoration.cornerRadius = 0.0f;
        swipeDecoration.roundLeft = 0.0f;
        swipeDecoration.rightInsets = new int[]{0, 0, 0};
        swipeDecoration.leftInsets = new int[]{0, 0, 0};
        swipeDecoration.canvas = canvas;
        swipeDecoration.recyclerView = recyclerView;
        swipeDecoration.viewHolder = viewHolder;
        swipeDecoration.dX = dX;
        swipeDecoration.direction = direction;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; converting 0 dp always yields 0 px, so iconOffset
        // starts at 0.
        swipeDecoration.iconOffset = (int) TypedValue.applyDimension(1, 0.0f,
                recyclerView.getContext().getResources().getDisplayMetrics());
        this.decoration = swipeDecoration;
    }
}
