package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.util.hide

/**
 * Standard Action wenn ein Fehler oder Exception in einem Service Call aufgetreten ist, welche in der UI angezeigt wird.
 * Hier wird einfach die Seite neu geladen
 */
internal suspend fun OverlayServiceFragment<*>.handleServiceExceptionOnMainButtonClick() {
    // Hidden first, because loadData hides it only after getModel returns.
    errorScreenView?.hide()
    loadData()
}
