package at.galvevio.android.meina1.providers.common

import androidx.annotation.DrawableRes

/**
 * Information about a product for UI display.
 */
data class ProductInfo(
    val displayName: String,
    val description: String,
    @DrawableRes val iconRes: Int
)
