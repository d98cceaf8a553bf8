// Stand-in for Unethicalite's Players (the host is not served here).
package net.unethicalite.api.entities;

import net.runelite.api.Player;

import standin.Game;

public class Players {
    public static Player getLocal() {
        return Game.current().getPlayer();
    }
}
