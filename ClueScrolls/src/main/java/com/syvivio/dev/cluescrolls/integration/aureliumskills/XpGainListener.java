/*
 * Reports AureliumSkills XP gains to the clue tracker. The XP amount goes in as track's third
 * argument, and the skill name and world go in as named values. Gains cancelled by another
 * listener are skipped through ignoreCancelled.
 */
package com.syvivio.dev.cluescrolls.integration.aureliumskills;

import com.archyx.aureliumskills.api.event.XpGainEvent;
import com.archyx.aureliumskills.skills.Skill;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.AureliumSkillsHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class XpGainListener extends ClueHandler implements Listener {

	public XpGainListener() {
		super("aureliumskills_xpgain", null, null, new ConfigEntry[] { 
				new ConfigEntry("skillname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING) },
				0xAA, AureliumSkillsHook.class);
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onXpGain(XpGainEvent event) {
		Player p = event.getPlayer();
		Skill s = event.getSkill();
		// Unlike the level-up listener, the amount fills the third slot rather than a key. The
		// named values go in as an explicit KeyValue array after a null fourth argument, and the
		// schema lists only skillname and world.
		track(p,null,event.getAmount(),null, new KeyValue[] {new KeyValue("skillname",s.name()), new KeyValue("world",p.getWorld().getName())});
	}

}
