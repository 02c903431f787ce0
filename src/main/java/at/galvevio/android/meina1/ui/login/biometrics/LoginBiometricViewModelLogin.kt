/*
 * Runs a credentials login with the loading flag raised for the whole call; finally lowers it even
 * if the login or result handling throws.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import at.galvevio.android.meina1.app.Credentials

internal suspend fun LoginBiometricViewModel.loginCoroutine(username: String, password: String) {
    loading.value = true
    try {
        val result = loginController.doCredentialsLogin(Credentials(username, password), true)
        processLoginResult(result)
    } finally {
        loading.value = false
    }
}
