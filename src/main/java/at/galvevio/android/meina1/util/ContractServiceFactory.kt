package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.ContractService

internal class ContractServiceFactory : Function2<qd.a_2, md.a_2, ContractService> {
    /**
     * Both arguments are ignored; each call builds a new ContractService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): ContractService {
        return ContractService()
    }
}
