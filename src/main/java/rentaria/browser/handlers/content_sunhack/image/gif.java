/*
 * Handler for image/gif that returns a URLImageSource reading from the connection, leaving
 * decoding to AWT.
 */
package rentaria.browser.handlers.content_sunhack.image;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

import sun.awt.image.URLImageSource;

public class gif extends ContentHandler
{
    public gif() { }

    public Object getContent(URLConnection connection) throws IOException
    {
        return new URLImageSource(connection);
    }
}
