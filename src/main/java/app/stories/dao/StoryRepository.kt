/*
 * Gives WidgetDao its story reads and writes, each run through CoroutinesRoom.execute on the
 * database of this object cast to WidgetDao. pruteStoriesExcept synchronizes one widget's stories
 * for a tag and content type. It reads the stored rows, deletes those not in the new list, then
 * writes the list. Reads map rows through StoryListQuery into StoryItemModel values that carry
 * seen and presentation dates from left joins, so a story without those rows still appears. Writes
 * run in their own transactions through the callables below, StoryInsertTask or the additional
 * insert adapter.
 */
package app.stories.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.calbedex.model.StoryItemModel
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import entity.PresentationEntry
import entity.SeenEntry
import entity.StoryEntity

abstract class StoryRepository {
    /**
     * The read, the delete and the write are three separate Room calls, not one transaction.
     */
    open suspend fun pruteStoriesExcept(widgetId: Long, stories: List<StoryEntity>, internalTag: String, contentType: CyteZoWidgetContentType) {
        val rawValue = contentType.rawValue
        // The cast throws ClassCastException unless this is a WidgetDao.
        val storyDao = this as WidgetDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM stories WHERE widgetId=? AND internalTags=? AND contentType=?", 3)
        query.bindLong(1, widgetId)
        query.bindString(2, internalTag)
        query.bindString(3, rawValue)
        // This read passes false for the transaction flag, and map keeps only the story part of
        // each joined result.
        val data: List<StoryEntity> =
            CoroutinesRoom.execute(storyDao.database, false, CancellationSignal(), StoryListQuery(storyDao, query)).map { it.story }
        // Stored stories of this widget that are not in the given list
        val notIncluded = data.filterNot { stories.contains(it) }

        // Example: stored ids 1, 2 and 3 with a list whose entries equal rows 1 and 3 delete row 2
        // only. Matching uses StoryEntity equality, so a stored row that differs from its list
        // entry in a compared field is deleted and then written again from the list.
        CoroutinesRoom.execute(storyDao.database, true, DeleteStoriesCallable(storyDao, notIncluded.map { it.id }))

        // Runs even for an empty list; in that case every stored row for this widget, tag and
        // content type has already been deleted.
        insertStories(stories)
    }

    /**
     * The stories stored for this widget, tags and content type, each with its seen and
     * presentation dates.
     */
    open suspend fun getStoryWithSingleSeen(widgetId: Long, tags: String, contentType: String): List<StoryItemModel> {
        val storyDao = this as WidgetDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT stories.*, seen.seenAt, presentation.presentationDate FROM stories" +
                " LEFT JOIN seen ON seen.storyId = stories.id" +
                " LEFT JOIN presentation ON presentation.storyId = stories.id" +
                " WHERE stories.widgetId=? AND stories.internalTags=? AND stories.contentType=?", 3)
        query.bindLong(1, widgetId)
        query.bindString(2, tags)
        query.bindString(3, contentType)
        // This read passes true, so Room runs it on its transaction path. A story with several
        // seen or presentation rows appears once per joined row.
        return CoroutinesRoom.execute(storyDao.database, true, CancellationSignal(), StoryListQuery(storyDao, query))
    }

    /** The stored story with this handle, with its seen and presentation dates; null if none is stored. */
    open suspend fun getStoryByHandle(handle: String): StoryItemModel? {
        val storyDao = this as WidgetDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT stories.*, seen.seenAt, presentation.presentationDate FROM stories" +
                " LEFT JOIN seen ON seen.storyId = stories.id" +
                " LEFT JOIN presentation ON presentation.storyId = stories.id" +
                " WHERE stories.handle=? LIMIT 1", 1)
        query.bindString(1, handle)
        // LIMIT 1 keeps at most one joined row, and firstOrNull turns an empty result into null.
        return CoroutinesRoom.execute(storyDao.database, true, CancellationSignal(), StoryListQuery(storyDao, query)).firstOrNull()
    }

    open suspend fun insertStories(stories: List<StoryEntity>) {
        val storyDao = this as WidgetDao
        // The whole list is written in one transaction by StoriesWriteCallable.
        CoroutinesRoom.execute(storyDao.database, true, StoriesWriteCallable(storyDao, stories))
    }

    open suspend fun pushPresentationSnapshots(entry: PresentationEntry) {
        val storyDao = this as WidgetDao
        CoroutinesRoom.execute(storyDao.database, true, StoryInsertTask(storyDao, entry))
    }

    open suspend fun pushSeenEntries(entry: SeenEntry) {
        val storyDao = this as WidgetDao
        CoroutinesRoom.execute(storyDao.database, true) {
            // runInTransaction commits the insert, or rolls it back if it throws.
            storyDao.database.runInTransaction { storyDao.additionalInsertAdapter.insert(entry) }
        }
    }
}

/**
 * Deletes the stories with the given ids, in one transaction.
 */
class DeleteStoriesCallable(private val dao: WidgetDao, private val ids: List<Long>) : java.util.concurrent.Callable<Unit> {
    override fun call() {
        // An empty id list returns before any statement is compiled or any transaction is opened.
        if (ids.isEmpty()) return
        val statement = dao.database.compileStatement(
            "DELETE FROM stories WHERE id IN (" + ids.joinToString(",") { "?" } + ")")
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Reached only if the delete did not throw; otherwise endTransaction rolls the delete
            // back.
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            // The statement is closed after the transaction ends, on success and on failure alike.
            statement.close()
        }
    }
}

/**
 * Writes the stories, replacing rows with the same key, in one transaction.
 */
class StoriesWriteCallable(private val dao: WidgetDao, private val stories: List<StoryEntity>) : java.util.concurrent.Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            // All rows go in one transaction, so if any insert throws, endTransaction rolls back
            // the whole list.
            dao.widgetInsertAdapter.insert(stories)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
