/*
 * Holds a mutable list of lore lines; getLore returns that list itself.
 */
package com.syvivio.dev.cluescrolls.tracking.data;

import java.util.ArrayList;
import java.util.List;

public class ClueLore {
    private final List<String> lore = new ArrayList<>();

    public List<String> getLore() {
        return lore;
    }
}
