/*
 * Binds the terms layout. inflate builds the tree from R.layout.terms_and_conditions and passes
 * its root to bind, which finds the text, link and privacy views by id and wraps them with the
 * root in a binding whose fields are never null. The two shorter inflate overloads forward to the
 * full one with attachToParent false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TypefaceLinkView termsLink;

  @NonNull
  public final TextView agbDataPrivacy;

  public TermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull TextView termsText, @NonNull TypefaceLinkView termsLink, @NonNull TextView agbDataPrivacy) {
    this.rootView = rootView;
    this.termsText = termsText;
    this.termsLink = termsLink;
    this.agbDataPrivacy = agbDataPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; inflating with attach true
    // would return the parent instead of the layout root, and bind casts that root to
    // LinearLayout.
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // missing view; e.g. if termsLink is absent, the message names terms_link's resource and
    // agb_data_privacy is never looked up.
    missingId: {
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TypefaceLinkView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.agb_data_privacy;
      TextView agbDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agbDataPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TermsAndConditionsBinding((LinearLayout) rootView, termsText, termsLink, agbDataPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
