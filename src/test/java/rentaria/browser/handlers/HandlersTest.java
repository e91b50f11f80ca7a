/*
 * Checks that Handlers.setup appends the two handler package prefixes to java.content.handler.pkgs
 * on its first call and leaves the property alone on a later one.
 */
package rentaria.browser.handlers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HandlersTest
{
    /**
     * Setup runs once a JVM, so both calls stand in one test.
     */
    @Test
    public void setupAppendsPackagesOnce()
    {
        System.setProperty("java.content.handler.pkgs", "a.b");
        Handlers.setup();
        assertEquals("a.b|rentaria.browser.handlers.content_sunhack|rentaria.browser.handlers.content",
            System.getProperty("java.content.handler.pkgs"));

        // The reset value shows whether the second setup appends again.
        System.setProperty("java.content.handler.pkgs", "c.d");
        Handlers.setup();
        assertEquals("c.d", System.getProperty("java.content.handler.pkgs"));
    }
}
