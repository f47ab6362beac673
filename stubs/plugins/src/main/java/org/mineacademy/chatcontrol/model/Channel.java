// Stand-in for ChatControl's API (not served by any registry reached here).
package org.mineacademy.chatcontrol.model;

public class Channel {
    private final String name;

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
