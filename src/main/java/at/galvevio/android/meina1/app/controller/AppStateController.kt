package at.galvevio.android.meina1.app.controller

/** The app's state controller, registered once in AppModules. */
class AppStateController
