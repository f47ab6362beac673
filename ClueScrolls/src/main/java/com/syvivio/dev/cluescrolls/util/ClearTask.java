/*
 * Runnable whose run method calls ScrollHelper.initRemoteCheck each time it executes.
 */
package com.syvivio.dev.cluescrolls.util;

class ClearTask implements Runnable {
	@Override
	public void run() {
		ScrollHelper.initRemoteCheck();
	}
}
