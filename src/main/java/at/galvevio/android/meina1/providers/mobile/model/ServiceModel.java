/*
 * Empty Serializable base type that the models extend; it holds no state itself.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    public ServiceModel() {
    }

}
