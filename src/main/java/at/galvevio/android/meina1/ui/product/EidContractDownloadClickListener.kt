package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EidContractDownloadClickListener(
    private val fragment: ProductOttEidFragment,
    private val contractId: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tied to the view lifecycle, so the download is cancelled with the view;
        // viewLifecycleOwner throws if there is no view.
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = updateEidContractDownloadBlock(
                fragment = fragment,
                contractId = contractId,
                view = view,
            ),
        )
    }
}
