// Stand-in for Towny's API (not served by any registry reached here).
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.event.NewNationEvent;
import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import java.util.List;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
    @Override
    public void onEnable() {
        TownyAPI.getInstance().townBlocks.clear();
    }

    /** "/town new NAME" claims the player's town block for a new town with the player as mayor; "/nation new NAME" makes the player's town a new nation's capital. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 2 || !args[0].equals("new")) return false;
        Player p = (Player) sender;
        if (command.getName().equals("town")) {
            Town town = new Town(args[1], new Resident(p.getName()));
            TownyAPI.getInstance().townBlocks.put(TownyAPI.key(p.getLocation()), town);
            getServer().getPluginManager().callEvent(new NewTownEvent(town));
            return true;
        }
        for (Town town : TownyAPI.getInstance().townBlocks.values()) {
            if (!town.getMayor().getName().equals(p.getName())) continue;
            town.setNation(new Nation(args[1], List.of(town.getMayor())));
            getServer().getPluginManager().callEvent(new NewNationEvent(town.getNationOrNull()));
            return true;
        }
        return false;
    }
}
