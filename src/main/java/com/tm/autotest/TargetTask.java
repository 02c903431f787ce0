/*
 * Lifecycle that the automatic task runners expose: start, cancel and release.
 */
package com.tm.autotest;

interface TargetTask {
	void start();

	void cancel();

	void release();
}
