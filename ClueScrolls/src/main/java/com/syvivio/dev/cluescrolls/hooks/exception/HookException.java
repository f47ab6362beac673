package com.syvivio.dev.cluescrolls.hooks.exception;

/**
 * Thrown by a hook's setup when the plugin is present but cannot be used
 */
public class HookException extends RuntimeException {
    public HookException(String name) {
        super(name);
    }
}
