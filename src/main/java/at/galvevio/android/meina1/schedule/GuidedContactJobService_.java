/*
 * Fills contactHelper from ContactHelper.getInstance_ before the base onCreate runs, so the base
 * service has it from its own creation on.
 */
package at.galvevio.android.meina1.schedule;

import at.galvevio.android.meina1.util.ContactHelper;

public final class GuidedContactJobService_
    extends ContactJobServiceBase
{


    @Override
    public void onCreate() {
        initContactService();
        super.onCreate();
    }

    private void initContactService() {
        contactHelper = ContactHelper.getInstance_(this);
    }

}
