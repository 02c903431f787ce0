package com.calbedex.android_sdk

import core.SdkEnvironment

/**
 * Lets code holding an environment fetch the base template through its repository.
 */
internal suspend fun SdkEnvironment.loadTemplates() {
    templatesRepository.fetchBaseTemplate()
}
