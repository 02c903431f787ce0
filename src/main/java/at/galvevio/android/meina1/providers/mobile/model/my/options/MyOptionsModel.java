package at.galvevio.android.meina1.providers.mobile.model.my.options;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Container object representing the response model for a MyOptions request via MWC. It holds abstracted
 * {@link MyOptionModel}s in a list.
 */
public class MyOptionsModel extends ServiceModel {

	private String totalAmountFormatted;
	/**
	 * Starts as an empty ArrayList so addMyOption works without first calling setMyOptions.
	 */
	private List<MyOptionModel> myOptions = new ArrayList<>();

	public String getTotalAmountFormatted() {
		return totalAmountFormatted;
	}

	public void setTotalAmountFormatted(String totalAmountFormatted) {
		this.totalAmountFormatted = totalAmountFormatted;
	}

	/**
	 * Returns the live list, so callers that modify it change this model.
	 */
	public List<MyOptionModel> getMyOptions() {
		return myOptions;
	}

	/**
	 * Replaces the list reference itself. After a null, addMyOption throws NullPointerException.
	 * After an unmodifiable list, it throws UnsupportedOperationException.
	 */
	public void setMyOptions(List<MyOptionModel> myOptions) {
		this.myOptions = myOptions;
	}

	/**
	 * Adds an option to the list of options.
	 *
	 * @param myOption the option to add to the list.
	 */
	public void addMyOption(MyOptionModel myOption) {
		myOptions.add(myOption);
	}

}
