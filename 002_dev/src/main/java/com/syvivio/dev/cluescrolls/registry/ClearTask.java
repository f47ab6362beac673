package com.syvivio.dev.cluescrolls.registry;

class ClearTask implements Runnable {
	@Override
	public void run() {
		ClueItemUtil.clear();
	}
}
