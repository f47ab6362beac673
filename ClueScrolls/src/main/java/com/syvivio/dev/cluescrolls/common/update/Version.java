package com.syvivio.dev.cluescrolls.common.update;

/**
 * A dotted version number such as 1.2.10, compared part by part as numbers; a missing part
 * counts as 0, so 1.2 equals 1.2.0. Anything but digits and dots is rejected.
 */
public class Version implements Comparable<Version> {
    private final String text;
    private final int[] parts;

    public Version(String text) {
        if (text == null || !text.matches("\\d+(\\.\\d+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + text);
        }
        this.text = text;
        String[] split = text.split("\\.");
        this.parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    @Override
    public int compareTo(Version other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
