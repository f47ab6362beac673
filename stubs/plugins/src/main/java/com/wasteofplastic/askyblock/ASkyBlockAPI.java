// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock;

public class ASkyBlockAPI {
    private static final ASkyBlockAPI instance = new ASkyBlockAPI();

    public static ASkyBlockAPI getInstance() {
        return instance;
    }
}
