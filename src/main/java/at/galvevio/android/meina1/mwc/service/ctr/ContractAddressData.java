/*
 * Service data that bundles a contract's number, its start value and two addresses, one for the
 * contract and one for billing. Each field is a plain reference that stays null until its setter
 * runs.
 */
package at.galvevio.android.meina1.mwc.service.ctr;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.AddressData;

public class ContractAddressData extends ServiceData {

    private String contractNo;
    /**
     * Kept as a String exactly as given; nothing here parses or checks its format.
     */
    private String contractStart;
    private AddressData contractAddress;
    private AddressData billingAddress;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractStart() {
        return contractStart;
    }

    public void setContractStart(String contractStart) {
        this.contractStart = contractStart;
    }

    public AddressData getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(AddressData contractAddress) {
        this.contractAddress = contractAddress;
    }

    public AddressData getBillingAddress() {
        return billingAddress;
    }

    /**
     * Stores the reference itself, so the same AddressData instance may serve as both the contract
     * and the billing address.
     */
    public void setBillingAddress(AddressData billingAddress) {
        this.billingAddress = billingAddress;
    }


}
