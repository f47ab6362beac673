// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock.api;

public class IslandInfo {
    private final String leader;

    public IslandInfo(String leader) {
        this.leader = leader;
    }

    public String getLeader() {
        return leader;
    }
}
