/*
 * Three required strings for a product offer: its name, its number and its button URL.
 */
package app.dashboard

data class ProductOffer(
    val name: String,
    val number: String,
    val buttonUrl: String
)
