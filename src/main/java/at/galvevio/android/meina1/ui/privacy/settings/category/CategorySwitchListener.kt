package at.galvevio.android.meina1.ui.privacy.settings.category

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import kotlinx.coroutines.launch

class CategorySwitchListener(
    val fragment: PrivacySettingsCategoryAbstractFragment,
    val itemView: ListItemView
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Runs in the view lifecycle scope, so the update is cancelled when the fragment's view is
     * destroyed.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            updateUiLaunchBlock(fragment, checked, itemView)
        }
    }
}

/**
 * Body of the coroutine a category switch launches: stores the new state, passes it on to the
 * screen that opened the category, then tracks the change under the switch's title.
 */
suspend fun updateUiLaunchBlock(
    fragment: PrivacySettingsCategoryAbstractFragment,
    checked: Boolean,
    itemView: ListItemView
) {
    fragment.saveSetting(checked)
    fragment.presenter?.setCategoryEnabled(fragment.getPrivacyCategory(), checked)
    fragment.trackActivateAction(itemView.getTitle(), checked)
}
