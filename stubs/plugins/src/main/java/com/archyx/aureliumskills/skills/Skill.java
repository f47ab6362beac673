// Stand-in for AureliumSkills's API (not served by any registry reached here).
package com.archyx.aureliumskills.skills;

public enum Skill {
    FARMING, FORAGING, MINING, FISHING, EXCAVATION, ARCHERY, DEFENSE, FIGHTING, ENDURANCE, AGILITY, ALCHEMY, ENCHANTING, SORCERY, HEALING, FORGING
}
