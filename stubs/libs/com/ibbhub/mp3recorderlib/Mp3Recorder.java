// Stand-in for mp3recorderlib's Mp3Recorder: no microphone here; stop writes a silent MP3 as long as the recording ran.
package com.ibbhub.mp3recorderlib;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Mp3Recorder implements IAudioRecorder {

    // One MPEG-1 Layer III frame, 32 kbit/s, 44.1 kHz, mono: 104 bytes for 1152 samples; zero side
    // information and main data decode as silence.
    private static final int FRAME_BYTES = 104;
    private static final double FRAME_MS = 1152 * 1000.0 / 44100;

    private String path;
    private long recordedMs;
    private long resumedAt = -1;

    @Override
    public void start(String path) {
        this.path = path;
        recordedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        if (resumedAt < 0) return;
        recordedMs += SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = -1;
    }

    @Override
    public void onResume() {
        if (path != null && resumedAt < 0) resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        if (path == null) return;
        onPause();
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC4;
        long frames = Math.max(1, Math.round(recordedMs / FRAME_MS));
        try (OutputStream out = new FileOutputStream(path)) {
            for (long i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            // the caller finds no file and reports the failure
        }
        path = null;
    }
}
