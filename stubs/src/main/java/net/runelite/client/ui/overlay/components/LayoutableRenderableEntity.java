// Stand-in for RuneLite's LayoutableRenderableEntity (the host is not served here): one row of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    // draws the row on the baseline y of a panel this wide and returns its text
    String render(Graphics2D graphics, int y, int width);
}
