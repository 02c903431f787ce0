package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.TransitionManager
import org.koin.core.scope.Scope

class ItemSelectionFactory : Function2<Scope, md.a_2, TransitionManager> {

    /**
     * Each instance gets its own empty set, so instances from here never share transitions.
     */
    override fun invoke(p1: Scope, p2: md.a_2): TransitionManager = TransitionManager().apply {
        transitions = HashSet()
    }
}
