package at.galvevio.android.meina1.util

import java.text.DateFormatSymbols

object MonthNames {

    /**
     * Month names always come from the German (Austria) locale, whatever the device language.
     */
    private val monthSymbols = DateFormatSymbols(germanAustriaLocale)

    /**
     * Returns the name of the month at the given index.
     * @param monthNumber uses human counting like in usual notation, not computer counting starting from 0
     */
    fun getMonthName(monthNumber: Int): String {
        // Accepts 1 to 12, so 3 reads array index 2. Any other value throws.
        if (monthNumber in 1..12) {
            return monthSymbols.getMonths()[monthNumber - 1]
        } else {
            throw java.lang.RuntimeException("Invalid month $monthNumber")
        }
    }

}
