/*
 * Scales a bitmap by the larger of the width and height ratios so that it covers the requested
 * box, centers it horizontally, places it vertically by crop type, and lets the canvas clip the
 * overflow. transform stores the requested size in fields that getCropOffset, equals, hashCode and
 * the disk cache key then read.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Scales a bitmap so that it covers the requested size and crops the overflow at the top, center or bottom.
 */
public class CropTransformationUtil extends BitmapTransformation {

    private int width;
    private int height;

    private CropType cropType;

    public CropTransformationUtil(CropType cropType) {
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output bitmap has the requested size. equals, hashCode
        // and the digest use these values from the latest call, and they are 0 before any
        // call.
        width = outWidth;
        height = outHeight;

        // getConfig can return null for bitmaps of unknown format, so ARGB_8888 is the fallback.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(true);

        // The larger ratio makes both scaled sides reach the target; e.g. a 200x100 source into
        // 100x100 gives max(0.5, 1.0) = 1.0, so left = (100 - 200) / 2 = -50 trims 50 pixels from
        // each side.
        float scale =
                (float) width / toTransform.getWidth() > (float) height / toTransform.getHeight()
                ? (float) width / toTransform.getWidth() : (float) height / toTransform.getHeight();
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();

        float left = (width - scaledWidth) / 2;
        float top = getCropOffset(scaledHeight);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, null, targetRect, null);
        return result;
    }

    /**
     * For a 100x200 scaled image in a 100x100 box, TOP gives 0 (bottom cut), CENTER -50 (both ends
     * cut) and BOTTOM -100 (top cut).
     */
    private float getCropOffset(float scaledHeight) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaledHeight) / 2;
            case BOTTOM:
                return height - scaledHeight;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropTransformationUtil) {
            CropTransformationUtil that = (CropTransformationUtil) o;
            return that.width == width &&
                    that.height == height &&
                    that.cropType == cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal instances share width, height and crop type, so they hash alike; e.g. 100x50
        // CENTER adds 10000000 + 50000 + 10 to the ID hash.
        return ID.hashCode() + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    private static final String ID =
            "jp.wasabeef.glide.transformations.CropTransformation.1";

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + width + height + cropType).getBytes(CHARSET));
    }

    public enum CropType {
        TOP, CENTER, BOTTOM;
    }

}
