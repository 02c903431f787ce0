package com.tm.ims;

import com.ixvoza.netperform.data.DataRequest;

/**
 * An empty {@link DataRequest} implementation.
 */
public final class DataRequestImpl implements DataRequest {

}
