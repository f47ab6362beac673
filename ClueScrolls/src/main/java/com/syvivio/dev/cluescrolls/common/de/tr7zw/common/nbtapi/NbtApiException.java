package com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi;

/** A failure while reading or writing an item's NBT data. */
public class NbtApiException extends RuntimeException {
	private static final long serialVersionUID = -993309714559452334L;

	public NbtApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
