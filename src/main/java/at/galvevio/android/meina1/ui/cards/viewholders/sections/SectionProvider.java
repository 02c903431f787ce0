/*
 * Exposes a section's view binding through getBinding, typed ViewBinding rather than T.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections;

import androidx.viewbinding.ViewBinding;

public interface SectionProvider<T extends ViewBinding> {
    ViewBinding getBinding();
}
