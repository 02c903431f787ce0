package at.galvevio.android.meina1.app;

import java.io.Serializable;

/**
 * A user name and password, as entered or stored for the credentials login.
 */
public class Credentials implements Serializable {

    private final String username;

    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
