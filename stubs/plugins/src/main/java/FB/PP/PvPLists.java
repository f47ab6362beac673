// Stand-in for PvpPoints's API (not served by any registry reached here).
package FB.PP;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PvPLists {
    public static Map<UUID, Long> PlayerPoints = new HashMap<>();
}
