/*
 * Static helpers in two groups: one adds a protobuf varint size to three counts, and the others
 * build a service request call. The builders turn a Java service class into a Kotlin class
 * reference, pair it with a method name, and set the response data class on the call.
 */
package at.galvevio.android.meina1.mwc.service;

import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import kotlin.ResultKt;
import kotlin.jvm.internal.Reflection;

public abstract class ServiceCallFactory {

	/**
	 * Adds the encoded size of the given value to the three other sizes.
	 */
	public static int sumWithEncodedSize(int value, int first, int second, int third) {
		// computeUInt32SizeNoTag gives 1 byte for 0..127, 2 for 128..16383 and 5 for any negative
		// int; e.g. value 300 with 1, 2, 3 gives 2 + 6 = 8.
		return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
	}

	public static ServiceRequestCall createServiceCall(Object inParam, Class serviceClass, String serviceMethod, Class responseDataType) {
		ResultKt.throwOnFailure(inParam);
		ServiceRequestCall serviceCall = ServiceExtensionsKt.createSimpleServiceCall(Reflection.getOrCreateKotlinClass(serviceClass), serviceMethod);
		serviceCall.setResponseDataClass(responseDataType);
		return serviceCall;
	}

	public static ServiceRequestCall createServiceCall(Class serviceClass, String serviceMethod, Class responseDataType) {
		// Passes null as inParam, which throwOnFailure lets through.
		return createServiceCall(null, serviceClass, serviceMethod, responseDataType);
	}
}
