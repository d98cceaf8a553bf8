// Stand-in for RuneLite's MenuOptionClicked event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.MenuAction;

@Value
public class MenuOptionClicked {
    MenuAction menuAction;
    String menuTarget;
    int param0;
    int param1;
}
