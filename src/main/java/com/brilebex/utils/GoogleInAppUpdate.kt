/*
 * Drives Google Play in-app updates for one activity and publishes through isUpdateAvailable
 * whether an update is pending. checkForUpdate does not contact Play when the stored app version
 * equals the remote one. Otherwise it registers the install listener, asks Play for update info
 * and, if an update is available, starts the update flow with the type getUpdateType chooses. The
 * listener calls completeUpdate when a download finishes and clears the flag once the update is
 * installed, so unregisterGoogleUpdateListener pairs with the registration made here.
 */
package com.brilebex.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class GoogleInAppUpdate (
        context: Context,
        private val activity: Activity,
) {
    companion object {
        /**
         * Request code passed to every startUpdateFlowForResult call here, so the activity's
         * result callback can tell the update flow's result apart.
         */
        const val GOOGLE_UPDATE_RQ_CODE = 200
    }

    private var googlePlayUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    private var _isUpdateAvailable = MutableLiveData<Boolean>()
    val isUpdateAvailable: LiveData<Boolean> = _isUpdateAvailable

    /**
     * Only the DOWNLOADED and INSTALLED statuses are handled; any other status leaves
     * isUpdateAvailable unchanged.
     */
    private var updateListener = InstallStateUpdatedListener { updateState ->
        if (updateState.installStatus() == InstallStatus.DOWNLOADED) {
            googlePlayUpdateManager.completeUpdate()
        } else if (updateState.installStatus() == InstallStatus.INSTALLED) {
            _isUpdateAvailable.value = false
        }
    }

    fun unregisterGoogleUpdateListener() {
        googlePlayUpdateManager.unregisterListener(updateListener);
    }

    fun checkForUpdate(remoteVersionNumber: String) {
        // Plain string equality: "2.1" against "2.1.0" counts as different and goes on to ask
        // Play.
        if (LocalStorage.appVersion == remoteVersionNumber) {
            _isUpdateAvailable.value = false
            return
        }

        googlePlayUpdateManager.registerListener(updateListener)

        googlePlayUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                _isUpdateAvailable.value = true
                googlePlayUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        getUpdateType(remoteVersionNumber),
                        activity,
                        GOOGLE_UPDATE_RQ_CODE)

            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                _isUpdateAvailable.value = false

            }
        }
    }

    // A newer major version forces an immediate update; otherwise the update is flexible.
    fun getUpdateType(remoteVersionNumber: String): Int {
        // Only the part before the first dot is compared. Local "3.4" and remote "4.0" give 3 < 4,
        // so IMMEDIATE, while "3.9" against "3.10" gives 3 = 3, so FLEXIBLE.
        // LocalStorage.appVersion must be set, and both major parts must parse as integers.
        val localVersion = LocalStorage.appVersion!!.split(".")[0].toInt()
        val remoteVersions = remoteVersionNumber.split(".")[0].toInt()
        if (remoteVersions > localVersion) return AppUpdateType.IMMEDIATE
        else return AppUpdateType.FLEXIBLE
    }


    // Resumes an update that was already in progress, e.g. after the app returns to the foreground.
    fun resumeUpdate() {

        googlePlayUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                googlePlayUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, GOOGLE_UPDATE_RQ_CODE)
            }
        }
    }
}
