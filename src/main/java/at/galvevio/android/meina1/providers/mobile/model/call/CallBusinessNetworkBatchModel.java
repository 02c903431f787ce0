/*
 * Adds two call statuses to the PMI batch, business network PMI and hunting group, each under its
 * own string key. Each status can be given either a model or a MiddlewareException. Getters cast
 * what getModel returns, and the Unchecked variants return null instead of throwing.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class CallBusinessNetworkBatchModel extends CommonPMIBatchModel {

	public void setBnPmiStatus(BnPmiModel model) {
		setModel("CALL-BN-PMI", model);
	}

	public void setHuntingGroupStatus(CallHuntingGroupModel model) {
		setModel("CALL-HUNTGRP", model);
	}

	/**
	 * Uses the same key as getBnPmiStatus, so a model and an exception both target CALL-BN-PMI.
	 */
	public void setBnPmiStatus(MiddlewareException mwE) {
		setException("CALL-BN-PMI", mwE);
	}

	public void setHuntingGroupStatus(MiddlewareException mwE) {
		setException("CALL-HUNTGRP", mwE);
	}

	public BnPmiModel getBnPmiStatus() throws MiddlewareException {
		return (BnPmiModel) getModel("CALL-BN-PMI");
	}

	/**
	 * Any MiddlewareException from getModel is swallowed, so callers cannot tell a failure from a
	 * null model.
	 */
	public BnPmiModel getBnPmiStatusUnchecked() {
		try {
			return (BnPmiModel) getModel("CALL-BN-PMI");
		} catch (MiddlewareException e) {
			return null;
		}
	}

	public CallHuntingGroupModel getHuntingGroupStatus()
			throws MiddlewareException {
		return (CallHuntingGroupModel) getModel("CALL-HUNTGRP");
	}

	public CallHuntingGroupModel getHuntingGroupStatusUnchecked() {
		try {
			return (CallHuntingGroupModel) getModel("CALL-HUNTGRP");
		} catch (MiddlewareException e) {
			return null;
		}
	}

}
