/*
 * Mutable list of service groups. addService appends to whichever list setServices last installed.
 */
package service;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistry {
    private List<ServiceGroup> services;

    public ServiceRegistry() {
        services = new ArrayList<>();
    }

    public void addService(ServiceGroup service) {
        // Throws NullPointerException if setServices was given null.
        services.add(service);
    }

    public List<ServiceGroup> getServices() {
        return services;
    }

    public void setServices(List<ServiceGroup> services) {
        this.services = services;
    }
}
