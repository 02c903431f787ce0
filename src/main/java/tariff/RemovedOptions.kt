/*
 * An option removed by a tariff change, with its title and price text.
 */
package tariff

data class RemovedOptions(
    val title: String?,
    val price: String?
)
