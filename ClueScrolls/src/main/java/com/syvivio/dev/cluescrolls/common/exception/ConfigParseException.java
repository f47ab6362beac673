/*
 * Unchecked exception for a configuration tag that fails to parse. It wraps a cause, and each
 * constructor prints the stack trace as soon as the exception is created.
 */
package com.syvivio.dev.cluescrolls.common.exception;

public class ConfigParseException extends RuntimeException {
	private static final long serialVersionUID = 7368057601915784411L;

	public ConfigParseException(String tag, String message, Throwable cause) {
		super(buildMessage(tag, null, ErrorCategory.TAG, message), cause);
		this.message = message;
		printStackTrace();
	}

	public ConfigParseException(String tag, String attribute, ErrorCategory cat, String message, Throwable cause) {
		super(buildMessage(tag, attribute, cat, message), cause);
		this.message = message;
		printStackTrace();
	}

	/**
	 * TAG adds a syntax hint naming the tag, and ATTRIBUTE adds a hint naming the attribute; any
	 * other value, including null, adds no hint line. For example, tag "title", TAG and "bad" give
	 * three lines ending in "Message: bad".
	 */
	private static String buildMessage(String tag, String attribute, ErrorCategory cat, String message) {
		String msg = "Warning: Failed to parse " + tag + " message.\n";
		if (cat == ErrorCategory.TAG) {
			msg += "Check the " + tag + " tag for syntax errors in your configuration.\n";
		} else if (cat == ErrorCategory.ATTRIBUTE) {
			msg += "Check the " + attribute + " attribute for errors in your configuration.\n";
		}
		return msg + "Message: " + message;
	}

	private String message;
}
