/*
 * Turns middleware fixed-product data into the models the product screens show. mapMyOptions fills
 * the product header, then adds internet and TV components per category, each built by
 * toProductModel, whose options go through toOptionModel and whose charges go through
 * toChargeModel. mapAvailableOption maps a bookable option, its charges going through
 * toAvailableChargeModel, which copies only amount and duration unit.
 */
package mapper

import at.galvevio.android.meina1.mwc.service.common.ChargeData
import at.galvevio.android.meina1.mwc.service.fxdprod.AbstractFixedProductOptionData
import at.galvevio.android.meina1.mwc.service.fxdprod.AvailFixedOptionData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductChargeData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductInternetFixedOptionData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductData
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyIndexedChargeModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductModel
import at.galvevio.android.meina1.mwc.service.fxdprod.AbstractFixedProductComponentData
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsModel
import at.galvevio.android.meina1.util.DateFormatUtils

/**
 * Maps the fixed product data of the middleware to the option models of the product screens.
 */
object FixedOptionsMapper {

    /**
     * The booked product with the options of the category: internet options for FIXED_INTERNET,
     * TV options for FIXED_TV and FIXED_MEDIABOXES, all of them for ALL.
     */
    fun mapMyOptions(category: MyOptionsFixedCategory, data: FixedProductMyProductData?): MyProductsModel {
        val model = MyProductsModel()
        // A null input yields an empty model rather than null, so callers always get an object to
        // render.
        if (data == null) {
            return model
        }
        model.name = data.name
        model.offeringId = data.offeringId
        // Dates are formatted with two-digit day and month and four-digit year, separated by dots.
        model.commitmentEnd = DateFormatUtils.formatDate("dd.MM.yyyy", data.commitment?.commitmentEnd)
        model.recurringCharge = toChargeModel(data.recurringCharge)
        // Category ALL passes both checks, so internet is added before TV; FIXED_MEDIABOXES takes
        // the TV branch as well and shows the TV component too.
        if (category == MyOptionsFixedCategory.ALL || category == MyOptionsFixedCategory.FIXED_INTERNET) {
            // A missing component is skipped, so the model may hold zero, one or two products.
            data.internetFixed?.let { model.addProduct(toProductModel(it, it.options)) }
        }
        if (category == MyOptionsFixedCategory.ALL || category == MyOptionsFixedCategory.FIXED_TV ||
            category == MyOptionsFixedCategory.FIXED_MEDIABOXES
        ) {
            data.tv?.let { model.addProduct(toProductModel(it, it.options)) }
        }
        return model
    }

    /**
     * One component of the booked product (internet or TV) with its options.
     */
    private fun toProductModel(
        component: AbstractFixedProductComponentData,
        options: List<AbstractFixedProductOptionData>?
    ): MyProductModel {
        val product = MyProductModel()
        product.name = component.name
        product.offeringId = component.offeringId
        // A null options list maps to an empty list, never null.
        product.options = options.orEmpty().map { toOptionModel(it) }
        return product
    }

    private fun toOptionModel(option: AbstractFixedProductOptionData): MyOptionModel {
        val model = MyOptionModel()
        model.name = option.name
        model.manageUrl = option.manageUrl
        model.commitmentEnd = DateFormatUtils.formatDate("dd.MM.yyyy", option.commitment?.commitmentEnd)
        model.recurringCharge = toChargeModel(option.recurringCharge)
        // specialType exists only on internet options; other option types leave it unset.
        if (option is FixedProductInternetFixedOptionData) {
            model.specialType = option.specialType
        }
        return model
    }

    private fun toChargeModel(charge: FixedProductChargeData?): MyIndexedChargeModel? {
        // No charge gives a null charge model instead of an empty one.
        charge ?: return null
        val model = MyIndexedChargeModel()
        model.amount = charge.regularAmount
        model.durationUnit = charge.durationUnit
        model.isIndexed = charge.indexed
        model.promotionAmount = charge.promotionAmount
        model.promotionStart = charge.promotionStart
        model.promotionEnd = charge.promotionEnd
        return model
    }

    /**
     * An option that can be booked, with its charges and links.
     */
    fun mapAvailableOption(data: AvailFixedOptionData): AvailableOptionModel {
        val model = AvailableOptionModel()
        model.name = data.name
        model.offeringId = data.offeringId
        // The commitment period is copied as sent, unformatted, unlike commitmentEnd in
        // mapMyOptions.
        model.commitmentEnd = data.commitmentPeriod
        model.detailURL = data.detailUrl
        model.shopURL = data.shopUrl
        model.charges = data.charges.orEmpty().map { toAvailableChargeModel(it) }
        return model
    }

    /**
     * Only amount and duration unit are copied; the indexed flag and promotion fields stay unset,
     * unlike toChargeModel.
     */
    private fun toAvailableChargeModel(charge: ChargeData): MyIndexedChargeModel {
        val model = MyIndexedChargeModel()
        model.amount = charge.regularAmount
        model.durationUnit = charge.durationUnit
        return model
    }
}
