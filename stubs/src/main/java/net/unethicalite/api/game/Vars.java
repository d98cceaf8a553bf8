// Stand-in for Unethicalite's Vars (the host is not served here).
package net.unethicalite.api.game;

import standin.Game;

public class Vars {
    public static int getBit(int varbitId) {
        return Game.current().getVarbitValue(varbitId);
    }
}
