/*
 * Unchecked exception for a color name missing from the configuration; constructing it prints its
 * stack trace at once, even if it is later caught.
 */
package com.syvivio.dev.cluescrolls.common.exception;

public class ColorNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 1569951073036957905L;

	public ColorNotFoundException(String colorName) {
		super("Warning: Color " + colorName + " not found. Check your configuration.");
		printStackTrace();
	}
}
