// Stand-in for the UpYun Android SDK's UpProgressListener: bytes sent so far, called on the main thread.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
