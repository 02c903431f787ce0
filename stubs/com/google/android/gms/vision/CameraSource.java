// Stand-in for Google Play services Vision (not served here): the camera feed of a detector. It opens the
// device camera (android.hardware.Camera) on the preview surface and hands every preview frame (NV21) to the
// detector, which passes what it finds to its processor.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    private Detector<?> detector;
    private float requestedFps = 30.0f;
    private boolean autoFocus;
    private Camera camera;

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        synchronized (this) {
            if (camera != null) {
                return this;
            }
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            // Only the frame rate is set, so the preview size stays the camera's default; the
            // library picks a size near its requested one.
            parameters.setPreviewFrameRate(Math.round(requestedFps));
            if (autoFocus) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            // Frames are detected here on the camera's callback thread, none dropped, unlike the
            // library, which hands only the newest frame to its own processing thread.
            camera.setPreviewCallback((data, source) -> {
                Camera.Size size = source.getParameters().getPreviewSize();
                detector.receiveFrame(new Frame.Builder().setImageData(data, size.width, size.height).build());
            });
            camera.startPreview();
        }
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        if (detector != null) {
            detector.release();
        }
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
