package at.galvevio.android.meina1.mwc.service.call;

/**
 * The SIP (VoIP) device of a multiring group; address is its SIP address.
 */
public class MultiringSipDeviceData extends MultiringDeviceData {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
