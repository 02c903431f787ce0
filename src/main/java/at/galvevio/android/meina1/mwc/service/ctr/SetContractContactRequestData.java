/*
 * Request payload for setting a contract's contact details: an email string plus four PhoneNumber
 * values for fax, mobile, day and night phone. Every field starts null, and each setter keeps the
 * reference it receives.
 */
package at.galvevio.android.meina1.mwc.service.ctr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetContractContactRequestData extends ServiceData {

	/**
	 * Only the email is a plain String, and no format check is done on it here.
	 */
	private String email;
    private PhoneNumber fax;
    private PhoneNumber mobile;
    private PhoneNumber phoneDay;
    private PhoneNumber phoneNight;
    
    public String getEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public PhoneNumber getFax() {
        return fax;
    }
    
    public void setFax(PhoneNumber fax) {
        this.fax = fax;
    }
    
    public PhoneNumber getMobile() {
        return mobile;
    }
    
    public void setMobile(PhoneNumber mobile) {
        this.mobile = mobile;
    }
    
    public PhoneNumber getPhoneDay() {
        return phoneDay;
    }
    
    public void setPhoneDay(PhoneNumber phoneDay) {
        this.phoneDay = phoneDay;
    }
    
    public PhoneNumber getPhoneNight() {
        return phoneNight;
    }
    
    public void setPhoneNight(PhoneNumber phoneNight) {
        this.phoneNight = phoneNight;
    }
    
}
