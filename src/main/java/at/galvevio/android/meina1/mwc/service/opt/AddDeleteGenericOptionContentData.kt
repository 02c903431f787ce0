package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * containing content for generic option add / delete dialogs
 * [dialog] contains the content for the pre activation dialog
 * [success] contains the content for the post activation success dialog
 * [error] contains the content to show in case an error occurred
 */
data class AddDeleteGenericOptionContentData(
        val dialog: ContentData?,
        val success: ContentData?,
        val error: ContentData?) : ServiceData()
