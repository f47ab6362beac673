// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.container;

public enum CurrencyType {
    MONEY, EXP, POINTS
}
