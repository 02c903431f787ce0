/*
 * Orders cached items newest first: larger timestamps sort earlier, and items without a timestamp
 * sort before every timestamped item.
 */
package app.sdk.tasks

import app.diagnostics.CachedItem

/**
 * Comparator for timestamps
 */
object TimestampComparator : Comparator<CachedItem> {
    override fun compare(o1: CachedItem, o2: CachedItem): Int {
        val t1: Long = o1.timestamp ?: return if (o2.timestamp == null) 0 else -1
        val t2: Long = o2.timestamp ?: return 1
        return if (t2 < t1) -1 else if (t2 == t1) 0 else 1
    }
}
