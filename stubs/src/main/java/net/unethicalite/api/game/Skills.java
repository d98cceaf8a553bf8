// Stand-in for Unethicalite's Skills (the host is not served here).
package net.unethicalite.api.game;

import net.runelite.api.Skill;

import standin.Game;

public class Skills {
    public static int getBoostedLevel(Skill skill) {
        return Game.current().getBoostedLevels().getOrDefault(skill, 1);
    }
}
