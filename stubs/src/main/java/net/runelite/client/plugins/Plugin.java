// Stand-in for RuneLite's Plugin (the host is not served here): the base the client loads, a Guice
// module (its @Provides methods are installed) and a pf4j extension point.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint {
    @Override
    public void configure(Binder binder) {
    }

    public void startUp() throws Exception {
    }

    public void shutDown() throws Exception {
    }
}
