// Stand-in for PageIndicatorView (com.rd, not served here): a row of dots, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 3;
    private int radiusPx;
    private int selection;
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this stub reads none of its XML attributes, so count and radius keep
        // their defaults until a setter changes them.
        radiusPx = dpToPx(6);
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count >= 0 && this.count != count) {
            this.count = count;
            if (selection > Math.max(0, count - 1)) {
                selection = Math.max(0, count - 1);
            }
            requestLayout();
            invalidate();
        }
    }

    /** Radius in dp. */
    public int getRadius() {
        return Math.round(radiusPx / getResources().getDisplayMetrics().density);
    }

    public void setRadius(int radiusDp) {
        radiusPx = dpToPx(Math.max(0, radiusDp));
        requestLayout();
        invalidate();
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType type) {
        // Only stored: a new selection is drawn at once, without the slide or fill animation the
        // library plays.
        animationType = type != null ? type : AnimationType.NONE;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }

    public void setSelectedPosition(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = radiusPx * 2;
        int width = count * radiusPx * 2 + Math.max(0, count - 1) * padding + getPaddingLeft() + getPaddingRight();
        int height = radiusPx * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + radiusPx;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radiusPx + i * radiusPx * 4f;
            paint.setColor(i == selection ? Color.parseColor("#33B5E5") : Color.parseColor("#33FFFFFF"));
            canvas.drawCircle(cx, cy, radiusPx, paint);
        }
    }
}
