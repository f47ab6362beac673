// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API;

/**
 * A concrete class with a public constructor here, whereas in MarriageMaster Marriage is an
 * interface.
 */
public class Marriage {
    private final MarriagePlayer partner1, partner2, priest;
    private final Home home;

    public Marriage(MarriagePlayer partner1, MarriagePlayer partner2, MarriagePlayer priest, Home home) {
        this.partner1 = partner1;
        this.partner2 = partner2;
        this.priest = priest;
        this.home = home;
    }

    public MarriagePlayer getPartner1() {
        return partner1;
    }

    public MarriagePlayer getPartner2() {
        return partner2;
    }

    public MarriagePlayer getPartner(MarriagePlayer player) {
        return player == partner1 ? partner2 : player == partner2 ? partner1 : null;
    }

    public MarriagePlayer getPriest() {
        return priest;
    }

    public Home getHome() {
        return home;
    }
}
