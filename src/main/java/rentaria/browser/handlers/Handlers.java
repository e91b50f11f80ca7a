/*
 * Adds this program's content-handler package prefixes to the java.content.handler.pkgs system
 * property, which the JDK searches when it turns a URL connection's body into an object. The work
 * runs once per JVM, and each prefix is appended after any value already present. The Sun-based
 * prefix is added only when sun.awt.image.URLImageSource can be loaded, and the general prefix is
 * always added last.
 */
package rentaria.browser.handlers;

import java.util.Properties;

public final class Handlers
{
    private static final String SUN_CONTENT_HANDLERS = "rentaria.browser.handlers.content_sunhack";
    private static final String CONTENT_HANDLERS = "rentaria.browser.handlers.content";
    private static final String CONTENT_HANDLER_KEY = "java.content.handler.pkgs";

    private Handlers() { }

    /**
     * Guarded by the synchronized setup; it is set before any work, so every later call returns at
     * once.
     */
    private static boolean doneSetup; // protected by Class lock.

    public static final synchronized void setup()
    {
        if (!doneSetup)
        {
            doneSetup = true;
            // Set up the Content Handlers
            StringBuffer sb = new StringBuffer();

            Properties p = System.getProperties();

            String existing = p.getProperty(CONTENT_HANDLER_KEY);

            if (existing != null)
            {
                sb.append(existing);
            }

            try
            {
                // Only checks that the class can be loaded; if it cannot, the exception skips
                // adding the Sun prefix.
                Class.forName("sun.awt.image.URLImageSource");
                if (sb.length() > 0)
                {
                    sb.append('|');
                }
                sb.append(SUN_CONTENT_HANDLERS);
            }
            catch (Exception _ignored) { }

            // Entries are joined with '|', e.g. "a.b|rentaria...content_sunhack|rentaria...content".
            if (sb.length() > 0)
            {
                sb.append('|');
            }
            sb.append(CONTENT_HANDLERS);

            p.put(CONTENT_HANDLER_KEY, sb.toString());

            System.setProperties(p);
        }
    }
}
