// Stand-in for RuneLite's OverlayPanel (the host is not served here): draws its panel's rows, then
// clears them for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    @Getter
    protected final PanelComponent panelComponent = new PanelComponent();

    @Getter
    @Setter
    private OverlayPosition position;

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
