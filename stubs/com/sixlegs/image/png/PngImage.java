// Stands in for the Sixlegs PNG decoder, which no registry serves: decodes through javax.imageio.
package com.sixlegs.image.png;

import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * An image decoded from a stream, produced through the decoded image's own source.
 */
public class PngImage implements ImageProducer
{
    private final ImageProducer source;

    /**
     * Decodes the whole stream; a stream that is no image ends in an IOException.
     */
    public PngImage(InputStream in) throws IOException
    {
        BufferedImage image = ImageIO.read(in);
        if (image == null)
        {
            throw new IOException("Not an image");
        }
        source = image.getSource();
    }

    public void addConsumer(ImageConsumer ic)
    {
        source.addConsumer(ic);
    }

    public boolean isConsumer(ImageConsumer ic)
    {
        return source.isConsumer(ic);
    }

    public void removeConsumer(ImageConsumer ic)
    {
        source.removeConsumer(ic);
    }

    public void startProduction(ImageConsumer ic)
    {
        source.startProduction(ic);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic)
    {
        source.requestTopDownLeftRightResend(ic);
    }
}
