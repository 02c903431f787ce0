package app.viewmodel

import org.koin.core.Koin

class ScopeCloser(
    private val scopeId: String,
    private val koin: Koin,
) : AutoCloseable {
    override fun close() {
        // An unknown id or a second close finds null and does nothing.
        val scope = koin.getScopeOrNull(scopeId)
        if (scope != null) {
            // Forget the scope that was registered for the closed view model.
            koin.deleteScope(scope.id)
        }
    }
}
