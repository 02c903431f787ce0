/*
 * Sets imageLoader from ImageLoader.getInstance_ before calling the base onCreate, so the base
 * class already holds it during its own creation.
 */
package at.galvevio.android.meina1.schedule;

import at.galvevio.android.meina1.util.ImageLoader;

public final class ImageLoaderJobService_
    extends ImageLoaderJobServiceBase
{


    @Override
    public void onCreate() {
        initImageLoader();
        super.onCreate();
    }

    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance_(this);
    }

}
