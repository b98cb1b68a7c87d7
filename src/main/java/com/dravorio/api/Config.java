/*
 * Holds one process-wide flag, received, which stays false until code sets it.
 */
package com.dravorio.api;

final class Config {
	static boolean received = false;
}
