/*
 * Fetches one subscriber's mobilpoints summary and appends it, with name and number, to the shared
 * list. Returns true when the element was added and false when anything thrown stopped it.
 */
package at.galvevio.android.meina1.ui.benefits

import subscriber.Subscriber

class MobilpointsElementLoader(private val screen: MyBenefitsProvider) {

    suspend fun load(subscriber: Subscriber, mobilpoints: MutableList<BenefitsMobilpointsElement>): Boolean {
        return runCatching {
            val dashboardMobilpoints = screen.mobileProvider()
                .value
                .getMobilpointsSummary(subscriber)
            mobilpoints.add(
                BenefitsMobilpointsElement(
                    subscriber.customName.orEmpty(),
                    subscriber.phoneNumber(),
                    dashboardMobilpoints
                )
            )
        }.getOrElse { false }
    }

}
