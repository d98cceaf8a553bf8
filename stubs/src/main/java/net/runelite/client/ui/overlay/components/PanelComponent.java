// Stand-in for RuneLite's PanelComponent (the host is not served here): rows drawn top to bottom.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent {
    private static final int ROW_HEIGHT = 16;

    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();

    // the text of each row of the last frame drawn
    @Getter
    private final List<String> lines = new ArrayList<>();

    @Setter
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics) {
        Dimension size = new Dimension(preferredSize.width, ROW_HEIGHT * children.size() + 6);
        graphics.setColor(new Color(45, 45, 45, 200));
        graphics.fillRect(0, 0, size.width, size.height);
        lines.clear();
        for (int row = 0; row < children.size(); row++) {
            lines.add(children.get(row).render(graphics, ROW_HEIGHT * (row + 1), size.width));
        }
        return size;
    }
}
