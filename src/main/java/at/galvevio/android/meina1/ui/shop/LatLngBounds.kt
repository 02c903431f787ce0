/*
 * Subclasses the HMS maps LatLngBounds, passing both corners straight through.
 */
package at.galvevio.android.meina1.ui.shop

class LatLngBounds(southwest: LatLng, northeast: LatLng) : com.huawei.hms.maps.model.LatLngBounds(southwest, northeast)
