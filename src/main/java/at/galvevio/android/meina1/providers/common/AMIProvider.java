package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.service.AmiService;
import at.galvevio.android.meina1.mwc.service.ami.AMIData;

public class AMIProvider {

	public enum Status {
		YES, NO, UNKNOWN;
	}

	protected AmiService service;

	public Status queryStatus(String loginName) throws MiddlewareException {
		final AMIData ret = service.getAMIStatus(loginName);

		// Matching ignores case, and any status other than yes or no, including empty, becomes
		// UNKNOWN.
		if (ret.getStatus().toLowerCase().equals("yes"))
			return Status.YES;
		else if (ret.getStatus().toLowerCase().equals("no"))
			return Status.NO;
		else
			return Status.UNKNOWN;
	}
}
