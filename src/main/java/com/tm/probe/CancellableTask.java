package com.tm.probe;

/**
 * A Runnable with a cancel method, shared by the different probe implementations.
 */
public abstract class CancellableTask implements Runnable {
	/**
	 * Stops the task and performs cleanup such as closing streams, sockets and connections.
	 */
	public abstract void cancel();
}
