// Stand-in for Unethicalite's interactions (the host is not served here): an interaction is recorded
// in the game; an action that the target does not have does nothing.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;

import standin.Game;

public interface Interactable {
    String getName();

    List<String> getActions();

    default boolean hasAction(String... actions) {
        return Arrays.stream(actions).anyMatch(getActions()::contains);
    }

    default void interact(String action) {
        Game.current().record("interact " + getName() + " '" + action + "'"
                + (hasAction(action) ? "" : ": no such action, nothing happens"));
    }
}
