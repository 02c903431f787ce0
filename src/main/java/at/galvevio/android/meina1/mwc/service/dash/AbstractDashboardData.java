/*
 * Base dashboard payload holding an ordered list of MobilboxCard elements that starts empty and
 * grows through addElement.
 */
package at.galvevio.android.meina1.mwc.service.dash;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class AbstractDashboardData extends ServiceData {

	private List<MobilboxCard> elements = new ArrayList<MobilboxCard>();

	public List<MobilboxCard> getElements() {
		return elements;
	}

	public void addElement(MobilboxCard element) {
		this.elements.add(element);
	}

	/**
	 * Replaces the live list. After setElements(null), addElement throws NullPointerException, and
	 * after any other call later additions go into the caller's list.
	 */
	public void setElements(List<MobilboxCard> elements) {
		this.elements = elements;
	}

}
