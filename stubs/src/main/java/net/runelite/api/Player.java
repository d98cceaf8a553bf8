// Stand-in for RuneLite's Player (the host is not served here): the local player and where it stands.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable {
    private WorldPoint worldLocation;
}
