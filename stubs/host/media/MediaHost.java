// Stand-in for the host's media metadata reader on this host: an MP3 file's duration is counted from its frames.
package media;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The device reads a media file's metadata in native code that this host lacks, so the reader
 * answers nothing. This shadow (robolectric.properties) answers an MP3 file's duration from its
 * MPEG audio Layer III frames: each frame header gives its length and sample count. Everything
 * else answers as Robolectric's own reader does.
 */
@Implements(MediaMetadataRetriever.class)
public class MediaHost extends ShadowMediaMetadataRetriever {
    /** Layer III bit rates in kbit/s by index, for MPEG-1 and for MPEG-2 and 2.5. */
    private static final int[][] BIT_RATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private String path;

    @Override
    @Implementation
    protected void setDataSource(String path) {
        this.path = path;
        super.setDataSource(path);
    }

    @Override
    @Implementation
    protected String extractMetadata(int keyCode) {
        String value = super.extractMetadata(keyCode);
        if (value != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) return value;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long ms = mp3Duration(file);
            return ms < 0 ? null : String.valueOf(ms);
        } catch (IOException e) {
            return null;
        }
    }

    /** Milliseconds of the frames from the start (after an ID3v2 tag), or -1 when the file starts with no frame. */
    private static long mp3Duration(RandomAccessFile file) throws IOException {
        byte[] head = new byte[10];
        long at = 0;
        if (file.read(head) == 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            at = 10 + ((head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | head[9] & 0x7F);
        }
        double seconds = 0;
        while (true) {
            file.seek(at);
            if (file.read(head, 0, 4) < 4 || (head[0] & 0xFF) != 0xFF || (head[1] & 0xE0) != 0xE0) break;
            int version = head[1] >> 3 & 3, layer = head[1] >> 1 & 3, rate = head[2] >> 4 & 15, sampling = head[2] >> 2 & 3;
            // version 3 is MPEG-1, 2 MPEG-2, 0 MPEG-2.5; layer 1 is Layer III
            if (version == 1 || layer != 1 || rate == 0 || rate == 15 || sampling == 3) break;
            boolean mpeg1 = version == 3;
            int sampleRate = SAMPLE_RATES[sampling] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int samples = mpeg1 ? 1152 : 576;
            at += samples / 8 * BIT_RATES[mpeg1 ? 0 : 1][rate] * 1000 / sampleRate + (head[2] >> 1 & 1);
            seconds += (double) samples / sampleRate;
        }
        return seconds == 0 ? -1 : Math.round(seconds * 1000);
    }
}
