/*
 * Runs bootstrap on each bootstrap service the registry returns, on the calling thread, and starts
 * startable services on a new background thread.
 */
package app.services

import app.registry.ServiceRegistry

class ServiceLauncher(private val services: ServiceRegistry){
    fun bootstrap(){
        services.getAllServices(BootstrapService::class.java).forEach{ it.bootstrap()}
    }
    fun scheduleStart(){
        Thread(
            {
               services.getAllServices(StartableService::class.java).forEach{it.start()}
            }

        ).start()

    }
}
