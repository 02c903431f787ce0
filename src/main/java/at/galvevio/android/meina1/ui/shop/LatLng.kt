/*
 * Lets shop code build HMS map points under an unqualified LatLng name.
 */
package at.galvevio.android.meina1.ui.shop

class LatLng(latitude: Double, longitude: Double) : com.huawei.hms.maps.model.LatLng(latitude, longitude)
