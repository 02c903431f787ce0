/*
 * Compares two strings in reverse natural order, for descending sorts.
 */
package at.galvevio.android.meina1.providers.mobile

class ReverseStringOrder : (String?, String) -> Int {

    override fun invoke(lhs: String?, rhs: String): Int {
        return rhs.compareTo(lhs!!)
    }
}
