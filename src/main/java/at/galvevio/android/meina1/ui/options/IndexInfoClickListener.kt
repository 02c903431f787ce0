package at.galvevio.android.meina1.ui.options

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel

/**
 * Explains an indexed price of a fixed option. The dialog uses the captured row view's context;
 * its positive button opens the indexing help page.
 */
class IndexInfoClickListener(
    private val view: View,
    private val adapter: OptionListAdapter,
    private val option: MyOptionModel
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        AlertDialog.Builder(view.context)
            .setMessage(view.context.getString(R.string.active_option_delete_05e6))
            .setTitle(R.string.dialog_notice_title)
            .setPositiveButton(R.string.active_option_delete_021d, IndexingHelpClickListener(adapter, view))
            .setNegativeButton(R.string.dialog_ok, DismissDialogClickListener())
            .create()
            .show()
    }
}
