/*
 * Passes the viewer's lifecycle, the CREATED state and a block that calls
 * StoryViewerRefreshWork.run to L_2.a, forwarding the useNotifyChanged flag unchanged.
 */
package com.calbedex.android_sdk.ui.slider

import storyviewer.StoryViewer
import androidx.lifecycle.L_2
import androidx.lifecycle.Lifecycle

internal class StoryViewerRefreshLauncher constructor(
  private val viewer: StoryViewer,
  private val useNotifyChanged: Boolean
) {

   suspend fun launch() {
      L_2.a(viewer.lifecycle, Lifecycle.State.CREATED) {
         StoryViewerRefreshWork.run(viewer, useNotifyChanged)
      }
   }
}
