package com.syvivio.dev.cluescrolls.common.text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.text.StrLookup;
import org.apache.commons.lang.text.StrSubstitutor;

/**
 * Values for %name% placeholders. Names ignore case. Unknown names, %newline% among them, stay in
 * the text as they are.
 */
public class MessagePlaceholders {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, StrLookup> lookups = new HashMap<>();

    public MessagePlaceholders add(String key, Object value) {
        String name = key.toLowerCase();
        values.put(name, value);
        lookups.put(name, new MapLookup<>(values));
        return this;
    }

    public String apply(String text) {
        // '!' is the escape: FallbackLookup answers "!%name%" for unknown names, which comes out
        // as the literal "%name%".
        return new StrSubstitutor(new FallbackLookup(this), "%", "%", '!').replace(text);
    }

    public List<String> applyAll(List<String> lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.add(apply(line));
        }
        return out;
    }

    static Map<String, StrLookup> getLookups(MessagePlaceholders placeholders) {
        return placeholders.lookups;
    }
}
