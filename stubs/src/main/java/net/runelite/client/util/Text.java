// Stand-in for RuneLite's Text (the host is not served here).
package net.runelite.client.util;

public class Text {
    public static String removeTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
