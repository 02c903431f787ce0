/*
 * Paints the swipe feedback behind a RecyclerView item: a coloured background strip and an
 * optional icon on the side the item uncovers. All inputs arrive through the public fields, which
 * SwipeDecorationHolder fills with defaults and with the canvas, view holder, offset and
 * direction; draw then reads them on each call. Nothing is drawn unless direction is 1 and dX is
 * non-zero; a positive dX paints the left side and a negative dX the right side.
 */
package at.galvevio.android.meina1.util;

import androidx.core.content.ContextCompat;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeDecoration {
    public int rightBackgroundColor;
    public int leftBackgroundColor;
    public int rightIconRes;
    public int leftIconRes;
    /**
     * Minimum swipe distance in pixels before an icon appears, and also the icon's gap from the
     * item's edge.
     */
    public int iconOffset;
    /**
     * Null means the icons keep their own colours.
     */
    public Integer iconTint;
    /**
     * Corner radius for both sides; a non-zero value also selects the rounded right background.
     */
    public float cornerRadius;
    /**
     * A non-zero value selects the rounded left background; the radius itself still comes from
     * cornerRadius.
     */
    public float roundLeft;
    public Canvas canvas;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Horizontal swipe offset of the item in pixels; its sign picks which side is painted.
     */
    public float dX;
    public int direction;
    /**
     * Three entries: top inset, inset from the right edge, bottom inset.
     */
    public int[] rightInsets;
    /**
     * Three entries: top inset, inset from the left edge, bottom inset.
     */
    public int[] leftInsets;

    public final void draw() {
        try {
            float dX = this.dX;
            if (this.direction == 1) {
                if (dX > 0) {
                    int color = this.leftBackgroundColor;
                    // Limits drawing to the uncovered strip from the item's left edge to 25 px
                    // past the swipe offset.
                    this.canvas.clipRect(this.viewHolder.itemView.getLeft(), this.viewHolder.itemView.getTop(), this.viewHolder.itemView.getLeft() + ((int) dX) + 25, this.viewHolder.itemView.getBottom());
                    if (color != 0) {
                        if (this.roundLeft != 0) {
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setColor(color);
                            // The rounded background runs 25 px past the swipe offset, matching
                            // the clip, so it fills the whole clipped strip.
                            drawable.setBounds(this.viewHolder.itemView.getLeft() + this.leftInsets[1],
                                    this.viewHolder.itemView.getTop() + this.leftInsets[0],
                                    this.viewHolder.itemView.getLeft() + ((int) dX) + 25,
                                    this.viewHolder.itemView.getBottom() - this.leftInsets[2]);
                            float cornerRadius = this.cornerRadius;
                            // Radii come in x,y pairs for top-left, top-right, bottom-right and
                            // bottom-left, so only the left corners are rounded.
                            drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                            drawable.draw(this.canvas);
                        } else {
                            // The flat background stops exactly at the swipe offset.
                            ColorDrawable background = new ColorDrawable(color);
                            background.setBounds(this.viewHolder.itemView.getLeft() + this.leftInsets[1],
                                    this.viewHolder.itemView.getTop() + this.leftInsets[0],
                                    this.viewHolder.itemView.getLeft() + ((int) dX),
                                    this.viewHolder.itemView.getBottom() - this.leftInsets[2]);
                            background.draw(this.canvas);
                        }
                    }
                    // The icon appears only once dX exceeds iconOffset.
                    if (this.leftIconRes != 0 && dX > (float) this.iconOffset) {
                        Drawable drawable = ContextCompat.getDrawable(this.recyclerView.getContext(), this.leftIconRes);
                        if (drawable != null) {
                            int iconHeight = drawable.getIntrinsicHeight();
                            int iconHalfHeight = iconHeight / 2;
                            // Centres the icon vertically; with top 100, bottom 200 and a 48 px
                            // icon, iconTop = 100 + 50 - 24 = 126.
                            int iconTop = this.viewHolder.itemView.getTop() + (this.viewHolder.itemView.getBottom() - this.viewHolder.itemView.getTop()) / 2 - iconHalfHeight;
                            drawable.setBounds(this.viewHolder.itemView.getLeft() + this.iconOffset + this.leftInsets[1], iconTop,
                                    this.viewHolder.itemView.getLeft() + this.iconOffset + this.leftInsets[1] + drawable.getIntrinsicWidth(),
                                    iconTop + drawable.getIntrinsicHeight());
                            Integer tint = this.iconTint;
                            if (tint != null) {
                                // SRC_IN recolours the icon's opaque pixels with the tint while
                                // keeping its shape.
                                drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
                            }
                            drawable.draw(this.canvas);
                        }
                    }
                } else if (dX < 0) {
                    int color = this.rightBackgroundColor;
                    // Mirrors the left case: the clip starts 25 px before right + dX and ends at
                    // the item's right edge.
                    this.canvas.clipRect(this.viewHolder.itemView.getRight() + ((int) dX) - 25, this.viewHolder.itemView.getTop(), this.viewHolder.itemView.getRight(), this.viewHolder.itemView.getBottom());
                    if (color != 0) {
                        if (this.cornerRadius != 0) {
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setColor(color);
                            drawable.setBounds(this.viewHolder.itemView.getRight() + ((int) dX) - 25,
                                    this.viewHolder.itemView.getTop() + this.rightInsets[0],
                                    this.viewHolder.itemView.getRight() - this.rightInsets[1],
                                    this.viewHolder.itemView.getBottom() - this.rightInsets[2]);
                            float cornerRadius = this.cornerRadius;
                            // Only the top-right and bottom-right corners are rounded here.
                            drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                            drawable.draw(this.canvas);
                        } else {
                            ColorDrawable background = new ColorDrawable(color);
                            background.setBounds(this.viewHolder.itemView.getRight() + ((int) dX),
                                    this.viewHolder.itemView.getTop() + this.rightInsets[0],
                                    this.viewHolder.itemView.getRight() - this.rightInsets[1],
                                    this.viewHolder.itemView.getBottom() - this.rightInsets[2]);
                            background.draw(this.canvas);
                        }
                    }
                    this.viewHolder.itemView.getRight();
                    if (this.rightIconRes != 0 && dX < (float) (-this.iconOffset)) {
                        Drawable drawable = ContextCompat.getDrawable(this.recyclerView.getContext(), this.rightIconRes);
                        if (drawable != null) {
                            int iconHeight = drawable.getIntrinsicHeight();
                            int iconHalfHeight = iconHeight / 2;
                            int iconTop = this.viewHolder.itemView.getTop() + (this.viewHolder.itemView.getBottom() - this.viewHolder.itemView.getTop()) / 2 - iconHalfHeight;
                            // The box is twice the half height wide, so it is about as wide as the
                            // icon is tall, and it ends iconOffset plus the right inset short of
                            // the item's right edge.
                            drawable.setBounds(this.viewHolder.itemView.getRight() - this.iconOffset - this.rightInsets[1] - iconHalfHeight * 2, iconTop,
                                    (this.viewHolder.itemView.getRight() - this.iconOffset) - this.rightInsets[1], iconTop + drawable.getIntrinsicHeight());
                            drawable.draw(this.canvas);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during drawing, such as a null field or an insets array shorter than
            // three, ends the draw for this call without rethrowing.
            e.getMessage();
        }
    }
}
