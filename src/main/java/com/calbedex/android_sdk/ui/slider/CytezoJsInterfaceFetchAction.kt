/*
 * Builds a WidgetRequest for the stored widget id, has the viewer's stories repository load it,
 * then passes that same request to WidgetDataCleaner.clean.
 */
package com.calbedex.android_sdk.ui.slider

import cleanup.WidgetDataCleaner
import storyviewer.StoryViewer
import entity.WidgetRequest

internal class CytezoJsInterfaceFetchAction constructor(
   private val widgetId: Long,
   private val viewer: StoryViewer
) {

   suspend fun fetch() {
      val widgetRequest = WidgetRequest(widgetId = widgetId)
      viewer.storiesRepository.loadWidget(widgetRequest)
      WidgetDataCleaner.clean(widgetRequest)
   }
}
