/*
 * Kinds of multiring device, each overriding an abstract label with its own fixed string key.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

enum class MultiRingType {
    MAIN {
        override val label: String
            get() = "mainCard"
    },
    SIP {
        override val label: String
            get() = "sip"
    },
    XTRA1 {
        override val label: String
            get() = "xtraCard1"
    },
    XTRA2 {
        override val label: String
            get() = "xtraCard2"
    },
    ADDITIONAL {
        override val label: String
            get() = "additionalCallNumbers"
    };

    /**
     * Abstract, so every constant must supply its own getter or the enum fails to compile.
     */
    abstract val label: String
}
