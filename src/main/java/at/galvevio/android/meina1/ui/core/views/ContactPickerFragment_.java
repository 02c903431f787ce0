/*
 * Extends ContactPickerFragment so that onCreate loads its message strings and helper singletons.
 * onCreateView falls back to inflating fragment_contact_picker, and onViewCreated looks up the
 * search button, the number field and its layout before calling initViews. View references are
 * cleared in onDestroyView. Contact, error and state callbacks reach the base class only while an
 * activity is attached, and state changes are also posted to the UI thread.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.ContactLookup;
import at.galvevio.android.meina1.util.FormatValidator;

import com.google.android.material.textfield.TextInputLayout;

import org.androidannotations.api.UiThreadExecutor;

public final class ContactPickerFragment_
  extends ContactPickerFragment
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Non-null only between onCreateView and onDestroyView. Outside that window internalFindViewById
   * returns null.
   */
  private View contentView_;
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper_);
    initResources(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class may supply its own view, and the layout is inflated only when it returns
    // null. attachToRoot is false because the fragment system adds the returned view to container
    // itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_contact_picker, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view fields drops references to the old hierarchy while the fragment object
    // itself lives on.
    contentView_ = null;
    searchButton = null;
    numberField = null;
    numberLayout = null;
  }

  private void initResources(Bundle savedInstanceState) {
    // getActivity is dereferenced directly, so this relies on the fragment being attached, which
    // holds during onCreate.
    Resources resources_ = getActivity().getResources();
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    invalidContactMessage = resources_.getString(R.string.view_contact_picker_invalid_contact);
    chooseContactMessage = resources_.getString(R.string.view_contact_picker_choose_contact);
    permissionRequiredMessage = resources_.getString(R.string.view_contact_picker_permission_required);
    invalidNumberError = resources_.getString(R.string.error_call_forwarding_invalid_number);
    internationalNumberError = resources_.getString(R.string.error_call_forwarding_international_number);
    invalidNumberDetail = resources_.getString(R.string.error_call_forwarding_invalid_number_detail);
    internationalNumberDetail = resources_.getString(R.string.error_call_forwarding_international_number_detail);
    noContactMessage = resources_.getString(R.string.edit_device_no_contact);
    contactLookup = ContactLookup.getInstance(getActivity());
    phoneHelper = at.galvevio.android.meina1.util.PhoneHelper.getInstance(getActivity());
    formatValidator = FormatValidator.getInstance(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    annotationHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    searchButton = ((ImageButton) hasViews.internalFindViewById(R.id.view_contact_picker_contact_search));
    numberField = ((EditText) hasViews.internalFindViewById(R.id.view_contact_picker_contact_number));
    numberLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.view_contact_picker_contact_number_layout));
    initViews();
  }

  @Override
  protected void onContactNumber(final String number) {
    // getActivity is null once the fragment is detached, and then the call is dropped, so a late
    // contact or error result is ignored.
    if (getActivity()!= null) {
      super.onContactNumber(number);
    }
  }

  @Override
  protected void onNumberError(final String number) {
    if (getActivity()!= null) {
      super.onNumberError(number);
    }
  }

  @Override
  protected void onStateChanged(final int order) {
    // The attachment check runs inside the posted task rather than before posting, because the
    // fragment can detach in the meantime.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        if (ContactPickerFragment_.this.getActivity()!= null) {
          ContactPickerFragment_.super.onStateChanged(order);
        }
      }

    }
    , 0);
  }

}
