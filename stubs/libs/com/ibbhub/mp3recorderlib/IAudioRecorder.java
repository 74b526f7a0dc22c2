// Stand-in for mp3recorderlib's IAudioRecorder: a recorder that writes an MP3 file.
package com.ibbhub.mp3recorderlib;

public interface IAudioRecorder {
    void start(String path);

    void stop();

    void onPause();

    void onResume();
}
