/*
 * Holds the result of a tariff lookup as two lists: the available tariffs with their charges, and
 * the forbidden ones. The constructor creates both lists empty, so addAvailable and addForbidden
 * work at once. The setters swap in the caller's list, and later adds modify that list.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class AvailableTariffsModel extends ServiceModel {
  private List<AvailableTariffModel> available;
  private List<ForbiddenTariffModel> forbidden;

  public AvailableTariffsModel() {
    super();
    available = new ArrayList<AvailableTariffModel>();
    forbidden = new ArrayList<ForbiddenTariffModel>();
  }

  public List<AvailableTariffModel> getAvailable() {
    return available;
  }

  public void setAvailable(List<AvailableTariffModel> _available) {
    available = _available;
  }

  public void addAvailable(AvailableTariffModel _available) {
    this.available.add(_available);
  }

  public List<ForbiddenTariffModel> getForbidden() {
    return forbidden;
  }

  public void setForbidden(List<ForbiddenTariffModel> _forbidden) {
    forbidden = _forbidden;
  }

  public void addForbidden(ForbiddenTariffModel _forbidden) {
    this.forbidden.add(_forbidden);
  }

}
