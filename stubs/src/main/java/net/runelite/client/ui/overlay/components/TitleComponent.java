// Stand-in for RuneLite's TitleComponent (the host is not served here): a centred title row.
package net.runelite.client.ui.overlay.components;

import com.google.common.base.Strings;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    @Builder.Default
    private final Color color = Color.WHITE;

    @Override
    public String render(Graphics2D graphics, int y, int width) {
        String shown = Strings.nullToEmpty(text);
        graphics.setColor(color);
        graphics.drawString(shown, (width - graphics.getFontMetrics().stringWidth(shown)) / 2, y);
        return shown;
    }
}
