package app.init;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared holders for params, headers and listeners; the listener lists are copy-on-write, so they
 * can be iterated while other code adds to them.
 */
public final class Registry {
    public HashMap params = new HashMap();
    public HashMap headers = new HashMap();
    public final CopyOnWriteArrayList initListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList crashListeners = new CopyOnWriteArrayList();
    public CrashListener crashListener = null;
}
