// Stand-in for circleprogress DonutProgress (com.github.lzyzsd, not served here): a ring filled by progress/max; its middle stays free for the layout's counter (no percentage drawn over it).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private static final String INSTANCE_STATE = "saved_instance";
    private static final String INSTANCE_PROGRESS = "progress";
    private static final String INSTANCE_MAX = "max";
    private static final String INSTANCE_FINISHED_STROKE_COLOR = "finished_stroke_color";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress = 0f;
    private int max = 100;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private final int unfinishedStrokeColor = Color.rgb(204, 204, 204);

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go only to View here, unlike the library, which reads its progress, max,
     * colours and stroke widths from them.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (this.progress > max) {
            this.progress %= max;
        }
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring width comes from the view's size here (a 200 by 150 view gives 15 px, never under
        // 2), not from stroke-width attributes as in the library.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ring, 0f, 360f, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(ring, -90f, progress / max * 360f, false, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(INSTANCE_PROGRESS, progress);
        bundle.putInt(INSTANCE_MAX, max);
        bundle.putInt(INSTANCE_FINISHED_STROKE_COLOR, finishedStrokeColor);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            max = bundle.getInt(INSTANCE_MAX, max);
            finishedStrokeColor = bundle.getInt(INSTANCE_FINISHED_STROKE_COLOR, finishedStrokeColor);
            setProgress(bundle.getFloat(INSTANCE_PROGRESS, progress));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
