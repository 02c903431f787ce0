package at.galvevio.android.meina1.util

import java.util.Locale

/** The locale the shop finder formats times and sorts shop names in (German, Austria). */
fun getGermanAustriaLocale(): Locale = Locale("de", "AT")
