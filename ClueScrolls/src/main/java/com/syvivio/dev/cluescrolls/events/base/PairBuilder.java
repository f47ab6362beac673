/*
 * Builds a KeyValue array through chained add calls, storing int and boolean values as their
 * string form.
 */
package com.syvivio.dev.cluescrolls.events.base;

import java.util.Arrays;

/**
 * Helps construct an array of KeyValue pairs.
 */
public final class PairBuilder {

	KeyValue[] pairs = new KeyValue[0];

	public KeyValue[] getPairs() {
		return this.pairs;
	}

	public PairBuilder add(String key, String value) {
		// Each add copies the pairs into an array one longer, so insertion order and duplicate
		// keys are kept.
		this.pairs = Arrays.copyOf(this.pairs, this.pairs.length + 1);
		this.pairs[this.pairs.length - 1] = new KeyValue(key, value);
		return this;
	}

	public PairBuilder add(String key, int value) {
		this.add(key, value + "");
		return this;
	}

	public PairBuilder add(String key, boolean value) {
		this.add(key, value + "");
		return this;
	}

}
