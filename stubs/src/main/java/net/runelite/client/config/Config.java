// Stand-in for RuneLite's Config (the host is not served here): the base of a plugin's config interface.
package net.runelite.client.config;

public interface Config {
}
