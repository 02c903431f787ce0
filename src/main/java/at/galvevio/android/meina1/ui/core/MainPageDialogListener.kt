/*
 * On any dialog button, calls setValueOfCampaign on the activity's Mwc service, then dismisses the
 * dialog.
 */
package at.galvevio.android.meina1.ui.core

import android.content.DialogInterface

class MainPageDialogListener(val activity: MainPageActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.getMwcService().setValueOfCampaign()
        dialog.dismiss()
    }
}
