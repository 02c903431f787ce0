package at.galvevio.android.meina1.ui.settings

/**
 * The settings page of the postpaid product page (its MeinA1 e-mail row): the line's SIM cards,
 * eSIM profiles and PUK codes, as SimFragment shows them.
 */
class SettingsFragment : SimFragment()
