/*
 * Holds one call-forwarding setup, either universal (one target for every call) or partial
 * (separate busy, not-reachable and no-reply targets, each switched on by its flag), and formats
 * its numbers for the user and for the middleware. Each number setter checks whether the new value
 * equals mobilboxNumber, records that as the slot's type, and keeps valid non-mobilbox values as a
 * backup. The activate and restore methods use those types and backups to switch a slot between
 * the mobilbox and the last typed number. Validity checks combine the flags with
 * PhoneNumbers.isValidNumber. mobilboxNumber should be set before the slot numbers, because the
 * setters compare against it only when they run.
 */
package at.galvevio.android.meina1.providers.mobile.model.call.forwarding

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.util.PhoneNumbers

import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import org.joda.time.DateTime

/**
 * Besides the constructor fields, the body holds the slot numbers, dates and private backups, so
 * the explicit copy() has to transfer those separately.
 */
data class CallForwardingModel(
    var active: Boolean,
    var disabled: Boolean,

    var type: CallForwardingType, // UNIVERSAL OR PARTIALLY
    var fwdSeconds: Int,
    var allowInternationalNumbers: Boolean,

    var mobilboxNumber: Phonenumber.PhoneNumber?,

    /**
     * Toggle fields for partial and universal.
     * busy, not reachable, noReply
     */
    var busyActive: Boolean,
    var notReachableActive: Boolean,
    var noReplyActive: Boolean,
    var hasTimerLock: Boolean,
    var hasMultiRing: Boolean
) : ServiceModel() {

    /**
     * A value equal to mobilboxNumber marks the slot MOBILBOX, and so does null when
     * mobilboxNumber is also null. Any other value marks it CALLNUMBER. Only a valid non-mobilbox
     * number replaces the backup, so clearing the slot to null keeps the previous backup for
     * activateCallnumberForAll and restoreNumberForForwardAll.
     */
    var allNumber: Phonenumber.PhoneNumber? = null
        set(allNumber) {
            field = allNumber
            allType = if (allNumber == mobilboxNumber) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
            if (allNumber != mobilboxNumber && isValidNumber(allNumber)) {
                lastAllNonMobilboxNumber = allNumber
            }
        }
    /**
     * Uses the same rule as allNumber, feeding busyType and lastBusyNonMobilboxNumber.
     */
    var busyNumber: Phonenumber.PhoneNumber? = null
        set(busyNumber) {
            field = busyNumber
            busyType = if (busyNumber == mobilboxNumber) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
            if (busyNumber != mobilboxNumber && isValidNumber(busyNumber)) {
                lastBusyNonMobilboxNumber = busyNumber
            }
        }
        get
    var conditionalSet: Boolean = false
    /**
     * copy() does not transfer this, and equals and hashCode ignore it.
     */
    var endBaseForwarding: CallForwardingModel? = null
    /**
     * Kept out of JSON. isValid(true) requires both startDate and endDate to be non-null.
     */
    @JsonIgnore
    var endDate: DateTime? = null

    /**
     * Uses the same rule as allNumber, feeding noReplyType and lastNoReplyNonMobilboxNumber.
     */
    var noReplyNumber: Phonenumber.PhoneNumber? = null
        set(noReplyNumber) {
            field = noReplyNumber
            noReplyType = if (noReplyNumber == mobilboxNumber) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
            if (noReplyNumber != mobilboxNumber && isValidNumber(noReplyNumber)) {
                lastNoReplyNonMobilboxNumber = noReplyNumber
            }
        }
    /**
     * Uses the same rule as allNumber, feeding notReachableType and
     * lastNotReachableNonMobilboxNumber.
     */
    var notReachableNumber: Phonenumber.PhoneNumber? = null
        set(notReachableNumber) {
            field = notReachableNumber
            notReachableType = if (notReachableNumber == mobilboxNumber) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
            if (notReachableNumber != mobilboxNumber && isValidNumber(notReachableNumber)) {
                lastNotReachableNonMobilboxNumber = notReachableNumber
            }
        }

    @JsonIgnore
    var startDate: DateTime? = null

    // Backup fields
    private var lastAllNonMobilboxNumber: Phonenumber.PhoneNumber? = CALLNUMBER_NO_NUMBER
    /**
     * Each backup starts as CALLNUMBER_NO_NUMBER, which is null, and only the setters replace it
     * with a valid number. Calling activateCallnumberFor* before any valid entry therefore sets
     * that slot to null.
     */
    private var lastBusyNonMobilboxNumber: Phonenumber.PhoneNumber? = CALLNUMBER_NO_NUMBER

    private var lastNotReachableNonMobilboxNumber: Phonenumber.PhoneNumber? = CALLNUMBER_NO_NUMBER
    private var lastNoReplyNonMobilboxNumber: Phonenumber.PhoneNumber? = CALLNUMBER_NO_NUMBER

    // Types
    private var allType: ForwardingType = ForwardingType.MOBILBOX
    /**
     * These start as MOBILBOX, so calling restoreNumberFor* before the slot was ever assigned puts
     * mobilboxNumber into it.
     */
    private var busyType: ForwardingType = ForwardingType.MOBILBOX
    private var notReachableType: ForwardingType = ForwardingType.MOBILBOX
    private var noReplyType: ForwardingType = ForwardingType.MOBILBOX

    @JsonIgnore
    fun copy(): CallForwardingModel {
        // The constructor receives only the primary fields. The slot numbers below go through
        // their setters, which rebuild the copy's type fields.
        val copiedModel = CallForwardingModel(
            active, disabled,
            type, fwdSeconds,
            allowInternationalNumbers,
            mobilboxNumber,
            busyActive, notReachableActive, noReplyActive,
            hasTimerLock,
            hasMultiRing
        )

        // The source's backups are not copied. The copy backs up a slot only if its current number
        // is valid and differs from mobilboxNumber, so an earlier typed number hidden behind the
        // mobilbox is lost in the copy.
        copiedModel.allNumber = allNumber
        copiedModel.busyNumber = busyNumber
        copiedModel.notReachableNumber = notReachableNumber
        copiedModel.noReplyNumber = noReplyNumber

        copiedModel.conditionalSet = conditionalSet
        copiedModel.startDate = startDate
        copiedModel.endDate = endDate

        copiedModel.hasTimerLock = hasTimerLock
        copiedModel.hasMultiRing = hasMultiRing

        return copiedModel
    }

    /**
     * Numbers with country code 43 use NATIONAL format and all others use INTERNATIONAL. A null
     * number gives an empty string.
     */
    private fun getFormattedNumberForUser(number: Phonenumber.PhoneNumber?): String {
        val number = if (number != null) {
            if (number.countryCode == 43) {
                PhoneNumbers.phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            } else {
                PhoneNumbers.phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        } else null
        return number ?: ""
    }

    /**
     * Gives E.164 format, or an empty string when no mobilbox number is known.
     */
    private val mobilboxNumberFormattedForMiddleware: String
        get() {
            return mobilboxNumber?.let {
                PhoneNumbers.formatE164(it)
            } ?: ""
        }

    /**
     * This is true whenever the type is not universal. Example: with type PARTIALLY and allNumber
     * null, it returns true.
     */
    private fun isAllValid(): Boolean {
        return !isCurrentTypeUniversal() || isCurrentTypeUniversal() && isValidNumber(allNumber)
    }

    private fun isBusyValid(): Boolean {
        return !busyActive || busyActive && isValidNumber(busyNumber)
    }

    private fun isNoReplyValid(): Boolean {
        return !noReplyActive || noReplyActive && isValidNumber(noReplyNumber)
    }

    private fun isNotReachableValid(): Boolean {
        return !notReachableActive || notReachableActive && isValidNumber(notReachableNumber)
    }

    /**
     * Every active slot needs a valid number, and at least one slot must be active. With all three
     * flags off the result is false, even though each per-slot check passes.
     */
    private fun isPartialValid(): Boolean {
        return isBusyValid() && isNotReachableValid() && isNoReplyValid() && (busyActive || notReachableActive || noReplyActive)
    }

    /**
     * A null number counts as invalid.
     */
    private fun isValidNumber(phoneNumber: Phonenumber.PhoneNumber?): Boolean {
        return phoneNumber?.let { PhoneNumbers.isValidNumber(it) } ?: false
    }

    fun activateCallnumberForAll() {
        this.allNumber = lastAllNonMobilboxNumber
    }

    fun activateCallnumberForBusy() {
        this.busyNumber = lastBusyNonMobilboxNumber
    }

    fun activateCallnumberForNoReply() {
        this.noReplyNumber = lastNoReplyNonMobilboxNumber
    }

    fun activateCallnumberForNotReachable() {
        this.notReachableNumber = lastNotReachableNonMobilboxNumber
    }

    /**
     * The setter marks the slot MOBILBOX and leaves the backup untouched, so
     * activateCallnumberForAll can bring the typed number back later.
     */
    fun activateMobilboxForAll() {
        this.allNumber = mobilboxNumber
    }

    fun activateMobilboxForBusy() {
        this.busyNumber = mobilboxNumber
    }

    fun activateMobilboxForNoReply() {
        this.noReplyNumber = mobilboxNumber
    }

    fun activateMobilboxForNotReachable() {
        this.notReachableNumber = mobilboxNumber
    }

    @JsonIgnore
    fun areAllPartialNumbersTheSame(): Boolean {
        // The on-and-valid checks guarantee that busyNumber and notReachableNumber are non-null,
        // which the non-null assertions rely on.
        return isBusyOnAndValid() && isNotReachableOnAndValid() && isNoReplyOnAndValid() && busyNumber!! == notReachableNumber && notReachableNumber!! == noReplyNumber
    }

    @JsonIgnore
    fun canSetIntervals(): Boolean {
        // Interval seconds apply in universal mode, or in partial mode only when no-reply is
        // active.
        return isCurrentTypeUniversal() || noReplyActive
    }

    /**
     * Numbers count only for the slots in use. allNumber counts only in universal mode, and a
     * partial slot's number counts only when its flag is on. Example: two partial models that
     * differ only in busyNumber while busyActive is false are equal. Backups, slot types and
     * endBaseForwarding are never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CallForwardingModel

        if (active != other.active) return false
        if (disabled != other.disabled) return false
        if (type != other.type) return false
        if (fwdSeconds != other.fwdSeconds) return false
        if (allowInternationalNumbers != other.allowInternationalNumbers) return false
        if (mobilboxNumber != other.mobilboxNumber) return false

        if (busyActive != other.busyActive) return false
        if (notReachableActive != other.notReachableActive) return false
        if (noReplyActive != other.noReplyActive) return false

        if (type == CallForwardingType.UNIVERSAL && allNumber != other.allNumber) return false
        if (type == CallForwardingType.PARTIALLY && busyActive && busyNumber != other.busyNumber) return false
        if (type == CallForwardingType.PARTIALLY && notReachableActive && notReachableNumber != other.notReachableNumber) return false
        if (type == CallForwardingType.PARTIALLY && noReplyActive && noReplyNumber != other.noReplyNumber) return false

        if (conditionalSet != other.conditionalSet) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        if (hasTimerLock != other.hasTimerLock) return false
        if (hasMultiRing != other.hasMultiRing) return false

        return true
    }

    @get:JsonIgnore
    val allNumberFormattedForMiddleware: String
        get() {
            // When allNumber equals the mobilbox, the mobilbox is sent in E.164 form, or an empty
            // string if both are null.
            if (isMobilboxSetForUniversal()) {
                return mobilboxNumberFormattedForMiddleware
            }
            // If the type is not universal, isAllValid is true, so any non-null allNumber is
            // formatted.
            if (isAllValid()) {
                allNumber?.let { return PhoneNumbers.formatE164(it) }
            }
            return ""
        }

    @get:JsonIgnore
    val allNumberFormattedForUser: String
        get() {
            // A slot pointing at the mobilbox shows no number to the user. This includes the case
            // where both values are null.
            if (allNumber == mobilboxNumber) return ""
            return getFormattedNumberForUser(allNumber)
        }

    @get:JsonIgnore
    val busyFormattedForMiddleware: String
        get() {
            // An inactive slot or a slot with an invalid number sends an empty string.
            if (isBusyOnAndValid()) { busyNumber?.let { return PhoneNumbers.formatE164(it) } }
            return ""
        }

    @get:JsonIgnore
    val busyFormattedForUser: String
        get() {
            if (busyNumber == mobilboxNumber) return ""
            return getFormattedNumberForUser(busyNumber)
        }

    @get:JsonIgnore
    val noReplyFormattedForMiddleware: String
        get() {
            if (isNoReplyOnAndValid()) { noReplyNumber?.let { return PhoneNumbers.formatE164(it) } }
            return ""
        }

    @get:JsonIgnore
    val noReplyFormattedForUser: String
        get() {
            if (noReplyNumber == mobilboxNumber) return ""
            return getFormattedNumberForUser(noReplyNumber)
        }

    @get:JsonIgnore
    val notReachableFormattedForMiddleware: String
        get() {
            if (isNotReachableOnAndValid()) { notReachableNumber?.let { return PhoneNumbers.formatE164(it) } }
            return ""
        }

    @get:JsonIgnore
    val notReachableFormattedForUser: String
        get() {
            if (notReachableNumber == mobilboxNumber) return ""
            return getFormattedNumberForUser(notReachableNumber)
        }

    @JsonIgnore
    fun hasPartialValues(): Boolean {
        return isValidNumber(busyNumber) || isValidNumber(notReachableNumber) || isValidNumber(noReplyNumber)
    }

    /**
     * Mixes in the same conditional fields as equals, so models that equals treats as equal also
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = active.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + fwdSeconds
        result = 31 * result + allowInternationalNumbers.hashCode()
        result = 31 * result + (mobilboxNumber?.hashCode() ?: 0)

        result = 31 * result + busyActive.hashCode()
        result = 31 * result + notReachableActive.hashCode()
        result = 31 * result + noReplyActive.hashCode()

        result = 31 * result + (if (type == CallForwardingType.UNIVERSAL) (allNumber?.hashCode() ?: 0) else 0)

        result = 31 * result + (if (type == CallForwardingType.PARTIALLY && busyActive) (busyNumber?.hashCode() ?: 0) else 0)
        result = 31 * result + (if (type == CallForwardingType.PARTIALLY && notReachableActive) (notReachableNumber?.hashCode() ?: 0) else 0)
        result = 31 * result + (if (type == CallForwardingType.PARTIALLY && noReplyActive) (noReplyNumber?.hashCode() ?: 0) else 0)

        result = 31 * result + conditionalSet.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + hasTimerLock.hashCode()
        result = 31 * result + hasMultiRing.hashCode()
        return result
    }

    fun isAnyForwardingModeSelected(): Boolean {
        // && binds tighter than ||, so universal mode alone is enough. Partial mode also needs at
        // least one active flag.
        return isCurrentTypeUniversal() || isCurrentTypePartial() && (busyActive || notReachableActive || noReplyActive)
    }

    @JsonIgnore
    fun isBusyOnAndValid(): Boolean {
        return busyActive && isBusyValid()
    }

    fun isCurrentTypePartial(): Boolean {
        return type == CallForwardingType.PARTIALLY
    }

    @JsonIgnore
    fun isCurrentTypeUniversal(): Boolean {
        return type == CallForwardingType.UNIVERSAL
    }

    @JsonIgnore
    fun isEveryPartialSetToMobilbox(): Boolean {
        // Each slot counts only if it is active, so all three flags must be on.
        return (isMobilboxSetForBusy() && isMobilboxSetForNotReachable() && isMobilboxSetForNoReply())
    }

    @JsonIgnore
    fun isMobilboxSetForBusy(): Boolean {
        return busyActive && busyNumber == mobilboxNumber
    }

    @JsonIgnore
    fun isMobilboxSetForCurrentType(): Boolean {
        // Universal mode looks at allNumber only. Partial mode is true if any one active slot
        // points at the mobilbox.
        return isCurrentTypeUniversal() && isMobilboxSetForUniversal() || isCurrentTypePartial() && (isMobilboxSetForBusy() || isMobilboxSetForNotReachable() || isMobilboxSetForNoReply())
    }

    @JsonIgnore
    fun isMobilboxSetForNoReply(): Boolean {
        return noReplyActive && noReplyNumber == mobilboxNumber
    }

    @JsonIgnore
    fun isMobilboxSetForNotReachable(): Boolean {
        return notReachableActive && notReachableNumber == mobilboxNumber
    }

    @JsonIgnore
    fun isMobilboxSetForUniversal(): Boolean {
        // Does not check the type or any flag. When allNumber and mobilboxNumber are both null,
        // the result is true.
        return allNumber == mobilboxNumber
    }

    @JsonIgnore
    fun isNoPartialNumberValidOrMobilbox(): Boolean {
        return (!isMobilboxSetForBusy() && !isMobilboxSetForNotReachable() && !isMobilboxSetForNoReply())
                    && !isValidNumber(busyNumber) && !isValidNumber(notReachableNumber) && !isValidNumber(noReplyNumber)
    }

    @JsonIgnore
    fun isNoReplyOnAndValid(): Boolean {
        return noReplyActive && isNoReplyValid()
    }

    @JsonIgnore
    fun isNotReachableOnAndValid(): Boolean {
        return notReachableActive && isNotReachableValid()
    }

    @JsonIgnore
    fun isPartialDifferentNumbers(): Boolean {
        // Returns true as soon as any pair of active, valid slots differs. With fewer than two
        // such slots the result is false.
        if (isNoReplyOnAndValid() && isBusyOnAndValid() && noReplyNumber!! != busyNumber) return true
        if (isBusyOnAndValid() && isNotReachableOnAndValid() && busyNumber!! != notReachableNumber) return true
        return isNoReplyOnAndValid() && isNotReachableOnAndValid() && noReplyNumber!! != notReachableNumber
    }

    fun isValid(checkConditional: Boolean): Boolean {
        // && binds tighter than ||, so each type is checked only by its own validator.
        val valid = isCurrentTypeUniversal() && isAllValid() || isCurrentTypePartial() && isPartialValid()
        return if (checkConditional) valid && startDate != null && endDate != null else valid
    }

    fun restoreNumberForBusy() {
        // Uses busyType to choose the target. Example: busyNumber is set to valid X, then to null
        // while mobilboxNumber is non-null; busyType becomes CALLNUMBER, the backup is still X, so
        // this puts X back.
        this.busyNumber = if (busyType == ForwardingType.MOBILBOX) mobilboxNumber else lastBusyNonMobilboxNumber
    }

    fun restoreNumberForForwardAll() {
        this.allNumber = if (allType == ForwardingType.MOBILBOX) mobilboxNumber else lastAllNonMobilboxNumber
    }

    fun restoreNumberForNoReply() {
        this.noReplyNumber = if (noReplyType == ForwardingType.MOBILBOX) mobilboxNumber else lastNoReplyNonMobilboxNumber
    }

    fun restoreNumberForNotReachable() {
        this.notReachableNumber = if (notReachableType == ForwardingType.MOBILBOX) mobilboxNumber else lastNotReachableNonMobilboxNumber
    }

    @JsonIgnore
    fun setDefaultFwdSeconds() {
        this.fwdSeconds = DEFAULT_FWD_SECONDS
    }

    override fun toString(): String {
        // Leaves out the slot numbers and the dates.
        return "CallForwardingModel(active=$active, disabled=$disabled, type=$type, fwdSeconds=$fwdSeconds, allowInternationalNumbers=$allowInternationalNumbers, mobilboxNumber=$mobilboxNumber, busyActive=$busyActive, notReachableActive=$notReachableActive, noReplyActive=$noReplyActive, hasTimerLock=$hasTimerLock, hasMultiRing=$hasMultiRing)"
    }

    companion object {

        /**
         * The null value used as the starting backup for every slot.
         */
        private val CALLNUMBER_NO_NUMBER: Phonenumber.PhoneNumber? = null
        const val DEFAULT_FWD_SECONDS = 25

    }
}
