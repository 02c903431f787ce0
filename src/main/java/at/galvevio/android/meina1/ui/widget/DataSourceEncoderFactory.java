/*
 * Encoder factory that gives every Glide DataSource the same DefaultEncoder, built with true.
 */
package at.galvevio.android.meina1.ui.widget;

import com.bumptech.glide.load.DataSource;

import encoding.DefaultEncoder;
import encoding.Encoder;
import encoding.EncoderFactory;

public final class DataSourceEncoderFactory implements EncoderFactory {
    public final DefaultEncoder sharedEncoder = new DefaultEncoder(true);

    public DataSourceEncoderFactory() {
    }

    @Override
    public final Encoder create(DataSource dataSource) {
        // The dataSource argument is ignored, so each call returns this factory's single instance.
        return sharedEncoder;
    }
}
