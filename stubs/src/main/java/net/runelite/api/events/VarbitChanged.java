// Stand-in for RuneLite's VarbitChanged event (the host is not served here).
package net.runelite.api.events;

public class VarbitChanged {
}
