/*
 * Service entry with its own id and a list of sub-services, which starts as an empty mutable list.
 */
package service;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroup extends ConfiguredService {
    private String serviceId;
    private List<SubService> subServices;

    public ServiceGroup() {
        subServices = new ArrayList<>();
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    public List<SubService> getSubServices() {
        return subServices;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubServices(List<SubService> subServices) {
        // Replaces the list reference itself, so passing null makes getSubServices() return null.
        this.subServices = subServices;
    }
}
