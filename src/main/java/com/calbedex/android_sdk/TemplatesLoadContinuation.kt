package com.calbedex.android_sdk

import app.cytezo.CalbedexEnvironment

/**
 * Lets code holding an environment fetch the base template through its repository (bridge), once
 * the app has set one.
 */
internal suspend fun CalbedexEnvironment.loadTemplates() {
    bridge?.fetchBaseTemplate()
}
