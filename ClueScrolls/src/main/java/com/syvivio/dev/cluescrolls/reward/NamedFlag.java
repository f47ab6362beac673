package com.syvivio.dev.cluescrolls.reward;

/**
 * A {@link NamedFlag} object represents a boolean value with the name that it
 * uses.
 */
public class NamedFlag {
    /**
     * This false default is always overwritten by the constructor argument.
     */
    private boolean flag = false;
    /**
     * Set only at construction and read only through getName.
     */
    private final String name;

    public NamedFlag(boolean flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    /**
     * States whether the flag has been marked as enabled or not.
     *
     * @return True if flag is enabled,<br>
     *         False if flag is disabled.
     */
    public boolean isEnabled() {
        return this.flag;
    }

    /**
     * Gets the name of the flag.
     *
     * @return The name of the flag.
     */
    public String getName() {
        return this.name;
    }
}
