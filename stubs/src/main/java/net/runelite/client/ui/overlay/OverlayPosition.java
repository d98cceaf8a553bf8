// Stand-in for RuneLite's OverlayPosition (the host is not served here).
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
