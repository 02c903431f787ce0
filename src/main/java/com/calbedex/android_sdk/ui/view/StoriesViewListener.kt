package com.calbedex.android_sdk.ui.view

/** A listener a StoriesView keeps for its host; it calls none yet. */
interface StoriesViewListener
