// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock.api;

public class uSkyBlockAPI {
}
