// Stand-in for RuneLite's Skill (the host is not served here).
package net.runelite.api;

/**
 * RuneLite's Skill lists every skill; this stub has only AGILITY.
 */
public enum Skill {
    AGILITY
}
