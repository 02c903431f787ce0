/*
 * Forwards refresh to the shared environment's listener, and does nothing when none is set.
 */
package app.cytezo

import app.util4.StoriesResponseParser

class SessionReset : StoriesResponseParser() {
    override fun refresh() {
        CalbedexEnvironment.instance.listener?.refresh()
    }
}
