/*
 * Typed front over BatchModel for four mailbox results: announcements, call forwarding, greetings
 * and notifications. Each has a model setter, an exception setter and a getter that rethrows a
 * stored failure. Announcements and notifications use private constant keys, while forwarding and
 * greetings use string literals. An equals overload compares three of these results.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxAnnouncementsModel;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxGreetingsModel;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxNotificationModel;

public class MobilboxBatchModel extends BatchModel {

	private static final String ANNOUNCEMENTS_DUMMY_KEY = "ANNOUNCEMENTS_DUMMY_KEY";
	private static final String NOTIFICATION_MODEL_DUMMY_KEY = "NOTIFICATION_MODEL_DUMMY_KEY";

	public void setAnnouncements(MobilboxAnnouncementsModel model) {
		setModel(ANNOUNCEMENTS_DUMMY_KEY, model);
	}

	public void setForwarding(CallForwardingModel model) {
		setModel("CALLHLR-FWD", model);
	}

	public void setGreetings(MobilboxGreetingsModel model) {
		setModel("MBX-GRE", model);
	}

	public void setNotifications(MobilboxNotificationModel model) {
		setModel(NOTIFICATION_MODEL_DUMMY_KEY, model);
	}

	public void setAnnouncements(MiddlewareException exception) {
		setException(ANNOUNCEMENTS_DUMMY_KEY, exception);
	}

	public void setForwarding(MiddlewareException exception) {
		setException("CALLHLR-FWD", exception);
	}

	public void setGreetings(MiddlewareException exception) {
		setException("MBX-GRE", exception);
	}

	public void setNotifications(MiddlewareException exception) {
		setException(NOTIFICATION_MODEL_DUMMY_KEY, exception);
	}

	/**
	 * Takes a MobilboxBatchModel rather than Object, so it is chosen only when the static argument
	 * type matches; equals(Object) and hashCode stay inherited.
	 */
	public boolean equals(MobilboxBatchModel model) {
		try {
			// Each term holds when both references are the same, including both null, or the first
			// is non-null and equals the second; forwarding is not compared.
			if ((getGreetings() == model.getGreetings() || (getGreetings() != null && getGreetings().equals(model.getGreetings())))
					&& (getAnnouncements() == model.getAnnouncements() || (getAnnouncements() != null && getAnnouncements().equals(model.getAnnouncements())))
					&& (getNotifications() == model.getNotifications() || (getNotifications() != null && getNotifications().equals(model.getNotifications())))) {
				return true;
			} else {
				return false;
			}
		} catch (MiddlewareException e) {
			return false;
		}
	}

	public MobilboxAnnouncementsModel getAnnouncements() throws MiddlewareException {
		return getModel(ANNOUNCEMENTS_DUMMY_KEY);
	}

	public CallForwardingModel getForwarding() throws MiddlewareException {
		return getModel("CALLHLR-FWD");
	}

	public MobilboxGreetingsModel getGreetings() throws MiddlewareException {
		return getModel("MBX-GRE");
	}

	public MobilboxNotificationModel getNotifications() throws MiddlewareException {
		return getModel(NOTIFICATION_MODEL_DUMMY_KEY);
	}
}
