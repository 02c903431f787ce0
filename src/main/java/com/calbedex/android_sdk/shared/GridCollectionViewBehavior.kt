package com.calbedex.android_sdk.shared

/** How a grid widget lays out its stories; StoriesView takes it but applies none yet. */
enum class GridCollectionViewBehavior
