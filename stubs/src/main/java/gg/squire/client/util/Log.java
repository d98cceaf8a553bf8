// Stand-in for the Squire framework's Log (the host is not served here).
package gg.squire.client.util;

import org.slf4j.LoggerFactory;

public class Log {
    public static void debug(String message) {
        LoggerFactory.getLogger(Log.class).debug(message);
    }
}
