package at.galvevio.android.meina1.ui.benefits

import kotlinx.coroutines.coroutineScope

/**
 * The benefits page's items, loaded by the section loaders in parallel.
 */
suspend fun BenefitsScreenComponent.getBenefitsItems(): List<BenefitsListItem> =
    coroutineScope { BenefitsListLoader(this@getBenefitsItems).load(this) }
