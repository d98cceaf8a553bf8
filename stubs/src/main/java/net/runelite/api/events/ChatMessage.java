// Stand-in for RuneLite's ChatMessage event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
    String message;
}
