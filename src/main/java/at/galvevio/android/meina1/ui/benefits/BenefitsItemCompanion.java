/*
 * Empty type; BenefitsListItem keeps one static instance of it as Companion.
 */
package at.galvevio.android.meina1.ui.benefits;

public final class BenefitsItemCompanion {
}
