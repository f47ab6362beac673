// Stand-in for UltimateStacker's API (not served by any registry reached here).
package com.songoda.ultimatestacker.settings;

public enum Settings {
    KILL_WHOLE_STACK_ON_DEATH(false);

    private boolean value;

    Settings(boolean value) {
        this.value = value;
    }

    public boolean getBoolean() {
        return value;
    }

    public void setBoolean(boolean value) {
        this.value = value;
    }
}
