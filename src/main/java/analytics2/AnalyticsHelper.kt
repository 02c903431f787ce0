package analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

class AnalyticsHelper : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing definition fails only then.
     */
    private val service: FirebaseAnalytics by inject()
    val defaultValue: String = ""

    /**
     * Creates the Google Analytics bundle for an option; the bundle is left empty.
     */
    fun createOptiesseMeldungenBundle(optionId: String, optionName: String, category2: String): Bundle {
        return Bundle()

    }

    /**
     * Returns zero as a BigDecimal.
     */
    fun getZeroWithTwoDecimalPlaces(): BigDecimal {
        // BigDecimal(0) has scale 0. Its toString gives "0", and equals treats it as different
        // from 0.00.
        return BigDecimal(0)
    }

    // Event tracking does nothing at present.
    fun trackEvent(eventName: String) {
    }

}
