/*
 * Base class for a configured service entry. It holds the JWT, reason, status, URI and version
 * through plain getters and setters, and subclasses supply the service id. toString() prints all
 * of these, taking the id from getServiceId().
 */
package service;

import at.galvevio.android.meina1.mwc.core.response.Reason;
import at.galvevio.android.meina1.mwc.core.service.config.ServiceStatus;

import com.auth0.android.jwt.JWT;

public abstract class ConfiguredService {
    private JWT jwtToken;
    private Reason reason;
    private ServiceStatus status;
    private String uri;
    private String version;

    /**
     * Each subclass chooses the field that backs the id, which may be null until set.
     */
    public abstract String getServiceId();

    public JWT getJwtToken() { return jwtToken; }
    public Reason getReason() { return reason; }
    public ServiceStatus getStatus() { return status; }
    public String getUri() { return uri; }
    public String getVersion() { return version; }
    public void setJwtToken(JWT jwtToken) { this.jwtToken = jwtToken; }
    public void setReason(Reason reason) { this.reason = reason; }
    public void setStatus(ServiceStatus status) { this.status = status; }
    public void setUri(String uri) { this.uri = uri; }
    public void setVersion(String version) { this.version = version; }

    @Override
    public String toString() {
        // The label is a fixed literal rather than the runtime class name, and the JWT is printed
        // through its own toString().
        return "AbstractConfiguredService{" +
                "serviceId='" + getServiceId() + '\'' +
                ", version='" + version + '\'' +
                ", status=" + status +
                ", reason=" + reason +
                ", uri='" + uri + '\'' +
                ", jwt='" + jwtToken + '\'' +
                '}';
    }
}
