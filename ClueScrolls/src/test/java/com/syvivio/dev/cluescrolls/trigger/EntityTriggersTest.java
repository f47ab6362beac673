/*
 * Checks each entity-related clue type with one parameterised case per row, pairing a clue spec
 * with an Act that performs the action for the player through TriggerTest's helpers; run,
 * inherited from TriggerTest, takes the pair. Several acts first set up state on the entities,
 * such as a killer, a shooter, a last damage cause or a rider, and then fire the event.
 */
package com.syvivio.dev.cluescrolls.trigger;

import static org.bukkit.entity.EntityType.*;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.util.stream.Stream;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerRiptideEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Entity triggers: each action on or by an entity advances the clue of its type on the player's scroll. */
class EntityTriggersTest extends TriggerTest {
    static Arguments row(String clue, Act act) { return Arguments.of(clue, act); }
    static Stream<Arguments> rows() {
        return Stream.of(
            row("kill entitytype=ZOMBIE spawner=false", t -> t.line("Alex kill ZOMBIE")),
            row("detect-entity-spawn-type: true; kill entitytype=ZOMBIE spawner=true", t -> {
                StandInEntity z = t.spawn(ZOMBIE);
                // The spawn event with reason SPAWNER comes first; then the killer is set and
                // health dropped to 0 before the death event.
                t.fire(new CreatureSpawnEvent(z, SpawnReason.SPAWNER));
                z.setKiller(t.alex);
                z.setHealth(0);
                t.fire(new EntityDeathEvent(z));
            }),
            row("death cause=FALL", t -> {
                // A FALL damage cause of 20 is set as the last one before the death event, the
                // cause the clue checks.
                t.alex.setLastDamageCause(new EntityDamageEvent(t.alex, DamageCause.FALL, 20));
                t.fire(new EntityDeathEvent(t.alex));
            }),
            row("breed entitytype=COW", t -> t.fire(new EntityBreedEvent(t.spawn(COW), t.alex))),
            row("tame entitytype=WOLF", t -> t.fire(new EntityTameEvent(t.spawn(WOLF), t.alex))),
            row("shear entitytype=SHEEP woolcolor=WHITE", t -> t.fire(new PlayerShearEntityEvent(t.alex, t.spawn(SHEEP)))),
            row("interactentity entitytype=COW", t -> t.fire(new PlayerInteractEntityEvent(t.alex, t.spawn(COW)))),
            row("buildentity entitytype=IRON_GOLEM", t -> {
                // CreatureSpawnEvent carries no player, so a carved pumpkin placement by the
                // player is fired before the golem spawn with reason BUILD_IRONGOLEM.
                t.fire(new BlockPlaceEvent(t.block(Material.CARVED_PUMPKIN), t.alex));
                t.fire(new CreatureSpawnEvent(t.spawn(IRON_GOLEM), SpawnReason.BUILD_IRONGOLEM));
            }),
            row("projectilelaunch projectiletype=ARROW", t -> {
                Projectile arrow = (Projectile) t.spawn(ARROW);
                // The shooter is set so the launch belongs to the player.
                arrow.setShooter(t.alex);
                t.fire(new ProjectileLaunchEvent(arrow));
            }),
            row("projectileentityhit projectiletype=ARROW entitytype=ZOMBIE killed=true", t -> {
                Projectile arrow = (Projectile) t.spawn(ARROW);
                arrow.setShooter(t.alex);
                // The arrow is the damager, with cause PROJECTILE and damage 25, for the
                // killed=true case.
                t.fire(new EntityDamageByEntityEvent(arrow, t.spawn(ZOMBIE), DamageCause.PROJECTILE, 25));
            }),
            row("regainhealth regainreason=SATIATED", t -> t.fire(new EntityRegainHealthEvent(t.alex, 1, EntityRegainHealthEvent.RegainReason.SATIATED))),
            row("horsejump variant=HORSE", t -> {
                StandInEntity horse = t.spawn(HORSE);
                // The player rides the horse, so the jump has a rider.
                horse.addPassenger(t.alex);
                t.fire(new HorseJumpEvent((AbstractHorse) horse));
            }),
            row("riptide material=TRIDENT", t -> t.fire(new PlayerRiptideEvent(t.alex, new ItemStack(Material.TRIDENT)))));
    }

    /**
     * The display name {0} shows each case's clue text.
     */
    @ParameterizedTest(name = "{0}") @MethodSource("rows")
    void advancesItsClue(String clue, Act act) throws Exception { run(clue, act); }
}
