/*
 * Wraps one scroll id string, given to the constructor and returned by getScrollId.
 */
package com.syvivio.dev.cluescrolls.tracking.data;

public class ScrollId {
    String scrollId;

    public ScrollId(String scrollId) {
        this.scrollId = scrollId;
    }

    public String getScrollId() {
        return scrollId;
    }
}
