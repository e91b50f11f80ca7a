/*
 * Turns an image/png connection body into an image object. When Quirks.Sixlegs_Png is set, the
 * Sixlegs library decodes the opened stream. Otherwise a sun.awt.image.URLImageSource is built by
 * reflection, so this file needs no compile-time link to it. If that reflection fails, the stream
 * is closed and null is returned.
 */
package rentaria.browser.handlers.content.image;

import com.sixlegs.image.png.PngImage;

import rentaria.browser.Quirks;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.ContentHandler;
import java.net.URLConnection;

public class png extends ContentHandler
{
    public png() { }

    public Object getContent(URLConnection connection) throws IOException
    {
        InputStream in = connection.getInputStream();
        if (Quirks.Sixlegs_Png)
        {
            // Decode with the Sixlegs PNG library.
            return new PngImage(in);
        }
        else
        {
            try
            {
                // Fall back to Sun's image source, looked up reflectively.
                Class imageSourceClass = Class.forName("sun.awt.image.URLImageSource");
                Constructor c = imageSourceClass.getConstructor(new Class[] { URLConnection.class });
                return c.newInstance(new Object[] {connection});
            }
            catch (Exception _ignored)
            {
                in.close();
            }
        }
        return null;
    }
}
