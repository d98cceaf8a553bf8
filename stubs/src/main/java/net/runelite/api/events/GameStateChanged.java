// Stand-in for RuneLite's GameStateChanged event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameState;

@Value
public class GameStateChanged {
    GameState gameState;
}
