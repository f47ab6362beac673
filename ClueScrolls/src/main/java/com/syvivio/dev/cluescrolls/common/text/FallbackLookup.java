/*
 * Resolves a placeholder name by finding the lookup that a MessagePlaceholders holds for the
 * lowercased name and delegating to it. Unknown names come back as "!%name%", so they stay visible
 * in the output.
 */
package com.syvivio.dev.cluescrolls.common.text;

import org.apache.commons.lang.text.StrLookup;

class FallbackLookup
        extends StrLookup
{
    final MessagePlaceholders source;

    FallbackLookup(MessagePlaceholders MessagePlaceholders)
    {
        this.source = MessagePlaceholders;
    }

    @Override
    public String lookup(String paramString){
        StrLookup localStrLookup = (StrLookup)MessagePlaceholders.getLookups(this.source).getOrDefault(paramString
                .toLowerCase(), null);
        if (localStrLookup != null) {
            return localStrLookup.lookup(paramString.toLowerCase());
        }
        return "!%" + paramString + "%";
    }
}
