// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.mythic.api.skills.placeholders;

public class PlaceholderString {
    private final String value;

    public PlaceholderString(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
