package at.galvevio.android.meina1.ui.core

/**
 * Standard Action für die Vorgehensweise, wenn es zu einem Fehler beim Laden der Daten (ausgelöst vom Service) im UI
 * kommt; Standard Verhalten - lade Seite neu
 */
internal suspend fun OverlayServiceFragment<*>.loadDataOnMainButtonClick() {
    // The error screen stays visible until getModel returns.
    loadData()
}
