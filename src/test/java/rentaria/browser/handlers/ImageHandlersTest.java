/*
 * Decodes small images written to a temporary folder through each image content handler and checks
 * the size the toolkit draws them at. Each file is opened as a file URL connection and passed to
 * the handler's getContent. The returned producer is turned into an Image and wrapped in an
 * ImageIcon, which loads it fully so that its width and height can be read. The png handler is
 * tested under both settings of the shared Quirks.Sixlegs_Png flag.
 */
package rentaria.browser.handlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rentaria.browser.Quirks;
import rentaria.browser.handlers.content.image.png;
import rentaria.browser.handlers.content_sunhack.image.gif;
import rentaria.browser.handlers.content_sunhack.image.jpeg;
import rentaria.browser.handlers.content_sunhack.image.x_xbitmap;
import rentaria.browser.handlers.content_sunhack.image.x_xpixmap;
import sun.awt.image.URLImageSource;

public class ImageHandlersTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pngThroughSixlegs() throws IOException
    {
        assertArrayEquals(new int[] { 7, 5 }, size(content(new png(), image("png"))));
    }

    @Test(expected = IOException.class)
    public void pngThroughSixlegsRefusesOtherData() throws IOException
    {
        // Text under a .png name fails with an IOException rather than returning content.
        content(new png(), text("t.png", "no image"));
    }

    @Test
    public void pngThroughSunImageSource() throws IOException
    {
        // The flag is static and shared by every test, so the finally block restores the default
        // true whatever the assertions do.
        Quirks.Sixlegs_Png = false;
        try
        {
            Object content = content(new png(), image("png"));
            assertTrue(content instanceof URLImageSource);
            assertArrayEquals(new int[] { 7, 5 }, size(content));
        }
        finally
        {
            Quirks.Sixlegs_Png = true;
        }
    }

    @Test
    public void sunhackHandlers() throws IOException
    {
        assertArrayEquals(new int[] { 7, 5 }, size(content(new gif(), image("gif"))));
        assertArrayEquals(new int[] { 7, 5 }, size(content(new jpeg(), image("jpeg"))));
        // The XBM bits hold 9 pixels in two bytes a row, so 3 rows take the six bytes listed.
        File xbm = text("t.xbm", "#define t_width 9\n#define t_height 3\n"
            + "static char t_bits[] = {\n0x01,0x00,0xff,0x01,0x10,0x00};\n");
        assertArrayEquals(new int[] { 9, 3 }, size(content(new x_xbitmap(), xbm)));
        File xpm = text("t.xpm", "/* XPM */\nstatic char *t[] = {\"1 1 1 1\",\". c #000000\",\".\"};\n");
        // Only the producer type is checked for the one-pixel XPM, not its size.
        assertTrue(content(new x_xpixmap(), xpm) instanceof URLImageSource);
    }

    private File image(String format) throws IOException
    {
        File file = folder.newFile("t." + format);
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    private File text(String name, String text) throws IOException
    {
        return Files.writeString(folder.getRoot().toPath().resolve(name), text).toFile();
    }

    private static Object content(ContentHandler handler, File file) throws IOException
    {
        URLConnection connection = file.toURI().toURL().openConnection();
        return handler.getContent(connection);
    }

    private static int[] size(Object producer)
    {
        // A width below zero means the toolkit could not draw the producer's data.
        ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().createImage((ImageProducer) producer));
        return new int[] { icon.getIconWidth(), icon.getIconHeight() };
    }
}
