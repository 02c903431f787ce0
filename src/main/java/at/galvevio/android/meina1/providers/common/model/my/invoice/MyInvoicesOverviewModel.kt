/*
 * Links an account number and its subscribers to invoice data, which can be null and replaced
 * later.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import subscriber.Subscriber

data class MyInvoicesOverviewModel (

    val accountNumber: String,
    val subscriberList: List<Subscriber>,
    var invoicesModel: MyInvoicesModel?

) : ServiceModel()
