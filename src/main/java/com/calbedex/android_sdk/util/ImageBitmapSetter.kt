/*
 * Sets the bitmap on the image view only if the view shows no drawable yet.
 */
package com.calbedex.android_sdk.util

import android.graphics.Bitmap
import android.widget.ImageView

class ImageBitmapSetter(private val imageView: ImageView, private val bitmap: Bitmap) {

    fun setBitmap() {
        if (imageView.drawable == null) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
