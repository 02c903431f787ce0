/*
 * Glide bitmap transformation that scales an image to cover the requested size and crops whatever
 * overflows, centring horizontally and placing vertically according to the crop type's ordinal.
 * transform records the final width and height in mutable fields, and updateDiskCacheKey, equals,
 * hashCode and toString read those fields together with the crop type, so the cache key reflects
 * the size of the most recent transform.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public final class CropTransformation implements Transformation<Bitmap> {

    public int width;

    public int height;

    public final CropTransformationUtil.CropType cropType;

    public CropTransformation(CropTransformationUtil.CropType cropType) {
        this.cropType = cropType;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is a fixed prefix followed by width, height and crop type, encoded with the Key
        // charset.
        StringBuilder builder = new StringBuilder("jp.wasabeef.glide.transformations.CropTransformation.1");
        builder.append(this.width);
        builder.append(this.height);
        builder.append(this.cropType);
        String string = builder.toString();
        byte[] bytes = string.getBytes(CHARSET);
        messageDigest.update(bytes);
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int targetWidth, int targetHeight) {
        // Rejects sizes that are zero or negative unless they equal Glide's SIZE_ORIGINAL.
        if (!Util.isValidDimensions(targetWidth, targetHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + targetWidth
                    + " or height: " + targetHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source bitmap's own dimension is used
        // instead.
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = bitmap.getWidth();
        }
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = bitmap.getHeight();
        }
        context.getApplicationContext();
        int newWidth = targetWidth;
        this.width = newWidth;
        int newHeight = targetHeight;
        this.height = newHeight;
        // A source bitmap whose getConfig is null produces an ARGB_8888 output.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmapPool.get(newWidth, newHeight, config);
        result.setHasAlpha(true);
        // The larger ratio is used so the image covers both target dimensions; e.g. a 200x100
        // source into 100x100 gives max(0.5, 1) = 1, a 200x100 drawn size and left = (100 - 200) /
        // 2 = -50, cropping 50 px off each side.
        float scale = Math.max((float) this.width / bitmap.getWidth(), (float) this.height / bitmap.getHeight());
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;
        float left = (this.width - scaledWidth) / 2.0f;
        int ordinal = this.cropType.ordinal();
        // Ordinal 1 centres vertically, ordinal 2 aligns the bottom edge, and every other ordinal
        // aligns the top.
        float top = ordinal != 1 ? ordinal != 2 ? 0.0f : this.height - scaledHeight : (this.height - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        new Canvas(result).drawBitmap(bitmap, null, rectF, null);
        // When the pool handed back the source bitmap itself, the incoming resource is returned
        // instead of being wrapped again.
        if (bitmap.equals(result)) {
            return resource;
        }
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CropTransformation) {
            CropTransformation cropTransformation = (CropTransformation) obj;
            if (cropTransformation.width == this.width && cropTransformation.height == this.height && cropTransformation.cropType == this.cropType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines ordinal, height and width with fixed multipliers and a constant, using the same
        // three fields that equals compares.
        return (this.cropType.ordinal() * 10) + (this.height * 1000) + (this.width * 100000) + (-1462327117);
    }

    @Override
    public final String toString() {
        return "CropTransformation(width=" + this.width + ", height=" + this.height + ", cropType=" + this.cropType + ")";
    }
}
