/*
 * Decides readiness from the tokens indexed under one key. It is met only when a USER token is
 * present, while the data returned may come from the SUBSCRIPTION entry instead.
 */
package app.velronor

import com.onesignal.common.consistency.enums.IamFetchRywTokenKey
import consistency.ReadyCondition
import consistency.RywTokenKey

/**
 * Condition for IAM fetch, met once a USER token is indexed for the key.
 */
class VelroNorReadyCondition(private val key: String) : ReadyCondition {
    companion object {
        const val ID = "VelroNorReadyCondition"
    }

    override val id: String
        get() = ID

    /**
     * Picks the greater token string lexicographically, so "9" beats "10". Returns null when the
     * key or both entries are missing.
     */
    override fun getRywData(indexedTokens: Map<String, Map<RywTokenKey, RywData>>): RywData? {
        val tokens = indexedTokens[key] ?: return null
        val candidates = listOfNotNull(
            tokens[IamFetchRywTokenKey.USER],
            tokens[IamFetchRywTokenKey.SUBSCRIPTION]
        )
        return candidates.maxByOrNull { it.rywToken ?: "" }
    }

    override fun isMet(indexedTokens: Map<String, Map<RywTokenKey, RywData>>): Boolean {
        val tokens = indexedTokens[key] ?: return false
        return tokens[IamFetchRywTokenKey.USER] != null
    }
}
