// Stand-in for Unethicalite's NPCs (the host is not served here).
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;

import standin.Game;

public class NPCs {
    public static NPC getNearest(Predicate<NPC> match) {
        return Game.nearest(Game.current().getNpcs(), Players.getLocal(), match);
    }
}
