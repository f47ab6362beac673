package com.syvivio.dev.cluescrolls.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeParser {
    private static final Pattern PART = Pattern.compile("(\\d+)([tsmh]?)");

    private TimeParser() {
    }

    /**
     * Parses a duration into ticks: parts are a number with an optional unit, t ticks (the
     * default), s seconds, m minutes or h hours; "1m30s" is 1800. Other text throws.
     */
    public static int parseTicks(String text) {
        String s = text.trim().toLowerCase();
        Matcher m = PART.matcher(s);
        int ticks = 0;
        int end = 0;
        while (m.find() && m.start() == end) {
            int n = Integer.parseInt(m.group(1));
            switch (m.group(2)) {
                case "s": ticks += n * 20; break;
                case "m": ticks += n * 20 * 60; break;
                case "h": ticks += n * 20 * 3600; break;
                default: ticks += n;
            }
            end = m.end();
        }
        if (end == 0 || end != s.length()) {
            throw new NumberFormatException("Invalid duration: " + text);
        }
        return ticks;
    }
}
