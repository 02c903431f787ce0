package com.tm.dns

import com.tm.httpmetrics.HttpConnectionResult

/** The HTTP ping requests of one run, in the order they were made. */
class HistoryList {
    val items: MutableList<HttpConnectionResult> = java.util.Collections.synchronizedList(ArrayList())
}
