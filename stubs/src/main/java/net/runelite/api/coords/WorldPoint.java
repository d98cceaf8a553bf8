// Stand-in for RuneLite's WorldPoint (the host is not served here): a tile of the world, equal by value.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
    int x;
    int y;
    int plane;

    public static WorldPoint fromScene(Client client, int sceneX, int sceneY, int plane) {
        return new WorldPoint(client.getBaseX() + sceneX, client.getBaseY() + sceneY, plane);
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }
}
