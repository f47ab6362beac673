/*
 * Contract for objects that expose a string key and a string name.
 */
package com.syvivio.dev.cluescrolls.common.labeled;

public interface Labeled {
	String getKey();
	String getName();
}
