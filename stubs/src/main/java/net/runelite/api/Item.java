// Stand-in for RuneLite's Item with Unethicalite's interactions (the host is not served here): one item in a slot.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.unethicalite.api.Interactable;

@Getter
public class Item implements Interactable {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }
}
