/*
 * Serves placeholder values from a map whose keys are lowercase. The requested name is lowercased
 * before the get, and the value's toString is returned, or null when there is no map or no entry.
 */
package com.syvivio.dev.cluescrolls.common.text;

import java.util.Map;

import org.apache.commons.lang.text.StrLookup;

class MapLookup<V> extends StrLookup {
    private final Map<String, V> map;

    MapLookup(Map<String, V> paramMap) {
        this.map = paramMap;
    }

    @Override
    public String lookup(String paramString) {
        String str = paramString.toLowerCase();
        if (this.map == null) {
            return null;
        }
        Object localObject = this.map.get(str);
        if (localObject == null) {
            return null;
        }
        return localObject.toString();
    }
}
