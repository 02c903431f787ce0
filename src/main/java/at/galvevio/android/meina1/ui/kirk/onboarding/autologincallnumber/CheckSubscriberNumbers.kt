/*
 * Rebuilds the list of selectable call numbers from every non-fixed subscriber that has a phone
 * number, then adds the stored autologin number if it is not already there. All numbers are
 * formatted internationally. The list is published in finally, so the subscriber numbers still
 * reach the UI and loading ends even when reading the autologin number fails.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.TitleItem
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import fixed.FixedSubscriber
import logging.ErrorLogger

internal suspend fun KirkAutologinCallnumberViewModel.checkSubscriberNumbers() {
    processViewModel.showLoading()
    subscriberNumberList.clear()
    subscriberContext.subscribers.values
        .filter { it !is FixedSubscriber && it.phoneNumber().isNotNullOrEmpty() }
        .map { PhoneNumbers.formatInternational(it.phoneNumber()!!) }.let(subscriberNumberList::addAll)
    try {
        settingsProvider.getAutologinMsisdn()?.takeIf { it.isNotNullOrEmpty() }?.let(PhoneNumbers::formatInternational)?.also {
            // Both sides were formatted the same way, so this string check catches duplicates.
            if (!subscriberNumberList.contains(it))
                subscriberNumberList.add(it)
        }
    } catch (e: MiddlewareException) {
        e.printStackTrace()
        ErrorLogger.log(e)
    } finally {
        subscriberNumbers.value = subscriberNumberList.map { TitleItem(it) }
        processViewModel.hideLoading()
    }
}
