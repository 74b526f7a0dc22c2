/*
 * Holds an upload percentage; done() treats 100 or more as finished.
 */
package com.raltevia.core.http.okhttp.upload;

public class Progress {

    public int progress;

    public boolean done() {
        return progress >= 100;
    }
}
