package at.galvevio.android.meina1.providers.common.model.a1apps

import android.graphics.Bitmap

/**
 * An app of the carrier's apps list; appUrl is the package name, icon stays null when it could not
 * be loaded.
 */
class AppModel(
    val name: String?,
    val description: String?,
    val appUrl: String?,
    val huaweiId: String?,
    @Transient val icon: Bitmap?
) : java.io.Serializable
