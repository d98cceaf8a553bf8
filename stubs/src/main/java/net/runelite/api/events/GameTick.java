// Stand-in for RuneLite's GameTick event (the host is not served here).
package net.runelite.api.events;

public class GameTick {
}
