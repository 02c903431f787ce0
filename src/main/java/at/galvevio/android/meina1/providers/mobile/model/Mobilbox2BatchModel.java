/*
 * Batch container for three results (notifications, announcements, greetings), each stored under a
 * fixed key with a model setter and a MiddlewareException setter. equals compares the three slots
 * of two instances by reference or by content, and reports false when reading any slot throws.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxAnnouncementsModel;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxGreetingsModel;
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxNotificationModel;

/**
 * <p/>
 * Purpose:  Simple structure to hold the models for getNotifications and getAnnouncements
 */
public class Mobilbox2BatchModel extends BatchModel {

    /**
     * These keys must differ from each other and from the literal "MBX-GRE" used for greetings, or
     * two getters would read the same slot and one cast would fail.
     */
    private static final String ANNOUNCEMENTS_DUMMY_KEY = "ANNOUNCEMENTS_DUMMY_KEY";
    private static final String NOTIFICATION_MODEL_DUMMY_KEY = "NOTIFICATION_MODEL_DUMMY_KEY";

    public MobilboxNotificationModel getNotifications() throws MiddlewareException {
        return (MobilboxNotificationModel) getModel(NOTIFICATION_MODEL_DUMMY_KEY);
    }

    public void setNotifications(MobilboxNotificationModel notificationModel) {
        setModel(NOTIFICATION_MODEL_DUMMY_KEY, notificationModel);
    }

    public void setNotifications(MiddlewareException e) {
        setException(NOTIFICATION_MODEL_DUMMY_KEY, e);
    }

    public MobilboxAnnouncementsModel getAnnouncements() throws MiddlewareException {
        return (MobilboxAnnouncementsModel) getModel(ANNOUNCEMENTS_DUMMY_KEY);
    }

    public void setAnnouncements(MobilboxAnnouncementsModel announcementsModel) {
        setModel(ANNOUNCEMENTS_DUMMY_KEY, announcementsModel);
    }

    public void setAnnouncements(MiddlewareException e) {
        setException(ANNOUNCEMENTS_DUMMY_KEY, e);
    }

    public MobilboxGreetingsModel getGreetings() throws MiddlewareException {
        return (MobilboxGreetingsModel) getModel("MBX-GRE");
    }

    public void setGreetings(MobilboxGreetingsModel greetingsModel) {
        setModel("MBX-GRE", greetingsModel);
    }

    public void setGreetings(MiddlewareException e) {
        setException("MBX-GRE", e);
    }

    /**
     * Compare this instance against the parameter.
     *
     * @param model model to compare
     * @return true if it's the same content
     */
    public boolean equals(Mobilbox2BatchModel model) {
        // Overloads rather than overrides equals(Object), so callers holding an Object reference
        // and hash-based collections never reach this method; the argument must be non-null
        // because its getters are called directly.
        boolean result = false;

        try {
            // A slot matches when both sides return the same reference, which covers both being
            // null, or when this side is non-null and its equals accepts the other; for example,
            // null here against a model there fails both tests and leaves result false. The
            // getters run again for each test, going through getModel every time.
            if (this.getGreetings() == model.getGreetings() || (this.getGreetings() != null && this.getGreetings().equals(model.getGreetings()))) {
                if (this.getAnnouncements() == model.getAnnouncements() || (this.getAnnouncements() != null && this.getAnnouncements().equals(model.getAnnouncements()))) {
                    if (this.getNotifications() == model.getNotifications() || (this.getNotifications() != null && this.getNotifications().equals(model.getNotifications()))) {
                        result = true;
                    }
                }
            }
        } catch (MiddlewareException enfe) {
            // A MiddlewareException from any getter on either instance ends the comparison as
            // unequal instead of propagating.
            return false;
        }

        return result;
    }
}
