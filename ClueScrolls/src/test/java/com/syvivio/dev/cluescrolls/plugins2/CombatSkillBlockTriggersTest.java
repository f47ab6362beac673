/*
 * Checks clue triggers for combat, mob, skill, rank, tree and special-block plug-ins. Each test
 * loads the named plug-ins with clues written as a trigger plus key=value data, fires events, and
 * states which triggers must advance and by how much. A fire call given only an event is the
 * negative case and is expected to move no clue. The after call waits the given ticks before
 * checking, for triggers counted later. Mobs come from mob(type, killer, custom name) and blocks
 * from block(material, x, y, z).
 */
package com.syvivio.dev.cluescrolls.plugins2;

import static org.bukkit.Material.OAK_LEAVES;
import static org.bukkit.Material.STONE;
import static org.bukkit.entity.EntityType.ZOMBIE;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.util.List;
import java.util.Set;
import com.bgsoftware.wildstacker.api.WildStackerAPI;
import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import com.garbagemule.MobArena.framework.Arena;
import com.shampaggon.crackshot.events.*;
import com.songoda.ultimatestacker.UltimateStacker;
import com.songoda.ultimatestacker.settings.Settings;
import com.songoda.ultimatetimber.tree.DetectedTree;
import com.songoda.ultimatetimber.tree.ITreeBlock;
import com.songoda.ultimatetimber.tree.TreeBlockSet;
import dev.lone.itemsadder.api.ItemsAdder;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

/** Clue triggers of combat and mob, skill and rank, tree and special-block plug-ins, each through its stand-in plug-in. */
class CombatSkillBlockTriggersTest extends TriggerTest {

    @Test void crackShot() {
        begin(new String[]{"CrackShot"}, "crackshot_damageentity headshot=true", "crackshot_explode airstrike=true", "crackshot_firerate firerate=5-10",
                "crackshot_hitblock blockmaterial=STONE", "crackshot_placemine weapontitle=Claymore", "crackshot_reload weapontitle=AK", "crackshot_scope zoomin=true",
                "crackshot_shoot weapontitle=AK", "crackshot_trigger victimtype=ZOMBIE");
        // This zombie has no killer and no name; it serves only as the damaged, mined or targeted
        // entity.
        StandInEntity zombie = mob(ZOMBIE, null, null);
        fire(new WeaponDamageEntityEvent(p, "AK", zombie, 4, false, false, true), "crackshot_damageentity", 1);
        fire(new WeaponExplodeEvent(p, "Rocket", false, true, p.getLocation()), "crackshot_explode", 1);
        // A fire rate of 7 lies within the clue's range 5-10, so the range clue matches.
        fire(new WeaponFireRateEvent(p, "AK", 7), "crackshot_firerate", 1);
        // The hit block is STONE, matching blockmaterial=STONE. The mine, reload and shoot events
        // match on the weapon titles Claymore and AK.
        fire(new WeaponHitBlockEvent(p, "AK", block(STONE, 3, 64, 3)), "crackshot_hitblock", 1);
        fire(new WeaponPlaceMineEvent(p, "Claymore", zombie), "crackshot_placemine", 1);
        fire(new WeaponReloadCompleteEvent(p, "AK"), "crackshot_reload", 1);
        fire(new WeaponScopeEvent(p, "AK", true), "crackshot_scope", 1);
        fire(new WeaponShootEvent(p, "AK"), "crackshot_shoot", 1);
        fire(new WeaponTriggerEvent(p, "AK", zombie), "crackshot_trigger", 1);
        // A trigger event without a victim gives no victim type, so the victimtype=ZOMBIE clue is
        // expected not to advance.
        fire(new WeaponTriggerEvent(p, "AK", null));
    }

    @Test void mythicMobsRegistersOneOfItsTwoApiGenerations() {
        begin(new String[]{"MythicMobs"}, "mythicmobs_death mythicmobtype=SkeletonKing");
        StandInEntity king = mob(ZOMBIE, null, null);
        // Only one MythicMobs API package is registered. The io.lumine.mythic death event counts,
        // while the xikage event with the same mob type counts for nothing.
        fire(new io.lumine.mythic.bukkit.events.MythicMobDeathEvent(p, new io.lumine.mythic.api.mobs.MythicMob(
                new io.lumine.mythic.api.skills.placeholders.PlaceholderString("King"), "SkeletonKing"), king), "mythicmobs_death", 1);
        fire(new io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent(p, new io.lumine.xikage.mythicmobs.mobs.MythicMob("King", "SkeletonKing"), king));
        // Here the killer argument is the mob itself rather than the player, so this death is
        // expected to add nothing.
        fire(new io.lumine.mythic.bukkit.events.MythicMobDeathEvent(king, new io.lumine.mythic.api.mobs.MythicMob(
                new io.lumine.mythic.api.skills.placeholders.PlaceholderString("King"), "SkeletonKing"), king));
    }

    @Test void bossRegistersOneTriggerPerApiAndEpicBosses() {
        begin(new String[]{"Boss", "EpicBosses"}, "boss_death bossname=Warden", "epicbosses_death bossname=Golem");
        StandInEntity boss = mob(ZOMBIE, null, "&cWarden");
        // With p as the boss's killer, each death event is credited to the player.
        boss.setKiller(p);
        // Each of the three Boss API packages advances boss_death once for the same Warden, while
        // EpicBosses counts its Golem under its own trigger.
        fire(new org.mineacademy.boss.api.event.BossDeathEvent(new EntityDeathEvent(boss), boss, new org.mineacademy.boss.api.Boss(ZOMBIE,
                new org.mineacademy.boss.api.BossSettings("Big"), "Warden")), "boss_death", 1);
        fire(new org.mineacademy.boss.lib.boss.api.event.BossDeathEvent(new EntityDeathEvent(boss), boss, new org.mineacademy.boss.lib.boss.api.Boss(ZOMBIE,
                new org.mineacademy.boss.lib.boss.api.BossSettings("Big"), "Warden")), "boss_death", 1);
        fire(new me.kangarko.boss.api.event.BossDeathEvent(new EntityDeathEvent(boss), boss, new me.kangarko.boss.api.model.Boss(ZOMBIE,
                new me.kangarko.boss.api.model.BossSettings("Big"), "Warden")), "boss_death", 1);
        fire(new com.songoda.epicbosses.events.BossDeathEvent(new com.songoda.epicbosses.holder.ActiveBossHolder(boss,
                new com.songoda.epicbosses.entity.BossEntity("Golem"))), "epicbosses_death", 1);
    }

    @Test void randomPackageBossAndMinionDeathOfOneApiGeneration() {
        begin(new String[]{"RandomPackage"}, "randompackage_bossdeath entitycustomname=&4Lord", "randompackage_miniondeath entitytype=ZOMBIE");
        // lord and minion are killed by the player. shot is killed by another zombie, so its
        // minion death is expected not to count.
        StandInEntity lord = mob(ZOMBIE, p, "&4Lord"), minion = mob(ZOMBIE, p, null), shot = mob(ZOMBIE, mob(ZOMBIE, null, null), null);
        fire(new me.randomhashtags.randompackage.event.mob.CustomBossDeathEvent(new me.randomhashtags.randompackage.addon.living.LivingCustomBoss(lord)), "randompackage_bossdeath", 1);
        fire(new me.randomhashtags.randompackage.event.mob.CustomMinionDeathEvent(new me.randomhashtags.randompackage.addon.living.LivingCustomMinion(minion)), "randompackage_miniondeath", 1);
        fire(new me.randomhashtags.randompackage.event.mob.CustomMinionDeathEvent(new me.randomhashtags.randompackage.addon.living.LivingCustomMinion(shot)));
        // Events from the api.events packages count for nothing, because only the other package's
        // listeners are registered.
        fire(new me.randomhashtags.randompackage.api.events.customboss.CustomBossDeathEvent(new me.randomhashtags.randompackage.api.objects.LivingCustomBoss(lord)));
        fire(new me.randomhashtags.randompackage.api.events.customboss.CustomMinionDeathEvent(new me.randomhashtags.randompackage.api.objects.LivingCustomMinion(minion)));
    }

    @Test void miniaturePetsMobArenaMoreFishCitizens() {
        begin(new String[]{"MiniaturePets", "MobArena", "MoreFish", "Citizens"}, "miniaturepets_mobdeath mobid=7", "miniaturepets_petinteract entitycustomname=&aRex",
                "mobarena_complete arenaname=pit", "mobarena_kill entitytype=ZOMBIE", "mobarena_newwave wavenumber=3-5", "morefish_catch rarity=Rare", "citizens_interact name=Bob");
        StandInEntity mob = mob(ZOMBIE, null, null);
        mob.setKiller(p);
        // The mob has p as its killer, so the pet mob with id 7 dying advances the mobid=7 clue.
        fire(new com.kirelcodes.miniaturepets.api.events.mobs.MobDeathEvent(new com.kirelcodes.miniaturepets.mob.Mob(mob, "Rex", 7)), "miniaturepets_mobdeath", 1);
        fire(new com.kirelcodes.miniaturepets.api.events.pets.PetInteractEvent(new com.kirelcodes.miniaturepets.pets.Pet(mob, "&aRex", 7), p), "miniaturepets_petinteract", 1);
        // The same pet interacted with by the mob rather than a player adds nothing.
        fire(new com.kirelcodes.miniaturepets.api.events.pets.PetInteractEvent(new com.kirelcodes.miniaturepets.pets.Pet(mob, "&aRex", 7), mob));
        // The arena holds p and bo, but the complete event lists only p.
        Arena pit = new Arena("pit", List.of(p, bo));
        fire(new com.garbagemule.MobArena.events.ArenaCompleteEvent(List.of(p), pit), "mobarena_complete", 1);
        fire(new com.garbagemule.MobArena.events.ArenaKillEvent(p, mob, pit), "mobarena_kill", 1);
        // Wave 4 lies within the clue's range 3-5.
        fire(new com.garbagemule.MobArena.events.NewWaveEvent(pit, 4), "mobarena_newwave", 1);
        fire(new me.elsiff.morefish.event.PlayerCatchCustomFishEvent(p, new me.elsiff.morefish.fishing.CaughtFish(31.5, "Cod", new me.elsiff.morefish.fishing.Rarity("Rare"))), "morefish_catch", 1);
        net.citizensnpcs.api.npc.NPC bob = new net.citizensnpcs.api.npc.NPC(mob, 1, "Bob", "Bob the Builder");
        fire(new net.citizensnpcs.api.event.NPCLeftClickEvent(p, bob), "citizens_interact", 1);
        // Both left and right clicks count under citizens_interact. An NPC built with no entity
        // adds nothing, even though its name is Bob.
        fire(new net.citizensnpcs.api.event.NPCRightClickEvent(p, bob), "citizens_interact", 1);
        fire(new net.citizensnpcs.api.event.NPCRightClickEvent(p, new net.citizensnpcs.api.npc.NPC(null, 2, "Bob", "Bob")));
    }

    @Test void ultimateStackerKillOfAStackCountsTheStackAndExtraKills() {
        begin(new String[]{"UltimateStacker"}, "ultimatestacker_kill entitytype=ZOMBIE", "kill entitytype=ZOMBIE");
        // Only stack is registered with the stacker, at size 5; single stays a plain mob.
        StandInEntity stack = mob(ZOMBIE, p, null), single = mob(ZOMBIE, p, null);
        ((UltimateStacker) s.getPluginManager().getPlugin("UltimateStacker")).getEntityStackManager().addStack(stack, 5);
        // The setting is a static shared beyond this test, so finally turns it back off even when
        // a check fails.
        Settings.KILL_WHOLE_STACK_ON_DEATH.setBoolean(true);
        try {
            stack.setKiller(p);
            s.getPluginManager().callEvent(new EntityDeathEvent(stack));
            // Killing the stack of 5 with whole-stack killing on advances both the stacker trigger
            // and the plain kill by 5 after 3 ticks.
            after(3, "ultimatestacker_kill", 5, "kill", 5);
            single.setKiller(p);
            fire(new EntityDeathEvent(single), "kill", 1); // no stack: only the plain kill
        } finally {
            Settings.KILL_WHOLE_STACK_ON_DEATH.setBoolean(false);
        }
    }

    @Test void wildStackerInstantKillOfAStackCountsTheStackAndExtraKills() {
        begin(new String[]{"WildStacker"}, "wildstacker_kill entitytype=ZOMBIE", "kill entitytype=ZOMBIE");
        StandInEntity stack = mob(ZOMBIE, p, null);
        // A stacked entity of size 4 whose cause set holds ENTITY_ATTACK. A player kill therefore
        // counts 4 for both the stacker trigger and the plain kill.
        WildStackerAPI.setStackedEntity(stack, new StackedEntity(4, Set.of(DamageCause.ENTITY_ATTACK)));
        stack.setKiller(p);
        s.getPluginManager().callEvent(new EntityDeathEvent(stack));
        after(3, "wildstacker_kill", 4, "kill", 4);
    }

    @Test void aureliumSkillsAndAutorank() {
        begin(new String[]{"AureliumSkills", "Autorank"}, "aureliumskills_levelup skillname=MINING", "aureliumskills_xpgain skillname=MINING", "autorank_promote togroup=vip");
        fire(new com.archyx.aureliumskills.api.event.SkillLevelUpEvent(p, com.archyx.aureliumskills.skills.Skill.MINING, 5), "aureliumskills_levelup", 1);
        // XP gain advances by the amount gained, 12.5, and not by one.
        fire(new com.archyx.aureliumskills.api.event.XpGainEvent(p, com.archyx.aureliumskills.skills.Skill.MINING, 12.5), "aureliumskills_xpgain", 12.5);
        fire(new me.armar.plugins.autorank.api.events.PlayerPromoteEvent(p, "world", "member", "vip"), "autorank_promote", 1);
    }

    @Test void treeAssistReportsTheFelledTreeLaterAndEachBlockAsABreak() {
        begin(new String[]{"TreeAssist"}, "treeassist_fell blocks=3", "break material=OAK_LEAVES");
        // Each of the three leaf blocks at y 64, 65 and 66 counts at once as a break. The fell
        // clue, blocks=3, advances once, but only after 100 ticks.
        for (int y = 64; y < 67; y++) fire(new net.slipcor.treeassist.events.TATreeBlockBrokenEvent(p, block(OAK_LEAVES, 5, y, 5)), "break", 1);
        after(100, "treeassist_fell", 1);
    }

    @Test void ultimateTimberFellAndReplayedBreaks() {
        begin(new String[]{"UltimateTimber"}, "ultimatetimber_fell blocks=2", "break material=OAK_LEAVES");
        List<ITreeBlock<Block>> logs = List.of(log(block(OAK_LEAVES, 5, 64, 5)), log(block(OAK_LEAVES, 5, 65, 5)));
        DetectedTree tree = new DetectedTree(new TreeBlockSet<>(logs.get(0), logs));
        // The fall event is expected to add nothing. The fell event advances the fell trigger once
        // and also counts each of the two logs as a break.
        fire(new com.songoda.ultimatetimber.events.TreeFallEvent(p, tree));
        fire(new com.songoda.ultimatetimber.events.TreeFellEvent(p, tree), "ultimatetimber_fell", 1, "break", 2);
    }

    /**
     * Wraps a block as a tree block through a lambda that returns it.
     */
    private static ITreeBlock<Block> log(Block b) { return () -> b; }

    @Test void crazyEnchantmentsHarvesterHoesEpicSpawnersCraftExtinguisher() {
        begin(new String[]{"CrazyEnchantments", "RivalHarvesterHoes", "EpicSpawners", "CraftExtinguisher"}, "crazyenchantments_blast blocks=2", "break material=STONE",
                "rivalharvesterhoes_break material=WHEAT", "epicspawners_breakspawner identifyingname=ZOMBIE", "craftextinguisher_use world=world");
        // The blast over two stone blocks counts once for its own trigger and twice for plain
        // breaks.
        fire(new me.badbones69.crazyenchantments.api.events.BlastUseEvent(p, List.of(block(STONE, 1, 60, 1), block(STONE, 2, 60, 1))), "crazyenchantments_blast", 1, "break", 2);
        fire(new me.rivaldev.harvesterhoes.api.events.RivalBlockBreakEvent(p, block(org.bukkit.Material.WHEAT, 1, 61, 1)), "rivalharvesterhoes_break", 1);
        com.songoda.epicspawners.api.events.SpawnerBreakEvent spawner = new com.songoda.epicspawners.api.events.SpawnerBreakEvent(p,
                new com.songoda.epicspawners.spawners.spawner.Spawner("ZOMBIE", 1, 62, 1, p.getWorld()));
        fire(spawner, "epicspawners_breakspawner", 1);
        // The same spawner event fired again after being cancelled is expected to add nothing.
        spawner.setCancelled(true);
        fire(spawner);
        fire(new com.syvivio.dev.craftextinguisher.events.CraftExtinguishUseEvent(p), "craftextinguisher_use", 1);
    }

    @Test void itemsAdderCountsOnlyCustomBlocks() {
        begin(new String[]{"ItemsAdder"}, "itemsadder_blockbreak customname=ruby_ore");
        s.run("Alex tp 100 64 100");
        // The custom ruby_ore block sits at 101 64 100, next to Alex at 100 64 100, so the first
        // break counts once.
        ItemsAdder.placeCustomBlock(block(STONE, 101, 64, 100), "ruby_ore");
        s.run("Alex break STONE");
        after(3, "itemsadder_blockbreak", 1);
        // After Alex moves up to y 70, the second break is expected to count nothing, as after(3)
        // names no trigger.
        s.run("Alex tp 100 70 100");
        s.run("Alex break STONE");
        after(3);
    }
}
