/*
 * Common base type for speed test results; it declares no members.
 */
package com.ixvoza.netperform.speedtest.result

abstract class TaskResult()
