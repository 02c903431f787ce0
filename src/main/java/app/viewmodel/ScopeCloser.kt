package app.viewmodel

class ScopeCloser(
    private val scopeId: String,
    private val koin: fd.a_2,
) : AutoCloseable {
    override fun close() {
        val scopeRegistry = koin.c
        val scopes = scopeRegistry.c
        // An unknown id or a second close finds null and does nothing.
        val scope = scopes[scopeId] as qd.a_2?
        if (scope != null) {
            // Forget the scope that was registered for the closed view model.
            scopes.remove(scope.b)
        }
    }
}
