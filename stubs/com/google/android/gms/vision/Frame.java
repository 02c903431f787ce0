// Stand-in for Google Play services Vision (not served here): one camera image (NV21) handed to a detector.
package com.google.android.gms.vision;

public class Frame {
    private byte[] data;
    private int width;
    private int height;

    /** The image's bytes: width x height luminance values first (NV21), then the colour plane. */
    public byte[] getImageData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(byte[] data, int width, int height) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
