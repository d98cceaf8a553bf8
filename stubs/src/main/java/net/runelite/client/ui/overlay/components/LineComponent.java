// Stand-in for RuneLite's LineComponent (the host is not served here): a row with a left and a right text.
package net.runelite.client.ui.overlay.components;

import com.google.common.base.Strings;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public String render(Graphics2D graphics, int y, int width) {
        String leftShown = Strings.nullToEmpty(left);
        String rightShown = Strings.nullToEmpty(right);
        graphics.setColor(Color.WHITE);
        graphics.drawString(leftShown, 4, y);
        graphics.drawString(rightShown, width - 4 - graphics.getFontMetrics().stringWidth(rightShown), y);
        return leftShown + " | " + rightShown;
    }
}
