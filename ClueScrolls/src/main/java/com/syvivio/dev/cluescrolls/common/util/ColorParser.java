/*
 * Turns a comma-separated list of colour specs into Bukkit Color values, each given either as the
 * name of a static Color constant or as a hex RGB value. A static initialiser builds a name table
 * once by reflecting over Color's static fields of type Color, and parseColors consults it for
 * names. Unknown or malformed entries are printed as a ColorNotFoundException stack trace and
 * skipped, so the result can be shorter than the input, or empty.
 */
package com.syvivio.dev.cluescrolls.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syvivio.dev.cluescrolls.common.exception.ColorNotFoundException;
import org.bukkit.Color;

public class ColorParser {

    private static final Map<String, Color> colorsByName = new HashMap<String, Color>();

    static {
        // Keys are upper-cased field names, so lookups through findColor ignore case; a field
        // whose read fails is left out silently.
        for (Field f : Color.class.getDeclaredFields()) {
            if (f.getType() == Color.class && Modifier.isStatic(f.getModifiers())) {
                try {
                    colorsByName.put(f.getName().toUpperCase(), (Color)f.get(Color.class));
                } catch(Exception e) { }
            }
        }
    }

    private static Color findColor(String name) {
        return colorsByName.get(name.toUpperCase());
    }

    public static List<Color> parseColors(String colors) {
        List<Color> colorList = new ArrayList<Color>();

        // Entries are not trimmed, so " red" keeps its leading space and misses the name table.
        for (String color : colors.split(",")) {
            Color colorValue = null;
            if (color.contains("#")) {
                try {
                    // Any entry containing '#' drops its first character and parses the rest as
                    // hex, e.g. "#FF0000" gives 16711680; a non-hex rest throws, and the entry is
                    // skipped.
                    colorValue = Color.fromRGB(Integer.parseInt(color.substring(1, color.length()), 16));
                } catch(Exception e) {
                    new ColorNotFoundException(color.toUpperCase()).printStackTrace();
                    continue;
                }
            } else {
                colorValue = findColor(color);
            }

            // Null here comes only from a name missing from the table.
            if (colorValue == null) {
                new ColorNotFoundException(color.toUpperCase()).printStackTrace();
            } else {
                colorList.add(colorValue);
            }
        }

        return colorList;
    }
}
