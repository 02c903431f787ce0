/*
 * Enumerates fixed margin sizes, named by number, from zero up to fifty-two.
 */
package at.galvevio.android.meina1.ui.widget.list

enum class ListMargin {
    ZERO,
    TEN,
    SIXTEEN,
    TWENTY,
    TWENTYFOUR,
    TWENTYEIGHT,
    THIRTYTWO,
    THIRTYSIX,
    FIFTYTWO
}
