/*
 * Service payload describing a declaration checkbox: whether to show it, whether to preselect it,
 * and where the detailed information lives.
 */
package at.galvevio.android.meina1.mwc.service.gdpr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class ProposeDeclarationData extends ServiceData {
	
    /**
     * should the checkbox be displayed to the user
     */
    private Boolean checkboxShow;

    /**
     * preselect or not 
     */
    private Boolean checkboxChecked;

    /**
    * URL for Detailed information 
    **/
    private String infoUrl;

	/**
	 * Show and checked flags are Boolean wrappers, so null is possible and unboxing a null value
	 * throws a NullPointerException.
	 */
	public Boolean getCheckboxShow() {
		return checkboxShow;
	}

	public void setCheckboxShow(Boolean checkboxShow) {
		this.checkboxShow = checkboxShow;
	}

	public Boolean getCheckboxChecked() {
		return checkboxChecked;
	}

	public void setCheckboxChecked(Boolean checkboxChecked) {
		this.checkboxChecked = checkboxChecked;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}
}
