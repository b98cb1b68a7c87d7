package com.dravorio.api;

/**
 * Lets a subclass be posted as a Runnable, with run passing straight to runTask.
 */
abstract class WebTask implements Runnable {
	public final void run() {
		runTask();
	}

	protected abstract void runTask();
}
