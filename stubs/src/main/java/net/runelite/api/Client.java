// Stand-in for RuneLite's Client (the host is not served here): what the plugin reads of the game.
package net.runelite.api;

public interface Client {
    int[] getMapRegions();

    GameState getGameState();

    int getVarbitValue(int varbitId);

    int getPlane();

    // the scene's south-west corner, for WorldPoint.fromScene
    int getBaseX();

    int getBaseY();
}
