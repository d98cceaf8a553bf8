// Stand-in for RuneLite's GameState (the host is not served here).
package net.runelite.api;

/**
 * RuneLite's GameState has more states, such as LOGIN_SCREEN.
 */
public enum GameState {
    LOGGING_IN, LOADING, LOGGED_IN, HOPPING
}
