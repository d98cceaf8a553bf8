// Stand-in for RuneLite's MenuAction (the host is not served here).
package net.runelite.api;

public enum MenuAction {
    GAME_OBJECT_FIRST_OPTION
}
