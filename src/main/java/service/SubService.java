/*
 * Service entry whose id is its own subServiceId field, null until set.
 */
package service;

public class SubService extends ConfiguredService {
    private String subServiceId;

    @Override
    public String getServiceId() {
        return subServiceId;
    }

    public void setSubServiceId(String subServiceId) {
        this.subServiceId = subServiceId;
    }
}
