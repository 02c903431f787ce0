package com.tm.dns

/** The DNS lookups of one run, in the order they were made. */
class SampleList {
    val items: MutableList<DnsRequestResult> = java.util.Collections.synchronizedList(ArrayList())
}
