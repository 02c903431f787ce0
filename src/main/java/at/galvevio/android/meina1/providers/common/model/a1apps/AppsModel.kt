/*
 * Keeps apps in a fixed, initially empty mutable list.
 */
package at.galvevio.android.meina1.providers.common.model.a1apps

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class AppsModel : ServiceModel() {
    val apps: MutableList<AppModel> = mutableListOf()
}
