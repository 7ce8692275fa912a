/*
 * Shows the recordings saved in the local database as a list, marks each row as uploading,
 * downloading, synced or not synced, and lets the user play, edit or get directions to a
 * recording's location. onCreate loads the rows through the view model, then registers a sync
 * callback; that callback and onResume both reload recordingsNearby, which the inner adapter
 * rereads on every count. Tapping the sync icon either starts Google sign-in, whose result returns
 * through onActivityResult, or, when an account already exists, calls the Drive delegate held in
 * the companion object.
 */
package com.brilebex.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import com.brilebex.R
import com.brilebex.databinding.ActivityRecordingsListBinding
import com.brilebex.drive.DriveServiceHelper
import com.brilebex.models.Recording
import com.brilebex.models.Station
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.AudioRecorder
import com.brilebex.utils.Constants
import com.brilebex.utils.GoogleDriveManager
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import com.brilebex.viewModel.RecordingsViewModel

class RecordingsListActivity : AppCompatActivity() {

    /**
     * Built only when signIn runs, so it stays null while a signed-in account already exists.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var adapter: MyRecordingAdapter? = null
    private var mDriveServiceHelper: DriveServiceHelper? = null
    private lateinit var binding: ActivityRecordingsListBinding
    /**
     * Created in onCreate and used by the Play button of each row's options dialog.
     */
    var audioRecorder: AudioRecorder? = null
    /**
     * Must be assigned before MyRecordingAdapter is constructed, because the adapter's initializer
     * reads it; showData assigns it just before creating the adapter.
     */
    private lateinit var recordingsNearby: List<Recording>

    /**
     * May be null, so each navigation choice checks it before logging an event.
     */
    private var analyticsManager: AnalyticsManager? = AnalyticsManager.getInstance()

    /**
     * Initialized in showData; the later reloads read it only after checking that adapter is
     * non-null, which showData sets in the same call.
     */
    lateinit var recordingsViewModel: RecordingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recordings_list)
        setContentView(binding.getRoot())

        setToolbar()
        // Must exist before any row dialog opens; Play skips playback when it is null.
        audioRecorder = AudioRecorder()

        showData()

        // One manager backs up what this screen syncs and what the details screen saves or deletes.
        val googleDriveManager = GoogleDriveManager()
        recordingsActivityDelegate = googleDriveManager
        RecordingDetailsActivity.audioRecordingSaveActivityDelegate = googleDriveManager

        // Runs whenever MainActivity reports a sync status change; the adapter check also
        // guarantees recordingsViewModel is already initialized.
        MainActivity.recordingsSyncDelegate = object : RecordingsSyncDelegate {
            override fun recordingsStatusChanged() {
                if (adapter != null) {
                    // Replacing the list is enough to change the rows, since getCount rereads
                    // recordingsNearby before any row is drawn.
                    recordingsNearby = recordingsViewModel.getDbSavedRecordings()
                    resetUIForRecordingsChange()
                    binding.lvMyRecordingList.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                }
            }
        }

        binding.toolbar.toolbarSyncRecordings.findViewById<ImageView>(R.id.ivSync).setOnClickListener { syncRecordings() }
    }

    /**
     * A non-empty list shows the list and hides the spinner and the empty view. An empty list
     * shows the empty view, but it hides the spinner and sync icon and sets the prompt text only
     * once the first Drive upload has been flagged; otherwise those views stay as they were.
     */
    private fun resetUIForRecordingsChange() {
        if (!recordingsNearby.isEmpty()) {
            binding.lvMyRecordingList.setVisibility(View.VISIBLE)
            binding.progressBar.setVisibility(View.GONE)
            binding.rlNoData.setVisibility(View.GONE)
        } else {
            binding.rlNoData.setVisibility(View.VISIBLE)
            binding.lvMyRecordingList.setVisibility(View.GONE)
            if (LocalStorage.isFirstTimeUploadedToDrive) {
                binding.progressBar.setVisibility(View.GONE)
                // Uses GONE, which frees the icon's space, unlike the INVISIBLE set in
                // hideSyncButtonIfUserAlreadySynced.
                binding.toolbar.toolbarSyncRecordings.findViewById<ImageView>(R.id.ivSync).setVisibility(View.GONE)
                binding.tvMake.text = getString(R.string.MAKE_NEW_RECORDING)
            }
        }
    }

    /**
     * Without a signed-in account the sync starts later from handleSignInResult. With an account
     * it starts at once, and a null delegate makes both paths do nothing.
     */
    private fun syncRecordings() {
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
        if (account == null) {
            signIn()
        } else {
            DriveServiceHelper.getGoogleDriveService(applicationContext, account, "AudioGuide")
            if (recordingsActivityDelegate != null) {
                recordingsActivityDelegate!!.initiateDriveSync()
            }
        }
    }

    private fun signIn() {
        mGoogleSignInClient = buildGoogleSignInClient()
        val signInIntent = mGoogleSignInClient?.signInIntent
        if (signInIntent != null) {
            // 20001 identifies the Google sign-in result in onActivityResult
            startActivityForResult(signInIntent, Constants.REQUEST_SIGN_IN)
        }
    }

    /**
     * Default sign-in plus the Drive file scope and the email address; the email is what
     * handleSignInResult logs.
     */
    private fun buildGoogleSignInClient(): GoogleSignInClient {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Drive.SCOPE_FILE)
            .requestEmail()
            .build()

        return GoogleSignIn.getClient(applicationContext, signInOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Only the sign-in request is handled, and only with RESULT_OK and data present; a
        // cancelled sign-in leaves the screen unchanged.
        when (requestCode) {
            Constants.REQUEST_SIGN_IN -> {
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    handleSignInResult(resultData)
                }
            }
        }
    }

    /**
     * The account is resolved asynchronously; on success the same delegate call as in
     * syncRecordings starts the Drive sync, and a failure is only printed.
     */
    private fun handleSignInResult(result: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener { googleAccount ->
                Log.d("hello", "Signed in as " + googleAccount.email)
                if (recordingsActivityDelegate != null) {
                    recordingsActivityDelegate!!.initiateDriveSync()
                }
                Log.d("hello", "handleSignInResult: $mDriveServiceHelper")
            }
            .addOnFailureListener { exception ->
                System.out.print(exception)
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For the sync permission request the sync icon is rechecked and a sync attempted,
        // whatever grantResults holds.
        if (requestCode == Constants.PERMISSION_REQUEST_SYNC_RECORDINGS) {
            hideSyncButtonIfUserAlreadySynced()
            syncRecordings()
        }
    }

    /**
     * Order matters: the view model must exist before loading, and recordingsNearby must be loaded
     * before the adapter is built.
     */
    private fun showData() {
        recordingsViewModel = RecordingsViewModel(application)

        recordingsNearby = recordingsViewModel.getDbSavedRecordings()
        adapter = MyRecordingAdapter(this)
        binding.lvMyRecordingList.setAdapter(adapter)
        resetUIForRecordingsChange()
    }

    /**
     * Called from both onCreate and onResume, so the sync icon hides once sign-in has happened
     * elsewhere and the user comes back.
     */
    private fun setToolbar() {
        binding.toolbar.toolbarSyncRecordings.setNavigationOnClickListener { finish() }
        binding.toolbar.ivBack.setOnClickListener { finish() }
        hideSyncButtonIfUserAlreadySynced()
    }

    private fun hideSyncButtonIfUserAlreadySynced() {
        if (GoogleSignIn.getLastSignedInAccount(applicationContext) != null) {
            // INVISIBLE keeps the icon's place in the toolbar layout.
            binding.toolbar.toolbarSyncRecordings.findViewById<ImageView>(R.id.ivSync).visibility = View.INVISIBLE
        }
    }

    /**
     * Reloads on every return, for example after an edit or a deletion on the details screen; on
     * the first resume after onCreate this repeats the load showData just did.
     */
    override fun onResume() {
        super.onResume()
        setToolbar()
        if (adapter != null) {
            recordingsNearby = recordingsViewModel.getDbSavedRecordings()
            binding.lvMyRecordingList.adapter = adapter
            adapter!!.notifyDataSetChanged()
            resetUIForRecordingsChange()
        }
    }

    /**
     * Rows come from the outer recordingsNearby list, not from ArrayAdapter's own item storage,
     * which nothing here fills.
     */
    inner class MyRecordingAdapter(private val context: Activity) : ArrayAdapter<Station>(context,
        R.layout.list_item_recording) {

        private var filteredMyRecording =
            recordingsNearby

        /**
         * Refreshing filteredMyRecording here keeps getView indexing the same list the count came
         * from; if recordingsNearby became a three-item list, the count is 3 and positions 0 to 2
         * are read from that list.
         */
        override fun getCount(): Int {
            filteredMyRecording =
                recordingsNearby
            return recordingsNearby.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val holderItem: ItemViewHolder?
            var rowView = convertView

            // A new row gets a fresh holder with its views looked up once; a recycled row reuses
            // the holder stored in its tag, which is set at the end of this method.
            if (convertView == null) {
                val inflater = context.layoutInflater
                rowView = inflater.inflate(R.layout.list_item_recording, null)
                holderItem = ItemViewHolder()
                holderItem.recordingName = rowView!!.findViewById<TextView>(R.id.tvRecordingName)
                holderItem.locationName = rowView.findViewById<TextView>(R.id.tvLocation)
                holderItem.ivIcon = rowView.findViewById<ImageView>(R.id.ivIcon)
                holderItem.recordingItem = rowView.findViewById<LinearLayout>(R.id.llListItem)
            } else {
                holderItem = rowView!!.tag as ItemViewHolder?
            }

            holderItem!!.recordingName?.setText("" + filteredMyRecording[position].name)
            holderItem.locationName?.setText(filteredMyRecording[position].address)

            // Every branch below sets the icon, so a recycled row never keeps its last item's.
            var currentRecordingStatus = getString(R.string.NOT_SYNCED)
            val uploadingRecordingArray = LocalStorage.uploadingRecordingArray
            // Status precedence is uploading, then downloading, then a non-empty driveId for
            // synced, else not synced; a name in both the uploading and downloading arrays shows
            // as uploading.
            if (uploadingRecordingArray.contains(filteredMyRecording[position].name)) {
                holderItem.ivIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ui_recording_uploading))
                currentRecordingStatus = getString(R.string.UPLOADING)
            } else {
                val downloadingRecordingArray = LocalStorage.downloadingRecordingArray
                if (downloadingRecordingArray.contains(filteredMyRecording[position].name)) {
                    holderItem.ivIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ui_recording_downloading))
                    currentRecordingStatus = getString(R.string.DOWNLOADING)
                } else if (filteredMyRecording[position].driveId.length > 0) {
                    holderItem.ivIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ui_recording_synced))
                    currentRecordingStatus = getString(R.string.SYNCED)
                } else {
                    holderItem.ivIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_recording))
                }
            }

            // Gives accessibility services one spoken line per row, for example "name ; address ;
            // Synced".
            holderItem.recordingItem?.setContentDescription(filteredMyRecording[position].name + " ; "
                    + filteredMyRecording[position].address + " ; "
                    + currentRecordingStatus)

            // Rebound on each call, so a recycled row opens options for its current position
            // rather than its previous one.
            rowView.setOnClickListener { showOptionsAlert(position) }

            rowView.tag = holderItem
            return rowView
        }

        /**
         * Offers three actions: Play, further options that open the navigation chooser, and Edit,
         * which opens RecordingDetailsActivity.
         */
        private fun showOptionsAlert(position: Int) {
            val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(getString(R.string.AVAILABLE_OPTIONS_ALERT_TITLE))
            alertDialogBuilder.setPositiveButton(getString(R.string.PLAY),
                DialogInterface.OnClickListener { dialog, _ ->
                    try {
                        // Playback errors are caught and printed, and the dialog is dismissed
                        // either way.
                        if (audioRecorder != null) audioRecorder!!.playRecording(
                            filteredMyRecording[position].name!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    dialog.dismiss()
                })
            alertDialogBuilder.setNeutralButton("View more options",
                DialogInterface.OnClickListener { dialog, _ ->
                    showApproveNavigationActionAlert(position)
                    dialog.dismiss()
                })

            alertDialogBuilder.setNegativeButton(R.string.EDIT,
                DialogInterface.OnClickListener { dialog, _ ->
                    val intent = Intent(this@RecordingsListActivity, RecordingDetailsActivity::class.java)
                    // String concatenation makes the extras plain Strings; isEdit tells the
                    // details screen it is editing an existing recording.
                    intent.putExtra("FILE_NAME", "" + filteredMyRecording[position].name)
                    intent.putExtra("isEdit", true)
                    intent.putExtra("driveID", "" + filteredMyRecording[position].driveId)

                    startActivity(intent)
                    dialog.dismiss()
                })

            // An exception from show() is printed instead of propagated, so a failing dialog
            // leaves the list as it was.
            try {
                alertDialogBuilder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Lists only navigation and ride apps whose packages are installed; with none installed
         * the dialog holds just the Cancel button.
         */
        private fun showApproveNavigationActionAlert(position: Int) {
            val name: String? = filteredMyRecording[position].name
            val address: String = filteredMyRecording[position].address
            val lat: String = filteredMyRecording[position].latitude
            val lng: String = filteredMyRecording[position].longitude

            // Labels and icons are appended together in a fixed order, so index i in each list
            // describes the same app for ArrayAdapterWithIcon.
            val arrListCells: MutableList<String> = ArrayList()
            val arrListIcons: MutableList<Int> = ArrayList()
            if (Utils.isAppInstalled("com.tranzmate")) {
                arrListCells.add("Moovit")
                arrListIcons.add(R.drawable.app_moovit)
            }
            if (Utils.isAppInstalled("com.gettaxi.android")) {
                arrListCells.add("Gett")
                arrListIcons.add(R.drawable.app_gett)
            }
            if (Utils.isAppInstalled("com.google.android.apps.maps")) {
                arrListCells.add("Google maps")
                arrListIcons.add(R.drawable.app_google_maps)
            }
            if (Utils.isAppInstalled("com.ubercab")) {
                arrListCells.add("Uber")
                arrListIcons.add(R.drawable.app_uber)
            }
            if (Utils.isAppInstalled("me.lyft.android")) {
                arrListCells.add("Lyft")
                arrListIcons.add(R.drawable.app_lyft)
            }

            val adapter = Utils.ArrayAdapterWithIcon(context, arrListCells, arrListIcons)

            val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(getString(R.string.GET_TO_LOCATION_MESSAGE) + " \"" + name + "\" ?")
            alertDialogBuilder.setAdapter(adapter, DialogInterface.OnClickListener { dialog, which ->
                val item = (dialog as AlertDialog).listView.adapter.getItem(which) as String
                var actionIntent: Intent? = null

                when (item) {
                    "Moovit" -> {
                        if (analyticsManager != null) analyticsManager!!.logEvent("rh_navigate_moovit_click")
                        actionIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse("moovit://directions?dest_lat=" + lat
                                    + "&dest_lon=" + lng
                                    + "&dest_name=" + address
                                    + "&auto_run=true"
                                    + "&partner_id=YOUR_PARTNER_ID")
                        )
                    }
                    "Uber" -> {
                        if (analyticsManager != null) analyticsManager!!.logEvent("rh_navigate_uber_click")
                        actionIntent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("uber://?action=setPickup&pickup=my_location" +
                                    "&dropoff[latitude]=" + lat +
                                    "&dropoff[longitude]=" + lng +
                                    "&dropoff[nickname]=" + address +
                                    "&client_id=YOUR_CLIENT_ID"))
                    }
                    "Lyft" -> {
                        if (analyticsManager != null) analyticsManager!!.logEvent("rh_navigate_lyft_click")
                        actionIntent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("lyft://ridetype?id=lyft" +
                                    "&destination[latitude]=" + lat +
                                    "&destination[longitude]=" + lng))
                    }
                    "Google maps" -> {
                        if (analyticsManager != null) analyticsManager!!.logEvent("rh_navigate_googlemaps_click")
                        actionIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng)
                        )
                    }
                    "Gett" -> {
                        if (analyticsManager != null) analyticsManager!!.logEvent("rh_navigate_gett_click")
                        actionIntent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("gett://?action=order" +
                                    "&referrer=YOUR_REFERRER_ID&note=" + getString(R.string.NOTE_FOR_DRIVER) +
                                    "&pickup=my_location" +
                                    "&dropoff_latitude=" + lat +
                                    "&dropoff_longitude=" + lng))
                    }
                }

                // Nothing launches when no branch matched.
                if (actionIntent != null) {
                    context.startActivity(actionIntent)
                }
            })

            alertDialogBuilder.setNegativeButton(getString(R.string.CANCEL),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            try {
                alertDialogBuilder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Caches a row's views so that recycling skips repeated findViewById lookups.
         */
        private inner class ItemViewHolder {
            var recordingName: TextView? = null
            var locationName: TextView? = null
            var ivIcon: ImageView? = null
            var recordingItem: LinearLayout? = null
        }
    }

    companion object {
        /**
         * Static, so it outlives this activity; onCreate sets it to the same GoogleDriveManager
         * that the details screen gets, and both sync paths call it.
         */
        var recordingsActivityDelegate: RecordingsActivityDelegate? = null
    }
}
