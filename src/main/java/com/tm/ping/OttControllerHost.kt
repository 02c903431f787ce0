package com.tm.ping

class OttControllerHost : AuxiliaryServiceFactory {
    /**
     * HopProber starts each ping process through this process-wide Runtime.
     */
    val runtime: Runtime = Runtime.getRuntime()
}
