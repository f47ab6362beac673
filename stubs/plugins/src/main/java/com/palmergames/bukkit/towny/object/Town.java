// Stand-in for Towny's API (not served by any registry reached here).
package com.palmergames.bukkit.towny.object;

public class Town {
    private final String name;
    private final Resident mayor;
    private Nation nation;

    public Town(String name, Resident mayor) {
        this.name = name;
        this.mayor = mayor;
    }

    public String getName() {
        return name;
    }

    public Resident getMayor() {
        return mayor;
    }

    public Nation getNationOrNull() {
        return nation;
    }

    public void setNation(Nation nation) {
        this.nation = nation;
    }
}
