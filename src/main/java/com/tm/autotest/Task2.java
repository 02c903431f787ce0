package com.tm.autotest;

/**
 * Lifecycle shared by DataTransmissionTask and SpeedTestRunner.
 */
interface Task2 {
	void start();

	void cancel();

	void release();
}
