package app.stories.dao

import android.os.CancellationSignal
import androidx.room.A_2
import androidx.room.b_2
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import entity.StoryEntity

abstract class StoryRepository {
    /**
     * Keeps only the given stories for this widget, tag and content type. Other stored rows
     * matching the query are deleted, then the list is written.
     */
    open suspend fun pruteStoriesExcept(widgetId: Long, stories: List<StoryEntity>, internalTag: String, contentType: CyteZoWidgetContentType) {
        val rawValue = contentType.rawValue
        // The cast throws ClassCastException unless this is a StoryRepositoryImpl.
        val storyDao = this as StoryRepositoryImpl
        val query = A_2.c(3, "SELECT * FROM stories WHERE widgetId=? AND internalTags=? AND contentType=?")
        query.p(1, widgetId)
        query.i(2, internalTag)
        query.i(3, rawValue)
        val data: List<StoryEntity> =
            b_2.b(storyDao.database, false, CancellationSignal(), StoriesQueryCallable(storyDao, query))
        // Stored stories of this widget that are not in the given list
        val notIncluded = data.filterNot { stories.contains(it) }

        // Deletes run before the write. Whether a stored story is kept depends on StoryEntity's
        // equals.
        b_2.a(storyDao.database, DeleteStoriesCallable(storyDao, notIncluded.map { it.storyId }))

        b_2.a(storyDao.database, StoriesWriteCallable(storyDao, stories))
    }

}
