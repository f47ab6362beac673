// Stand-in for Towny's API (not served by any registry reached here).
package com.palmergames.bukkit.towny.object;

import java.util.List;

public class Nation {
    private final String name;
    private final List<Resident> residents;

    public Nation(String name, List<Resident> residents) {
        this.name = name;
        this.residents = residents;
    }

    public String getName() {
        return name;
    }

    public List<Resident> getResidents() {
        return residents;
    }
}
