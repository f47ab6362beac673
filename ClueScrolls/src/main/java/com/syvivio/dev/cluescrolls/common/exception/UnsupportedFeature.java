package com.syvivio.dev.cluescrolls.common.exception;

/**
 * A message feature this server version lacks. The constructor prints its own stack trace, so it
 * shows even if the exception is never thrown.
 */
public class UnsupportedFeature extends RuntimeException {
	private static final long serialVersionUID = 4213071546236671938L;

	public UnsupportedFeature(String feature, String version) {
		super("Warning: The " + feature + " feature needs server version " + version + " or newer.");
		printStackTrace();
	}
}
