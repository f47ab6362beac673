/*
 * Decides, for each mob kill, whether to drop configured clue scrolls or crystals at the mob's
 * location for the killing player. The rule checks permission, then a percentage roll, then the
 * mob's type, and returns at the first check that fails. When all three pass, it drops count
 * separate items, picking the factory from the mode and the drop type.
 */
package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobDropRule {
    private final String dropType;
    private final ScrollKind mode;
    private final String itemName;
    private final int count;
    private final String permission;
    private final double chance;
    private final List<EntityType> entityTypes;

    public MobDropRule(String dropType, String mode, int count, String permission, String itemId, double chance, List<EntityType> entityTypes) {
        this.dropType = dropType;
        // ScrollKind.valueOf throws IllegalArgumentException when the upper-cased mode matches no
        // constant, so a bad mode fails when the rule is built rather than on a kill.
        this.mode = ScrollKind.valueOf(mode.toUpperCase());
        this.itemName = itemId;
        this.count = count;
        this.permission = permission;
        this.chance = chance;
        this.entityTypes = entityTypes;
    }

    public void drop(Player player, Entity mobKilled) {
        if (this.permission != null && !player.hasPermission(this.permission)) {
            return;
        }

        // chance is a percentage: with chance 25 the roll passes when Math.random() is below 0.25,
        // about one kill in four. A chance of 0 never passes and 100 or more always does.
        if (!(Math.random() < this.chance/100)) {
            return;
        }

        if (!this.entityTypes.contains(mobKilled.getType())) {
            return;
        }
        
        if (this.mode == ScrollKind.SCROLL) {
            // The drop type is matched ignoring case, and values other than tier or mystery drop
            // nothing. Each loop pass spawns its own item entity, so count 3 leaves three items on
            // the ground.
            if (this.dropType.equalsIgnoreCase("tier")) {
                for (int i = 0; i < this.count; i++) {
                    mobKilled.getWorld().dropItem(mobKilled.getLocation(), ScrollHelper.createClueScroll(this.itemName, true, player.getUniqueId(), player.getName()));
                }
            }
            else if (this.dropType.equalsIgnoreCase("mystery")) {
                for (int i = 0; i < this.count; i++) {
                    mobKilled.getWorld().dropItem(mobKilled.getLocation(), ScrollHelper.createMysteryScroll(this.itemName, true, player.getUniqueId().toString()));
                }
            }
        }
        else if (this.mode == ScrollKind.CRYSTAL) {
            if (this.dropType.equalsIgnoreCase("tier")) {
                for (int i = 0; i < this.count; i++) {
                    mobKilled.getWorld().dropItem(mobKilled.getLocation(), ScrollHelper.createCrystal(this.itemName, player.getUniqueId().toString(), player.getName()));
                }
            }
            else if (this.dropType.equalsIgnoreCase("mystery")) {
                for (int i = 0; i < this.count; i++) {
                    mobKilled.getWorld().dropItem(mobKilled.getLocation(), ScrollHelper.createMysteryCrystal(this.itemName, player.getUniqueId().toString(), player.getName()));
                }
            }
        }
    }
}
