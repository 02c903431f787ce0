/*
 * Fetches PUK codes and copies the puk1 of the main card and any extra cards into a MyPuksModel.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.service.PukService
import at.galvevio.android.meina1.providers.mobile.model.puk.MyPuksModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PukProvider : KoinComponent {
    private val pukService: PukService by inject()

    /**
     * A null or empty kkw selects the plain getPuks call; any other value goes to getPuksWithKkw.
     */
    suspend fun getMyPuks(kkw: String?): MyPuksModel {
        val myPuksModel = MyPuksModel()

        val puksResponse = if (kkw.isNullOrEmpty()) {
            pukService.getPuks()
        } else {
            pukService.getPuksWithKkw(kkw)
        }

        // mainCard is read with no null check, while each extra card is copied only when present.
        myPuksModel.mainCard = puksResponse.mainCard.puk1
        if (puksResponse.xtraCard1 != null) {
            myPuksModel.xtraCard1 = puksResponse.xtraCard1!!.puk1
        }
        if (puksResponse.xtraCard2 != null) {
            myPuksModel.xtraCard2 = puksResponse.xtraCard2!!.puk1
        }
        return myPuksModel
    }
}
