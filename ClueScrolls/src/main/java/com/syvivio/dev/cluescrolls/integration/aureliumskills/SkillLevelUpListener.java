/*
 * Turns an AureliumSkills skill level-up into clue progress. The handler reads the player and
 * skill from the event. It then calls the inherited track with three named values: skill name, new
 * level and world name. These use the same keys as the ConfigEntry list given to the superclass.
 * Because of ignoreCancelled, a level-up that another listener cancelled is dropped before track
 * runs.
 */
package com.syvivio.dev.cluescrolls.integration.aureliumskills;

import com.archyx.aureliumskills.api.event.SkillLevelUpEvent;
import com.archyx.aureliumskills.skills.Skill;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AureliumSkillsHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SkillLevelUpListener extends ClueHandler implements Listener {

	public SkillLevelUpListener() {
		// The second and third superclass arguments are null here, and track is called with null
		// in the matching positions.
		super("aureliumskills_levelup", null, null, new ConfigEntry[] { 
				new ConfigEntry("skillname", DataType.STRING),
				new ConfigEntry("newlevel", DataType.NUMBER_INTEGER),
				new ConfigEntry("world", DataType.STRING) },
				0xAA, AureliumSkillsHook.class);
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onSkillLevelUp(SkillLevelUpEvent event) {
		Player p = event.getPlayer();
		Skill s = event.getSkill();
		track(p,null,null,new KeyValue("skillname",s.name()), new KeyValue("newlevel",event.getLevel()), new KeyValue("world",p.getWorld().getName()));
	}

}
