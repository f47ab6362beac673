// Stand-in for CrateReloaded's API (not served by any registry reached here).
package com.hazebyte.crate.api.crate;

public enum CrateType {
    KEY, MYSTERY
}
