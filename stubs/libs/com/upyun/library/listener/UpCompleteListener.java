// Stand-in for the UpYun Android SDK's UpCompleteListener: the upload's end, called on the main thread.
package com.upyun.library.listener;

public interface UpCompleteListener {
    /** result is the server's JSON reply on success, else a line saying what failed. */
    void onComplete(boolean isSuccess, String result);
}
