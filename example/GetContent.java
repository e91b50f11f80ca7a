import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;

import rentaria.browser.handlers.Handlers;

/**
 * Does the host's part: registers the handlers, then gets the content of each URL argument
 * through the handler that URLConnection would find for its content type.
 */
public class GetContent
{
    public static void main(String[] args) throws Exception
    {
        // The handler lookup below reads the package list that setup extends, so setup must run
        // before the loop.
        Handlers.setup();
        for (String arg : args)
        {
            URLConnection connection = new URL(arg).openConnection();
            String type = connection.getContentType();
            ContentHandler handler = handlerFor(type);
            if (handler == null)
            {
                System.out.println(arg + " " + type + ": no handler");
                continue;
            }
            String result;
            // Only IOException is caught; any other failure from a handler ends main.
            try
            {
                result = describe(handler.getContent(connection));
            }
            catch (IOException ioe)
            {
                result = ioe.getMessage();
            }
            System.out.println(arg + " " + type + " " + handler.getClass().getName() + ": " + result);
        }
    }

    /**
     * Looks for the type's class under each prefix of java.content.handler.pkgs, in their order.
     */
    static ContentHandler handlerFor(String type) throws Exception
    {
        StringBuilder name = new StringBuilder();
        // A null content type becomes "null", and parameters after ';' are dropped. '/' becomes
        // '.' and other non-alphanumerics become '_', so "image/x-xbitmap; q=1" gives
        // "image.x_xbitmap".
        for (char c : String.valueOf(type).split(";")[0].trim().toLowerCase().toCharArray())
        {
            name.append(c == '/' ? '.' : Character.isLetterOrDigit(c) ? c : '_');
        }
        // An unset property gives null here, and split then throws. The bar is escaped because
        // split takes a regex.
        for (String prefix : System.getProperty("java.content.handler.pkgs").split("\\|"))
        {
            try
            {
                // The first prefix holding the class wins. Only a missing class moves on to the
                // next prefix.
                return (ContentHandler) Class.forName(prefix + "." + name).getConstructor().newInstance();
            }
            catch (ClassNotFoundException _ignored) { }
        }
        return null;
    }

    /**
     * An image's size once drawn, or what else came back.
     */
    static String describe(Object content)
    {
        if (!(content instanceof ImageProducer))
        {
            return String.valueOf(content);
        }
        ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().createImage((ImageProducer) content));
        // ImageIcon waits for the image to load and reports width -1 when decoding failed.
        return icon.getIconWidth() < 0 ? "could not be drawn" : icon.getIconWidth() + " x " + icon.getIconHeight();
    }
}
