// Stand-in for CrateReloaded's API (not served by any registry reached here).
package com.hazebyte.crate.cratereloaded.api.crate;

public enum CrateAction {
    OPEN, PREVIEW
}
