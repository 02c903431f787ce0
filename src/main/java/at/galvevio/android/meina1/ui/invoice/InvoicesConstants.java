/*
 * Empty final class with no members or behavior.
 */
package at.galvevio.android.meina1.ui.invoice;

public final class InvoicesConstants {}
