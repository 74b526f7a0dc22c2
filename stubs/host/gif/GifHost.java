// Stand-in for the GIF library's native decoder on this host: the JDK's GIF reader decodes the frames.
package gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * android-gif-drawable decodes in a native library that has no build for this host; its handle
 * class loads it and keeps the decoder's state. This shadow (robolectric.properties) stands in for
 * that handle: the JDK's GIF reader decodes every frame, drawn over the ones before it at its
 * place, and each renderFrame puts the next one into the drawable's bitmap and answers its delay.
 * GifDrawable itself runs as it is.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifHost {
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width, height, next;
    private boolean recycled;

    /** Loads no native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        try (InputStream in = afd.createInputStream()) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(in));
            Element screen = first(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            width = number(screen, "logicalScreenWidth");
            height = number(screen, "logicalScreenHeight");
            BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < reader.getNumImages(true); i++) {
                Node metadata = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Element place = first(metadata, "ImageDescriptor"), control = first(metadata, "GraphicControlExtension");
                canvas.getGraphics().drawImage(reader.read(i), number(place, "imageLeftPosition"), number(place, "imageTopPosition"), null);
                frames.add(canvas.getRGB(0, 0, width, height, null, 0, width));
                // The delay is given in hundredths of a second.
                delays.add(control == null ? 0 : number(control, "delayTime") * 10);
            }
        } finally {
            afd.close();
        }
    }

    private static Element first(Node tree, String name) {
        NodeList found = ((IIOMetadataNode) tree).getElementsByTagName(name);
        return found.getLength() == 0 ? null : (Element) found.item(0);
    }

    private static int number(Element element, String attribute) {
        return Integer.parseInt(element.getAttribute(attribute));
    }

    /** Draws the next frame; answers the milliseconds until the one after it, or -1 for a still image. */
    @Implementation
    protected long renderFrame(Bitmap bitmap) {
        bitmap.setPixels(frames.get(next), 0, width, 0, 0, width, height);
        long delay = frames.size() > 1 ? delays.get(next) : -1;
        next = (next + 1) % frames.size();
        return delay;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected int getNumberOfFrames() {
        return frames.size();
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    @Implementation
    protected void recycle() {
        frames.clear();
        recycled = true;
    }

    @Implementation
    protected boolean isRecycled() {
        return recycled;
    }
}
