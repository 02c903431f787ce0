/*
 * Base for tariff records, with enums that give each tariff kind, contract type and region a
 * stable integer, UNKNOWN being -1.
 */
package com.ixvoza.netperform.tariff

abstract class TariffInfo {
    enum class Tariff constructor(private val value: Int) {
        UNKNOWN(-1),
        VOICE(0),
        DATA(1),
        SMS(2);

        fun toInteger(): Int {
            return value
        }
    }

    enum class ContractType constructor(private val value: Int) {
        UNKNOWN(-1),
        PREPAID(0),
        POSTPAID(1);

        fun toInteger(): Int {
            return value
        }
    }

    enum class ContractRegion constructor(private val value: Int) {
        UNKNOWN(-1),
        NATIONAL(0),
        ROAMING(1);

        fun toInteger(): Int {
            return value
        }
    }

    /**
     * Equality is identity: true only when other is this same instance, so two separate objects
     * never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TariffInfo) {
            val internal = other as TariffInfo?
            if (null == null) {
                return this === internal
            }
        }
        return false
    }

    /**
     * Identity-based hash, matching the identity equality above.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
