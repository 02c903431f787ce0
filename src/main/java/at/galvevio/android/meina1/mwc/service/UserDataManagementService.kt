/*
 * Wraps the UDM middleware service as one suspend function per sub-service. Every method follows
 * the same steps: createSimpleServiceCall builds a call for this class and a sub-service ID, then
 * the method sets the HTTP method, the request body and the expected response class. It then sends
 * the call through the inherited middlewareServiceClient with callSimpleWithDefaults, casts the
 * returned content to that response class and unwraps its data field. The methods share no state
 * of their own beyond what AbstractService provides, so they can be called in any order.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.udm.AutologinLinkData
import at.galvevio.android.meina1.mwc.service.udm.AutologinLinkRequestData
import at.galvevio.android.meina1.mwc.service.udm.AutologinLinkResponseData
import at.galvevio.android.meina1.mwc.service.udm.ChangeDetailsData
import at.galvevio.android.meina1.mwc.service.udm.ChangeDetailsRequestData
import at.galvevio.android.meina1.mwc.service.udm.ChangeDetailsResponseData
import at.galvevio.android.meina1.mwc.service.udm.ChangeIdentityAdminPasswordData
import at.galvevio.android.meina1.mwc.service.udm.ChangeIdentityAdminPasswordRequestData
import at.galvevio.android.meina1.mwc.service.udm.ChangeIdentityAdminPasswordResponseData
import at.galvevio.android.meina1.mwc.service.udm.FixedDetailsData
import at.galvevio.android.meina1.mwc.service.udm.FixedDetailsRequestData
import at.galvevio.android.meina1.mwc.service.udm.FixedDetailsResponseData
import at.galvevio.android.meina1.mwc.service.udm.MobileDetailsData
import at.galvevio.android.meina1.mwc.service.udm.MobileDetailsRequestData
import at.galvevio.android.meina1.mwc.service.udm.MobileDetailsResponseData
import at.galvevio.android.meina1.mwc.service.udm.SendTanData
import at.galvevio.android.meina1.mwc.service.udm.SendTanRequestData
import at.galvevio.android.meina1.mwc.service.udm.SendTanResponseData
import at.galvevio.android.meina1.mwc.service.udm.SubscriberDetailResponseData
import at.galvevio.android.meina1.mwc.service.udm.SubscriberDetailsData
import at.galvevio.android.meina1.mwc.service.udm.SubscriberInfoData
import at.galvevio.android.meina1.mwc.service.udm.SubscriberInfoResponseData
import at.galvevio.android.meina1.mwc.service.udm.VerifyTanRequestData

private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "UDM"

/**
 * Call UDM - User Data Management
 */
@ServiceId(id = "UDM")
@ServiceVersion(version = "1.0")
class UserDataManagementService : AbstractService() {

  /**
   * Each public method below passes exactly one of these sub-service IDs to
   * createSimpleServiceCall. That ID is the only thing that tells apart calls which otherwise
   * share a request and response type. The constants are public so other code can refer to the
   * same IDs.
   */
  companion object {
    const val SUB_SERVICE_ID_UPDATE_FCM_TOKEN = "UDM-UPDATE-FCM-TOKEN"
    const val SUB_SERVICE_SUB_ALL = "UDM-SUB-ALL"
    const val SUB_SERVICE_SEND_TAN = "UDM-SEND-TAN"
    const val SUB_SERVICE_VER_TAN = "UDM-VER-TAN"
    const val SUB_SERVICE_ID_SUB_DTL = "UDM-SUB-DTL"
    const val SUB_SERVICE_ID_SUB_INFO = "UDM-SUB-INFO"
    const val SUB_SERVICE_SET_SUB_DTL = "UDM-SET-SUB-DTL"
    const val SUB_SERVICE_SET_FXD_DTL = "UDM-SET-FXD-DTL"
    const val SUB_SERVICE_SET_MOB_DTL = "UDM-SET-MOB-DTL"
    const val SUB_SERVICE_SET_FXD_PERM = "UDM-SET-FXD-PERM"
    const val SUB_SERVICE_ADM_SET_DTL = "UDM-ADM-SET-DTL"
  }

  /**
   * Only this method lets the caller choose the productRelated flag for callSimpleWithDefaults.
   * Every other method here hard-codes false.
   */
  @Throws(MiddlewareException::class)
  suspend fun getAutologinLink(
    requestData: AutologinLinkRequestData,
    productRelated: Boolean
  ): AutologinLinkData {
    // The link is requested through the UDM-SUB-ALL sub-service rather than a sub-service of its
    // own.
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SUB_ALL
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    // The cast on the result relies on the content arriving as this class. A mismatch surfaces as
    // a ClassCastException, not a MiddlewareException.
    serviceRequestCall.responseDataClass = AutologinLinkResponseData::class.java

    // callSimpleWithDefaults returns a wrapper. Its content must be cast to the class set just
    // above, and data is the payload handed back to the caller.
    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      productRelated
    ).content as AutologinLinkResponseData).data
  }

  @Throws(MiddlewareException::class)
  suspend fun sendSmsTan(
    requestData: SendTanRequestData
  ): SendTanData {
    // Sending the TAN and verifying it use two different sub-services, UDM-SEND-TAN and
    // UDM-VER-TAN.
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SEND_TAN
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    serviceRequestCall.responseDataClass = SendTanResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as SendTanResponseData).data
  }

  /**
   * Returns nothing, so a normal return is the only sign that the server accepted the TAN; any
   * failure must arrive as an exception from the client call.
   */
  @Throws(MiddlewareException::class)
  suspend fun verifySmsTan(
    requestData: VerifyTanRequestData
  ) {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_VER_TAN
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    // EmptyResponseData is set because the caller needs no payload, yet the client still needs a
    // class to map the response onto.
    serviceRequestCall.responseDataClass = EmptyResponseData::class.java

    // The result is deliberately discarded, since EmptyResponseData carries nothing worth
    // returning.
    middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    )
  }

  /**
   * Takes no arguments, so nothing in the call itself names the subscriber. It goes out as a GET
   * with no request body.
   */
  @Throws(MiddlewareException::class)
  suspend fun getSubscriberDetail(): SubscriberDetailsData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_ID_SUB_DTL
    )

    // A GET with no requestData, unlike the POST methods, which all attach a body.
    serviceRequestCall.httpMethod = HttpMethod.GET
    serviceRequestCall.responseDataClass = SubscriberDetailResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as SubscriberDetailResponseData).data
  }

  /**
   * The msisdn is not sent in a body. This is a GET, so the number travels as an extra header
   * instead.
   */
  @Throws(MiddlewareException::class)
  suspend fun getSubscriberInfo(
    msisdn: String
  ): SubscriberInfoData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_ID_SUB_INFO
    )

    // The header name comes from MiddlewareHeader.MOBILE__MSISDN_TO_LINK, and its value is the
    // caller's msisdn exactly as passed.
    serviceRequestCall.addAdditionalHeader(
      MiddlewareHeader.MOBILE__MSISDN_TO_LINK.getName(),
      msisdn
    )

    serviceRequestCall.httpMethod = HttpMethod.GET
    serviceRequestCall.responseDataClass = SubscriberInfoResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as SubscriberInfoResponseData).data
  }

  /**
   * Posts the subscriber changes to UDM-SET-SUB-DTL and returns the data field of
   * ChangeDetailsResponseData.
   */
  @Throws(MiddlewareException::class)
  suspend fun changeDetails(
    requestData: ChangeDetailsRequestData
  ): ChangeDetailsData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SET_SUB_DTL
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    serviceRequestCall.responseDataClass = ChangeDetailsResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as ChangeDetailsResponseData).data
  }

  /**
   * Shares its request and response types with setFixedPermission. The two differ only in the
   * sub-service ID.
   */
  @Throws(MiddlewareException::class)
  suspend fun setFixedDetails(
    requestData: FixedDetailsRequestData
  ): FixedDetailsData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SET_FXD_DTL
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    serviceRequestCall.responseDataClass = FixedDetailsResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as FixedDetailsResponseData).data
  }

  /**
   * Follows the same pattern as setFixedDetails, but for mobile details on UDM-SET-MOB-DTL.
   */
  @Throws(MiddlewareException::class)
  suspend fun setMobileDetails(
    requestData: MobileDetailsRequestData
  ): MobileDetailsData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SET_MOB_DTL
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    serviceRequestCall.responseDataClass = MobileDetailsResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as MobileDetailsResponseData).data
  }

  /**
   * Uses the same FixedDetailsRequestData and FixedDetailsResponseData as setFixedDetails. Only
   * the sub-service ID decides which operation the server runs.
   */
  @Throws(MiddlewareException::class)
  suspend fun setFixedPermission(
    requestData: FixedDetailsRequestData
  ): FixedDetailsData {
    // UDM-SET-FXD-PERM is the sole difference from setFixedDetails, so swapping the two constants
    // would silently swap the operations.
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_SET_FXD_PERM
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    serviceRequestCall.responseDataClass = FixedDetailsResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as FixedDetailsResponseData).data
  }

  /**
   * Sends the identity admin password change through the sub-service ID UDM-ADM-SET-DTL.
   */
  @Throws(MiddlewareException::class)
  suspend fun setIdentityAdminPassword(
    requestData: ChangeIdentityAdminPasswordRequestData
  ): ChangeIdentityAdminPasswordData {
    val serviceRequestCall = createSimpleServiceCall(
      UserDataManagementService::class,
      SUB_SERVICE_ADM_SET_DTL
    )

    serviceRequestCall.httpMethod = HttpMethod.POST
    serviceRequestCall.requestData = requestData
    // The response class is specific to this call, while the sub-service ID carries the generic
    // ADM-SET-DTL suffix.
    serviceRequestCall.responseDataClass = ChangeIdentityAdminPasswordResponseData::class.java

    return (middlewareServiceClient.callSimpleWithDefaults(
      serviceRequestCall,
      false
    ).content as ChangeIdentityAdminPasswordResponseData).data
  }

}
