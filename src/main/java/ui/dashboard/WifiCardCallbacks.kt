package ui.dashboard

/**
 * The screen that hosts the dashboard Wi-Fi card (the dashboard); the card's section keeps it so
 * its actions reach the fragment that shows it.
 */
interface WifiCardCallbacks
