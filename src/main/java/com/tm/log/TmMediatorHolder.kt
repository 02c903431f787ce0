/*
 * Holds an SdkCore mediator and a TelemetryController together, with no behavior.
 */
package com.tm.log

class TmMediatorHolder(
    val tmCoreMediator: SdkCore,
    val tmMonitor: TelemetryController
) {

    companion object

}
