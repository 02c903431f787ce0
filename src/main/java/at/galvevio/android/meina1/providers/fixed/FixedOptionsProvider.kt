/*
 * Provides the fixed-line options of a category: booked ones through
 * FixedOptionsMapper.mapMyOptions and bookable ones through mapAvailableOption, with data from the
 * Koin-injected FixedProductService. Booked options come either from a suspend load, which lets
 * errors reach the caller, or from data or a response the caller already holds. For a response, a
 * MiddlewareException is kept in the batch model instead of being thrown. Bookable options are
 * gathered from the TV and internet sections that the category selects.
 */
package at.galvevio.android.meina1.providers.fixed

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.FixedAvailableOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsFixedBatchModel
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductResponseData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductData
import mapper.FixedOptionsMapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FixedOptionsProvider : KoinComponent {
    /**
     * Resolved lazily through Koin on first access, not at construction.
     */
    val productService: FixedProductService by inject()
    /**
     * Refers to the FixedOptionsMapper object; getAvailableOptions calls the same object directly.
     */
    private val optionMapper = FixedOptionsMapper
    private val auxiliaryService: MiddlewareErrorHandler by inject()

    /**
     * Loads the product on each call; nothing here catches errors from the load or the mapping, so
     * they reach the caller.
     */
    @Throws(MiddlewareException::class)
    suspend fun getActiveOptions(category: MyOptionsFixedCategory) =
        productService.getMyProduct().let { data -> optionMapper.mapMyOptions(category, data) }

    /**
     * The booked product with the options of the category, from product data already loaded.
     */
    fun toMyProductsModel(category: MyOptionsFixedCategory, data: FixedProductMyProductData?) =
        optionMapper.mapMyOptions(category, data)

    /**
     * The options of the category from a product response the caller already loaded; an error
     * response is kept in the batch model and thrown when the products are read.
     */
    fun getActiveOptions(category: MyOptionsFixedCategory, response: ServiceResponse<FixedProductMyProductResponseData>): MyProductsFixedBatchModel {
        val model = MyProductsFixedBatchModel()
        // handleResponse runs first, so a response it rejects is stored instead of mapped; only
        // MiddlewareException is caught, and other exception types still propagate.
        try {
            auxiliaryService.handleResponse(response)
            model.setMyProducts(optionMapper.mapMyOptions(category, response.content?.data))
        } catch (e: MiddlewareException) {
            model.setMyProducts(e)
        }
        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getAvailableOptions(category: MyOptionsFixedCategory): FixedAvailableOptionModel {
        val availableProducts = productService.getAvailableProducts()
        val model = FixedAvailableOptionModel()
        val options = ArrayList<AvailableOptionModel>()
        // No available products give an empty list. ALL, FIXED_TV and FIXED_MEDIABOXES take the TV
        // options, ALL then adds the internet ones after them, FIXED_INTERNET gets only internet
        // options, and any other category gets an empty list.
        if (availableProducts != null) {
            // collect TV available options
            if (category == MyOptionsFixedCategory.ALL || category == MyOptionsFixedCategory.FIXED_TV
                || category == MyOptionsFixedCategory.FIXED_MEDIABOXES
            ) {
                for (data in availableProducts.tv.options) {
                    options.add(FixedOptionsMapper.mapAvailableOption(data))
                }
            }
            // collect internet available options
            if (category == MyOptionsFixedCategory.ALL || category == MyOptionsFixedCategory.FIXED_INTERNET) {
                for (data in availableProducts.internetFixed.options) {
                    options.add(FixedOptionsMapper.mapAvailableOption(data))
                }
            }
        }
        model.setAvailableOptions(options)
        return model
    }
}
