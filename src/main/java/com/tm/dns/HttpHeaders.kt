package com.tm.dns

/**
 * Simple class containing parsed response header data
 */
class HttpHeaders {
    //region Properties
    /**
     * Collected values from header.
     * key/value pairs
     */
    val headers = HashMap<String, String?>()

    /**
     * Lookup is by the exact key "Content-Length". A missing, empty or non-numeric value gives 0.
     */
    fun getContentLength(): Int {
        val header = headers["Content-Length"] ?: ""
        if (header.isNotEmpty()) {
            try {
                return header.toInt()
            } catch (ex: Exception) {
                return 0
            }
        }
        return 0
    }
    //endregion

    companion object
}
