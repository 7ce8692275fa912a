/*
 * Exercises recordings end to end under Robolectric: recording from home, saving, renaming,
 * deleting, playing, Drive backup and restore, and playback on arrival. MainStreetGeocoder
 * replaces the platform geocoder, so every saved recording gets one address line. freshPhone gives
 * each test a new Device and empties the process-wide state: settings, saved rows, the location
 * feed's single instance and the screens' static delegates. record makes a recording through the
 * screens and the microphone, while saved writes a file and a row directly; both keep files in the
 * folder that docs names.
 */
package com.brilebex

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.os.Environment
import android.widget.ImageView
import android.widget.ListView
import androidx.test.platform.app.InstrumentationRegistry
import com.brilebex.models.Recording
import com.brilebex.utils.AudioRecorder
import com.brilebex.utils.AudioRecorderStatus
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationLiveData
import com.brilebex.view.MainActivity
import com.brilebex.view.RecordingDetailsActivity
import com.brilebex.view.RecordingStartActivity
import com.brilebex.view.RecordingsListActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Locale

/** The phone's geocoder: every position is at "1 Main St". */
@Implements(Geocoder::class)
class MainStreetGeocoder {
  /**
   * Takes the place of Geocoder.getFromLocation for the test class below. Whatever the coordinates
   * and maxResults, it returns one address with a single line.
   */
  @Implementation
  fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
    listOf(Address(Locale.US).apply { setAddressLine(0, "1 Main St") })
}

/** Recordings (J27-J30): record, save, list, play, edit, delete, Drive backup, play on arrival. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainStreetGeocoder::class])
class RecordingsTest {
  /**
   * Set in freshPhone, so each test gets its own Device.
   */
  private lateinit var d: Device
  private val db get() = LocalDB.getInstance(d.app)!!
  /**
   * Folder where recordings are kept as name.mp4; tests read and write the files there directly.
   */
  private val docs get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "RH_AudioFile")

  @Before
  fun freshPhone() {
    d = Device()
    // LocalStorage, LocalDB, the location feed and the screens' delegates live as long as the JVM: start them empty.
    clearLocalStorage()
    // Rows are deleted by name, so no recording is left over from an earlier test.
    db.getAllSavedRecordings().forEach { db.deleteRecording(it.name) }
    // Clears LocationLiveData's static instance field by reflection, so the next use builds a new
    // feed instead of reusing one from an earlier test.
    LocationLiveData::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // These delegates are static, so they are cleared to keep any screen from an earlier test from
    // being called back.
    RecordingStartActivity.audioRecorderActivityDelegate = null
    RecordingStartActivity.finishActivityDelegate = null
    RecordingDetailsActivity.audioRecordingSaveActivityDelegate = null
    RecordingsListActivity.recordingsActivityDelegate = null
  }

  /** The app's settings as on a phone that has just been through the first run (English). */
  private fun clearLocalStorage() {
    // commit writes synchronously, so the cleared settings are in place before the next line
    // stores the language.
    Device.storedSettings.edit().clear().commit()
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("en-US"))
  }

  private fun home() {
    d.launch(MainActivity::class.java)
  }

  private fun waitFor(done: () -> Boolean) {
    // Settles two steps at a time while the condition is false, for up to 100 rounds, then fails
    // the test if it is still not met.
    repeat(100) { if (!done()) d.settle(2) }
    assertTrue(done())
  }

  /** Record on the home screen: after the spoken prompt the microphone records until the user taps. */
  private fun record(): String {
    // With the microphone granted up front, tapping record goes straight to the recording screen
    // with no permission prompt.
    shadowOf(d.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    d.tap("btnRecord")
    val screen = d.activity as RecordingStartActivity
    // The spoken prompt is checked through the text-to-speech shadow before the recorder starts.
    assertEquals(d.app.getString(R.string.home_recording_prompt), shadowOf(d.tts).lastSpokenText)
    waitFor { screen.audioRecorderStatus == AudioRecorderStatus.RECORDING }
    // The phone's recorder writes the sound to the file the app named.
    File(shadowOf(screen.audioRecorder!!.recorder!!).outputPath).writeText("sound")
    // A pause and resume (the notification shade, say) leaves it recording.
    InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) }
    // Tapping the main layout stops recording and moves on to the details screen, where a name can
    // be typed.
    d.tap("rlMain")
    assertEquals(RecordingDetailsActivity::class.java, d.activity!!.javaClass)
    // Returns the name the app gave the file, which tests use to look for, or confirm the absence
    // of, the file under that name.
    return screen.filename
  }

  /** A saved recording at the Eiffel Tower whose file the phone's player can play. */
  private fun saved(name: String) {
    File(docs, "$name.mp4").apply { parentFile!!.mkdirs() }.writeText("sound")
    // Gives the media player a 5000 ms duration for this path, so preparing and playing the file
    // works under Robolectric.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(docs, "$name.mp4").absolutePath), ShadowMediaPlayer.MediaInfo(5000, 0))
    // The address matches what MainStreetGeocoder returns, and the coordinates are the ones the
    // arrival test moves around.
    db.insertRecording(Recording().apply { this.name = name; address = "1 Main St"; latitude = "48.8584"; longitude = "2.2945"; date = "2024/05/01" })
  }

  /**
   * Looks for the string resource's text anywhere in the screen dump.
   */
  private fun shown(text: Int) = d.screen().contains(d.app.getString(text))

  @Test
  fun recordOnHomeAndSaveUnderANameWithAddressAndPosition() {
    home()
    // The fix is set after home opens and before recording, and its coordinates end up in the
    // saved row.
    d.setLocation(48.8584, 2.2945)
    val name = record()
    d.type("etFileName", "Front door")
    d.tap("tvSave")
    d.dialogButton("negative") // no Drive backup
    val row = db.getRecording("Front door")!!
    assertEquals(listOf("1 Main St", "48.8584", "2.2945"), listOf(row.address, row.latitude, row.longitude))
    assertEquals("sound", File(docs, "Front door.mp4").readText())
    // The file is renamed, so nothing is left under the name the app first gave it.
    assertFalse(File(docs, "$name.mp4").exists())
    assertEquals(MainActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun aTakenNameIsRefusedAndTheNextRecordingLeavesTheSavedOneAlone() {
    home()
    val first = record()
    // Saving with no name typed keeps the name the app gave it.
    d.tap("tvSave")
    d.dialogButton("negative") // saved under the name it was given
    d.passTime(1000)
    record()
    // Starting a second recording leaves the first file in place.
    assertTrue(File(docs, "$first.mp4").exists())
    d.type("etFileName", first)
    d.tap("tvSave")
    assertTrue(shown(R.string.RECORDING_EXIST_ALERT_TITLE))
    // The refused save adds no row.
    assertEquals(listOf(first), db.getAllSavedRecordings().map { it.name })
  }

  @Test
  fun backWhileRecordingDropsIt() {
    home()
    shadowOf(d.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    d.tap("btnRecord")
    val screen = d.activity as RecordingStartActivity
    waitFor { screen.audioRecorderStatus == AudioRecorderStatus.RECORDING }
    d.back()
    // Even after 11 s pass, the home screen stays in front.
    d.passTime(11000)
    assertEquals(MainActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun aRecordingBeingEditedStaysWhenItsNewNameIsTakenOrCannotBeWritten() {
    saved("Note")
    saved("Hall")
    home()
    d.tap("btnRecordings")
    d.tap("Note")
    d.dialogButton("negative") // EDIT
    // Hall is taken, so the exists alert shows. Its positive button closes the alert and the name
    // field stays available for the next try.
    d.type("etFileName", "Hall")
    d.tap("tvSave")
    assertTrue(shown(R.string.RECORDING_EXIST_ALERT_TITLE))
    d.dialogButton("positive")
    // A slash makes the name unusable as a file name, so the save fails with the not-saved toast.
    d.type("etFileName", "Hall/Note")
    d.tap("tvSave")
    assertEquals(d.app.getString(R.string.RECORDING_NOT_SAVED), ShadowToast.getTextOfLatestToast())
    d.tap("tvCancel")
    // Cancelling leaves both rows and the original file untouched.
    assertEquals(listOf("Note", "Hall"), db.getAllSavedRecordings().map { it.name })
    assertTrue(File(docs, "Note.mp4").exists())
  }

  @Test
  fun scrolledRowsShowTheirOwnRecordingsStatusIcon() {
    ('A'..'L').forEach { saved("$it") }
    // Only A gets a drive id, so only A counts as synced.
    db.updateDriveIdToRecording("d1", "A")
    home()
    d.tap("btnRecordings")
    val list = d.find("lvMyRecordingList") as ListView
    repeat(3) { list.scrollListBy(list.height / 2) } // A, the synced one, scrolls off
    d.settle()
    // Drawables are compared by constantState, because each ImageView holds its own drawable
    // instance.
    val icons = d.views().filter { d.idName(it) == "ivIcon" }.map { (it as ImageView).drawable.constantState }
    // Every icon shown after the scroll is the plain recording one, so no reused row carries
    // another icon.
    assertEquals(listOf(d.activity!!.resources.getDrawable(R.drawable.ic_recording).constantState), icons.distinct())
  }

  @Test
  fun replaceAsksForTheMicrophoneAndACancelKeepsTheRecording() {
    saved("Note")
    home()
    d.tap("btnRecordings")
    d.tap("Note")
    d.dialogButton("negative") // EDIT
    d.tap("tvReplace")
    // Denying the microphone shows the limited-functionality alert.
    d.answerPermissions(false)
    assertTrue(shown(R.string.LIMITED_FUNCTIONALITY))
    d.dialogButton("positive")
    d.tap("tvReplace")
    d.answerPermissions(true)
    val screen = d.activity as RecordingStartActivity
    waitFor { screen.audioRecorderStatus == AudioRecorderStatus.RECORDING }
    d.tap("rlMain")
    d.tap("tvCancel") // the new recording: the one it was to replace stays
    assertEquals("sound", File(docs, "Note.mp4").readText())
    assertEquals("Note", db.getRecording("Note")!!.name)
  }

  @Test
  fun recordOnHomeAsksForTheMicrophoneFirst() {
    home()
    d.tap("btnRecord")
    d.answerPermissions(false)
    // Denied, the app stays on home and shows why.
    assertEquals(MainActivity::class.java, d.activity!!.javaClass)
    assertTrue(shown(R.string.LIMITED_FUNCTIONALITY))
    d.dialogButton("positive")
    d.tap("btnRecord")
    d.answerPermissions(true)
    assertEquals(RecordingStartActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun myRecordingsListPlaysOffersNavigationRenamesAndDeletes() {
    saved("Note")
    home()
    d.tap("btnRecordings")
    val list = d.activity as RecordingsListActivity
    // The row's accessibility text joins name, address and sync state with semicolons.
    assertEquals("Note ; 1 Main St ; " + d.app.getString(R.string.NOT_SYNCED), d.find("llListItem").contentDescription.toString())
    d.tap("Note")
    d.dialogButton("positive") // PLAY
    // Playback runs through the list screen's own player.
    assertTrue(list.audioRecorder!!.mp.isPlaying)
    d.tap("Note")
    d.dialogButton("View more options")
    // The more-options button leads to the message about getting to the recording's location.
    assertTrue(shown(R.string.GET_TO_LOCATION_MESSAGE))
    d.back()
    d.tap("Note")
    d.dialogButton("negative") // EDIT
    d.type("etFileName", "Garden")
    d.tap("tvSave")
    d.dialogButton("negative") // no Drive backup
    // After the rename the list screen is back in front, with the row renamed, its position kept
    // and the old file gone.
    assertEquals(list, d.activity)
    assertEquals(listOf("Garden" to "48.8584"), db.getAllSavedRecordings().map { it.name to it.latitude })
    assertFalse(File(docs, "Note.mp4").exists())
    d.tap("Garden")
    d.dialogButton("negative")
    d.tap("bDelete")
    // Confirming the delete removes both the row and the file.
    d.dialogButton("positive")
    assertEquals(emptyList<Recording>(), db.getAllSavedRecordings())
    assertFalse(File(docs, "Garden.mp4").exists())
  }

  @Test
  fun driveBacksUpAfterACancelledSignInAndBringsBackALostRecording() {
    saved("Note")
    home()
    d.tap("btnRecordings")
    d.tap("ivSync")
    d.dialogButton("negative") // the sign-in screen: Cancel
    // Cancelling sign-in leaves no account and leaves the recording without a drive id.
    assertNull(GoogleSignIn.getLastSignedInAccount(d.app))
    assertEquals("", db.getRecording("Note")!!.driveId)
    d.tap("ivSync")
    d.dialogButton("positive") // Sign in
    // The upload runs in the background; it is done once the row has a drive id and the upload
    // queue is empty.
    waitFor { db.getRecording("Note")!!.driveId.isNotEmpty() && LocalStorage.uploadingRecordingArray.isEmpty() }
    val driveId = db.getRecording("Note")!!.driveId
    // The uploaded file is read back by its drive id from the folder kept for the local sign-in
    // account.
    val drive = File(d.app.filesDir, "drive_standin/" + SignInActivity.LOCAL_ACCOUNT)
    assertEquals("sound", File(drive, driveId).readText())
    assertTrue(d.find("llListItem").contentDescription.endsWith(d.app.getString(R.string.SYNCED)))
    // The phone loses the app's data (say, a reinstall); Drive keeps its copy.
    d.back()
    db.deleteRecording("Note")
    File(docs, "Note.mp4").delete()
    // Clearing the sign-in preferences leaves no signed-in account, so the next sync asks again.
    d.app.getSharedPreferences("google_sign_in_standin", 0).edit().clear().commit()
    clearLocalStorage()
    d.tap("btnRecordings")
    d.tap("ivSync")
    d.dialogButton("positive")
    // Syncing on the emptied phone downloads the Drive copy, so the test waits until the row
    // exists and the download queue is empty.
    waitFor { db.getRecording("Note") != null && LocalStorage.downloadingRecordingArray.isEmpty() }
    val back = db.getAllSavedRecordings().single()
    // The restored row keeps its address, position and drive id, and it is playable.
    assertEquals(listOf("1 Main St", "48.8584", "2.2945", driveId, true), listOf(back.address, back.latitude, back.longitude, back.driveId, back.isPlayable))
    assertEquals("sound", File(docs, "Note.mp4").readText())
    // Deleting it in the app deletes the Drive copy too.
    d.tap("Note")
    d.dialogButton("negative")
    d.tap("bDelete")
    d.dialogButton("positive")
    // The Drive copy is removed in the background, so the test polls until it is gone.
    waitFor { !File(drive, driveId).exists() }
  }

  @Test
  fun aSavedRecordingPlaysOnArrivalAndNotAgainUntilTheUserHasLeft() {
    saved("Gate")
    home()
    // The shared AudioRecorder's player, which arrival playback also uses.
    val player = AudioRecorder.getInstance().mp
    // Stops any playback, lets 10 s pass, then sets a fix metresNorth north of the saved recording
    // and returns whether arrival started playback. Dividing by 111,320 m per degree of latitude
    // turns 5 m into about 0.000045 degrees.
    fun at(metresNorth: Double, accuracy: Float = 5f): Boolean {
      if (player.isPlaying) AudioRecorder.getInstance().stopRecordPlaying()
      d.passTime(10000)
      d.setLocation(48.8584 + metresNorth / 111_320, 2.2945, accuracy)
      d.settle()
      return player.isPlaying
    }
    // 100 m away is too far to count as arriving.
    assertFalse(at(100.0))
    // 5 m away with 5 m accuracy counts as arriving, so the recording plays.
    assertTrue(at(5.0))
    assertFalse(at(3.0)) // still there
    assertFalse(at(20.0)) // not yet left
    assertFalse(at(5.0))
    assertFalse(at(40.0)) // left
    assertFalse(at(5.0, accuracy = 50f)) // back, but the fix is too rough
    // A precise fix after the 40 m leave plays the recording again.
    assertTrue(at(5.0))
  }
}
