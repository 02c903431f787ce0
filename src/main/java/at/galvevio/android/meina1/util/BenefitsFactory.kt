package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.benefits.BenefitsScreenComponent

internal class BenefitsFactory : Function2<qd.a_2, md.a_2, BenefitsScreenComponent> {
    /**
     * Both arguments are ignored; each call builds a new BenefitsScreenComponent.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): BenefitsScreenComponent {
        return BenefitsScreenComponent()
    }
}
