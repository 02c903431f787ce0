/*
 * Empty final class with no members, so it holds neither state nor behaviour.
 */
package at.galvevio.android.meina1.ui.core;

public final class BaseStackFragmentCompanion {}
