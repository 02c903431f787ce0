/*
 * Rotates ViewPager2 pages around one vertical edge so that neighbouring pages turn like the faces
 * of a cube, mirrored when reverse is set.
 */
package app.slider

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubePageTransformer(
    val reverse: Boolean
) : ViewPager2.PageTransformer {
    override fun transformPage(
        page: View,
        position: Float
    ) {
        with(page) {
            cameraDistance = 8f * height

            val edgeReverse = reverse && position > 0
            val edgeNormal = !reverse && position < 0

            // Pages on the leading side pivot on their right edge and the others on their left, so
            // the two visible pages share a seam. For example, position 0.5 without reverse gives
            // pivot 0 and rotationY 45.
            pivotX = if (edgeReverse || edgeNormal) width.toFloat()
            else 0f
            pivotY = height / 2f
            alpha = if (position in -1f..1f) 1f else 0f

            if (position in -1f..1f) rotationY =
                if (reverse) -90f * position else 90f * position
        }
    }
}
