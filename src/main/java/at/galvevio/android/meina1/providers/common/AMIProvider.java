/*
 * Fetches a status flag from the AMI middleware and maps its text to the three-way Status. The
 * AMIService is created once per instance, at field initialisation, through AmiServiceProvider.
 * queryStatus asks for a flag that is not product-related and passes no subscriber.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.service.AMIService;
import at.galvevio.android.meina1.mwc.service.ami.AMIData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import subscriber.Subscriber;

public class AMIProvider implements KoinComponent {

	public enum Status {
		YES, NO, UNKNOWN;
	}

	protected AMIService service = new AmiServiceProvider(this).invoke();

	@Override
	public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	public Status queryStatus(String loginName) throws MiddlewareException, InterruptedException {
		return fetchAmiStatus(loginName, false, null);
	}

	/**
	 * The status of a flag, for one product when productRelated is set. It waits for the
	 * middleware, so callers ask off the main thread.
	 */
	public Status fetchAmiStatus(String flag, boolean productRelated, Subscriber subscriber) throws MiddlewareException, InterruptedException {
		// runBlocking blocks the calling thread until the suspending service call returns its
		// AMIData.
		final AMIData ret = BuildersKt.<AMIData>runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> service.getAMIStatus(flag, productRelated, subscriber, continuation));

		// Lower-casing makes the match case-insensitive, so "Yes" and "YES" both give YES; any
		// other text, including empty, gives UNKNOWN.
		if (ret.getStatus().toLowerCase().equals("yes"))
			return Status.YES;
		else if (ret.getStatus().toLowerCase().equals("no"))
			return Status.NO;
		else
			return Status.UNKNOWN;
	}
}
