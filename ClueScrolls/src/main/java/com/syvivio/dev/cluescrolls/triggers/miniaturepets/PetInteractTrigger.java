/*
 * Credits a player who clicks a MiniaturePets pet under miniaturepets_petinteract. It reports the
 * pet entity's type, its custom name after StringUtils2.untranslateColors, the pet id and the
 * player's world. It uses the same four keys as the mob death trigger, so clue configs can filter
 * pets in the same way.
 */
package com.syvivio.dev.cluescrolls.triggers.miniaturepets;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.hooks.MiniaturePetsHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.kirelcodes.miniaturepets.api.events.pets.PetInteractEvent;
import com.kirelcodes.miniaturepets.pets.Pet;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PetInteractTrigger extends ClueHandler implements Listener {
    public PetInteractTrigger() {
        super("miniaturepets_petinteract", null, null, new ConfigEntry[] {
                new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING),
                new ConfigEntry("mobid", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 180, MiniaturePetsHook.class);
    }

    @EventHandler
    public void onPetInteract(PetInteractEvent event) {
        Pet pet = event.getPet();
        // The navigator entity is fetched before the clicker check, but it is only used for its
        // type in the tracked values.
        LivingEntity entity = pet.getNavigator();

        // The clicker is not typed as a Player, so clicks from anything else are ignored. The
        // instanceof test is also false for a null clicker.
        if (!(event.getClicker() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getClicker();

        // world is the clicking player's world, not the pet's. The id is turned into a string by
        // concatenation, so an id of 12 is sent as "12".
        super.track(player, null, null,
                      new KeyValue("entitytype", entity.getType().toString()),
                      new KeyValue("entitycustomname", StringUtils2.untranslateColors(pet.getCustomName())),
                      new KeyValue("mobid", pet.getID() + ""),
                      new KeyValue("world", player.getWorld().getName()));
    }
}
