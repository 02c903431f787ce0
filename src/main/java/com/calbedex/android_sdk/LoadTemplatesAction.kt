package com.calbedex.android_sdk

import sdk.AppDatabaseHolder

class LoadTemplatesAction(private val owner: AppDatabaseHolder) {
    /**
     * Suspends until the templates repository fetch finishes, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        owner.templatesRepository.fetchTemplates()
    }
}
