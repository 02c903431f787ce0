/*
 * Asks the owner's bridge to fetch the base template, and does nothing while the bridge is null.
 */
package com.calbedex.android_sdk

import app.cytezo.CalbedexEnvironment

class LoadTemplatesAction(private val owner: CalbedexEnvironment) {
    suspend operator fun invoke() {
        owner.bridge?.fetchBaseTemplate()
    }
}
