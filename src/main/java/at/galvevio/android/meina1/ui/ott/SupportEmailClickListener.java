/*
 * Starts an email to a support address when a view is clicked. The subject comes from the
 * eid_email_subject remote config template, with {BVK} replaced by the current subscriber's
 * account identifier. The ACTION_SENDTO intent is launched only if some activity resolves it;
 * otherwise a short toast is shown. Analytics is reached afterwards in both cases.
 */
package at.galvevio.android.meina1.ui.ott;

import at.galvevio.android.meina1.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import analytics2.AnalyticsHelper;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import billableuser.BillableUserSubscriber;

import subscriber.Subscriber;

import kotlin.text.StringsKt;

public final class SupportEmailClickListener implements View.OnClickListener {
   public final EidDamageCaseFragment fragment;
   public final String email;

   public SupportEmailClickListener(EidDamageCaseFragment fragment, String email) {
      this.fragment = fragment;
      this.email = email;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.getMeinA1RemoteConfig().getClass();
      String subject = MeinA1RemoteConfig.getString("eid_email_subject");
      Subscriber subscriber = this.fragment.getSubscriberContext().getCurrentSubscriber();
      String accountId = null;
      BillableUserSubscriber billableUser;
      if (subscriber instanceof BillableUserSubscriber) {
         billableUser = (BillableUserSubscriber) subscriber;
      } else {
         billableUser = null;
      }

      // Only a BillableUserSubscriber supplies an account identifier; any other subscriber type,
      // or a null subscriber, leaves the id null.
      if (billableUser != null) {
         accountId = billableUser.getAccountIdentifier();
      }

      // A missing id becomes an empty string, so replace always receives a non-null value and the
      // placeholder is simply removed from the subject.
      if (accountId == null) {
         accountId = "";
      }

      // Fill the subscriber's account id into the subject template
      subject = StringsKt.replace(subject, "{BVK}", accountId, false);
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      // The bare mailto URI limits ACTION_SENDTO to email apps, while recipient and subject travel
      // as extras; EXTRA_EMAIL must be a String array.
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.email});
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
         this.fragment.startActivity(intent);
      } else {
         Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.support_email_022d), Toast.LENGTH_SHORT).show();
      }

      EidDamageCaseFragment fragment = this.fragment;
      AnalyticsHelper analytics = fragment.getAnalytics();
      boolean isListItem = view instanceof ListItemView;
      analytics.getClass();
   }
}
