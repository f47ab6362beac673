package com.syvivio.dev.cluescrolls.common.json.reader;

import com.syvivio.dev.cluescrolls.common.lib.json.core.internal.JsonReaderInternalAccess;
import com.syvivio.dev.cluescrolls.common.lib.json.core.internal.tree.JsonTreeReader;

/**
 * A custom {@link JsonReaderInternalAccess} implementation that handles promotion of the name to a value.
 */
final class PropertyNameReader extends JsonReaderInternalAccess {

    /**
     * {@inheritDoc }
     */
    @Override
    public void readName(JsonReader reader) {
        // Tree readers promote the pending name themselves, so the peeked-token switch below
        // applies only to stream readers.
        if (reader instanceof JsonTreeReader) {
            // Call the promote name to value method for any reader that derives from this JsonTreeReader
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }

        // Otherwise switch the peeked name token to the matching value token

        int peeked = reader.peeked;
        
        // A zero peeked value makes doPeek run first, so the mapping below sees a real token.
        if (peeked == 0) {
            peeked = reader.doPeek();
        }

        // Each name token code maps to exactly one value token code.
        if (peeked == 13) {
            reader.peeked = 9;
        } else if (peeked == 12) {
            reader.peeked = 8;
        } else if (peeked == 14) {
            reader.peeked = 10;
        } else {
            // Any other token is not a name; the message includes the reader's location.
            throw new IllegalStateException("Expected a name but was " + reader.describePeek() + JsonReader.getLocation(reader));
        } 
    }
    
    
}
