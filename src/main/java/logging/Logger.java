/*
 * A single shared logger that sends debug messages to android.util.Log; tag returns the name
 * unchanged.
 */
package logging;

import android.util.Log;

/**
 * Writes the app's debug messages to android.util.Log.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return name;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
