// Stand-in for DeluxeChat's API (not served by any registry reached here).
package me.clip.deluxechat.objects;

public class DeluxeFormat {
    private final String identifier;

    public DeluxeFormat(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
