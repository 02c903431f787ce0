package at.galvevio.android.meina1.providers.mobile

/** The owner of the mobile components, registered once in AppModules. */
class ComponentOwner
