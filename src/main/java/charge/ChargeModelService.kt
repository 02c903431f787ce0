package charge

/** The charge model service, registered once in AppModules. */
class ChargeModelService
