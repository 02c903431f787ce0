// Stand-in for Google Play services Vision (not served here): the camera feed of a detector. No camera is
// opened here; frames reach the detector through Detector.receiveFrame.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    private Context context;
    private Detector<?> detector;
    private float requestedFps = 30.0f;
    private boolean autoFocus;
    private SurfaceHolder surface;

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surface = holder;
        return this;
    }

    public boolean isStarted() {
        return surface != null;
    }

    public void stop() {
        surface = null;
    }

    public void release() {
        stop();
        if (detector != null) {
            detector.release();
        }
    }

    public float getRequestedFps() {
        return requestedFps;
    }

    public static class Builder {
        private final CameraSource source = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            source.context = context;
            source.detector = detector;
        }

        public Builder setRequestedFps(float fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            source.requestedFps = fps;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            source.autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
