package com.syvivio.dev.cluescrolls.common.exception;

/** What part of a tagged config message failed to parse. */
public enum ErrorCategory {
	TAG, ATTRIBUTE, INVALID_VALUE
}
