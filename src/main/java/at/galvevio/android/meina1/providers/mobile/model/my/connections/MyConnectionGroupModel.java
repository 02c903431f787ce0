/*
 * Groups connection elements under a name, with a FreeUnitCategory sub-category and a total amount
 * kept both as a BigDecimal and as a ready-formatted string. The two amount fields are set
 * independently, and this class never derives one from the other.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.connections;



import at.galvevio.android.meina1.mwc.service.dash.FreeUnitCategory;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyConnectionGroupModel extends ServiceModel {

    private BigDecimal amount;

    private String amountFormatted;

    /**
     * Starts empty so addElement works at once. setElements replaces it with the caller's list
     * itself, and after a null is set there addElement throws NullPointerException.
     */
    private List<MyConnectionElement> elements = new ArrayList<MyConnectionElement>();

    private String name;

    private FreeUnitCategory subCategory;

    public void addElement(MyConnectionElement element) {
        elements.add(element);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public List<MyConnectionElement> getElements() {
        return elements;
    }

    public String getName() {
        return name;
    }

    public FreeUnitCategory getSubCategory() {
        return subCategory;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public void setElements(List<MyConnectionElement> elements) {
        this.elements = elements;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategory(FreeUnitCategory subCategory) {
        this.subCategory = subCategory;
    }

}
