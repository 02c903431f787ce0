/*
 * Toggles multi-factor login protection from the More screen. When enabling with one subscriber,
 * it registers that subscriber's phone number directly; with several, it opens a number selection
 * screen for a result. When disabling, it shows a full-screen overlay and deregisters. It then
 * reloads the MFA settings to set the switch and subtitle, refreshes that row and hides the
 * overlay.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.ui.mfa.MfaNumberSelectionOverviewActivity
import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun MoreFragment.initMfaAction(isChecked: Boolean) {
    if(isChecked){
        val userList=subscriberContext.subscribers.values
        if(1==userList.size){
            val userInfo=userList.first()
            // If the only subscriber has no phone number, nothing happens.
            userInfo.phoneNumber()?.let { msisdn->
                registerMfa(msisdn)
            }
        }else{
            appController.startActivityForResultWithTransition(
                fragment=this,
                intent=Intent(context, MfaNumberSelectionOverviewActivity::class.java),
                requestCode=3984,
                transition=TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }

    }else{
        getFullScreenOverlay()?.run{
            ViewUtils.show(this)
        }
        try {
            mfaService.deregisterMFA()
        }catch(e:Exception){
            // a failed deregistration is ignored; the settings are reloaded below
        }
        try {
            // Clearing the settings category first keeps getMFASettings from returning a cached
            // registration.
            serviceCache.value.invalidateCategories(CacheCategory.SETTINGS)
            val registration=mfaService.getMFASettings()
            smsTanRequired=registration as? MFARegistration.SMSTANRequired
            mfaItem?.run{
                this.isChecked = smsTanRequired?.protectedMethods?.contains(ProtectedLoginMethods.CREDENTIAL_LOGIN) == true
            }

        } catch(e:Exception){
            mfaItem?.run{
                // If reloading fails, the switch is shown as still on.
                this.isChecked=true
            }
        }finally {
            mfaItem?.run {
                subtitle=confirmationText()
            }
        }

        mfaItem?.run {
            val position=items.indexOf(this)
            adapter.notifyItemChanged(position)
        }


        getFullScreenOverlay()?.run{
            ViewUtils.hide(this)
        }
    }
}

/**
 * Gives the active-MFA text with the registered number only when credential login is protected;
 * otherwise it returns null, which clears the subtitle.
 */
private fun MoreFragment.confirmationText() =
    if (smsTanRequired?.protectedMethods?.contains(ProtectedLoginMethods.CREDENTIAL_LOGIN) == true)
        getString(R.string.MFA_AKTIV, smsTanRequired?.msisdn)
    else
        null
