package com.brilebex

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.media.MediaRecorder
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import android.hardware.Sensor
import android.hardware.SensorManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSensor
import android.speech.tts.TextToSpeech
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.TextSpeech
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Locale

/** The phone's geocoder for runs and tests near the stand-in data: every position is on 4th Ave, Seattle, but west of 130° W
 *  lies the open sea, in no country. */
@Implements(Geocoder::class)
class SeattleGeocoder {
  /**
   * Only the longitude decides the address. West of -130 the one address has an address line but
   * no country code or admin area.
   */
  @Implementation
  fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
    if (longitude < -130) listOf(Address(Locale.US).apply { setAddressLine(0, "North Pacific Ocean") })
    else listOf(Address(Locale.US).apply { setAddressLine(0, "1000 4th Ave, Seattle"); countryCode = "US"; adminArea = "Washington" })
}

/**
 * The phone's microphone for runs: it refuses an app without RECORD_AUDIO as the framework does, and
 * what it recorded is in the file when the recorder stops.
 */
@Implements(MediaRecorder::class)
class HostMediaRecorder : ShadowMediaRecorder() {
  @Implementation
  override fun setAudioSource(audioSource: Int) {
    // The check reads the app's granted permissions when the source is set, so a test that denies
    // RECORD_AUDIO sees the same failure the app would.
    if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
      throw RuntimeException("setAudioSource failed.")
    super.setAudioSource(audioSource)
  }

  @Implementation
  override fun stop() {
    super.stop()
    // The file is written after super.stop(), and only when an output path was set. Its presence
    // is what shows a recording.
    outputPath?.let { File(it).writeText("sound") }
  }
}

/**
 * The host side of a run: acts as the user and the device on the app inside Robolectric.
 * Activities start as a device would start them (the launcher first, then every Intent the app
 * starts); the stand-in server of stubs/server answers the app's outside addresses on 127.0.0.1.
 */
class Device {
  val app: Context = RuntimeEnvironment.getApplication()
  private val stack = ArrayList<ActivityController<out Activity>>()
  /** Each activity the app started, with the activity that started it and its request. */
  private val started = HashMap<Activity, Pair<Activity, ShadowActivity.IntentForResult>>()

  /**
   * The last controller is the foreground activity; this is null once every activity has finished
   * or close has run.
   */
  val activity: Activity? get() = stack.lastOrNull()?.get()
  /** Every Intent the app started, in order, also those that no activity of the app answers. */
  val intents = ArrayList<Intent>()
  /** The permission request that grant or deny answered last, and the system's Bluetooth prompts not yet answered. */
  private var answered: ShadowActivity.PermissionsRequest? = null
  /** The current activity's permission request that grant or deny has not answered yet. */
  private val pendingRequest get() = activity?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== answered }
  /**
   * Bluetooth enable prompts are not built as activities. They wait here until answerBluetooth
   * answers all of them at once.
   */
  private val bluetoothRequests = ArrayList<Pair<Activity, ShadowActivity.IntentForResult>>()

  companion object {
    /** One stand-in server per JVM; the app's address settings point at it before the app reads them. */
    val server: Int by lazy { StandInServer.pointAppAt(StandInServer.start(0)) }

    /** LocalStorage's settings: those of the JVM's first app, so its values outlive a test. */
    val storedSettings: SharedPreferences
      get() = LocalStorage::class.java.getDeclaredField("mySharedPreferences").apply { isAccessible = true }.get(LocalStorage) as SharedPreferences
  }

  init {
    // Reading the lazy value starts the server and points the app's address settings at it before
    // any activity reads them.
    server
    // None in range at first; the last ranging result of an earlier run in this JVM is dropped.
    BeaconManager.getInstanceForApplication(app).setBeaconsInRange(emptyList())
    // The region's cached ranging result is emptied too, since LiveData hands its last value to
    // every new observer.
    BeaconManager.getInstanceForApplication(app).getRegionViewModel((app as App).region).rangedBeacons.value = emptyList()
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the phone's shared storage
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) } // its player plays any file, for 5 s
    // The phone's speech engine reports that it is ready, as a real one does (Robolectric's never calls onInit).
    shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    // A phone has a compass: an accelerometer and a magnetometer.
    val sm = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).forEach { sm.addSensor(ShadowSensor.newInstance(it)) }
  }

  fun launch(cls: Class<out Activity>, intent: Intent? = null): Activity {
    // setup() takes the activity through create, start and resume and makes it visible, as a
    // launch from the home screen does.
    val controller = Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()
    stack.add(controller)
    settle()
    // This is the launched activity, or one it started while settling; it fails if every activity
    // finished.
    return activity!!
  }

  fun launchApp(): Activity {
    // The launcher Intent names the component, so its class is loaded by that name. This fails if
    // the manifest has no launcher activity.
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return launch(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
  }

  /** Runs the main looper and lets background work finish; follows started and finished activities. */
  fun settle(rounds: Int = 40) {
    // Each round idles the main looper, handles at most one started Intent, then removes every
    // finishing activity.
    repeat(rounds) {
      shadowOf(Looper.getMainLooper()).idle()
      val top = activity
      val next = top?.let { shadowOf(it).nextStartedActivityForResult }
      if (next != null) {
        intents.add(next.intent)
        // This drops the same start from the application-wide record too, so the two records stay
        // in step.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val cls = next.intent.component?.className?.let { Class.forName(it).asSubclass(Activity::class.java) }
        val task = stack.lastOrNull { it.get().javaClass == cls }
        // singleTask reuse applies only when an instance of that class is already on the stack;
        // otherwise a new instance is built below.
        if (cls != null && task != null && app.packageManager.getActivityInfo(next.intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
          // singleTask: the activities above it finish and it gets the Intent.
          stack.dropWhile { it !== task }.drop(1).forEach { it.get().finish() }
          task.newIntent(next.intent)
        } else if (next.intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) {
          // No activity answers this Intent, so its caller waits until answerBluetooth returns a
          // result.
          bluetoothRequests.add(top to next)
        } else if (cls != null) {
          // The caller is paused and stopped unless it already finished, as with finish() right
          // after startActivity.
          if (!top.isFinishing) stack.last().pause().stop()
          stack.add(Robolectric.buildActivity(cls, next.intent).setup())
          // The caller and its request are kept so that the caller gets a result when this
          // activity finishes.
          started[stack.last().get()] = top to next
        }
      }
      // filter makes a copy, so removing from stack inside this loop is allowed.
      stack.filter { it.get().isFinishing }.forEach {
        // Whether it was on top is read before it is removed; only then does the activity below
        // come back.
        val top = it === stack.last()
        stack.remove(it); it.pause().stop().destroy()
        val finished = it.get()
        val (caller, request) = started.remove(finished) ?: (null to null)
        // A start without a result has a request code of -1. A result goes back only to a caller
        // still on the stack.
        if (request != null && request.requestCode >= 0 && stack.any { c -> c.get() === caller })
          shadowOf(caller!!).receiveResult(request.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        if (top) stack.lastOrNull()?.let { c -> if (!c.get().isFinishing) c.restart().resume() }
      }
      // The sleep lets background threads make progress between rounds: 40 rounds wait at least
      // 400 ms of wall time.
      Thread.sleep(10)
    }
  }

  /** Ends the run: the activities still open are destroyed, as when the app's task is removed. */
  fun close() {
    // The top is destroyed first, as when the task is removed.
    stack.reversed().forEach { it.pause().stop().destroy() }
    stack.clear()
  }

  fun passTime(ms: Long) {
    var left = ms
    while (left > 0) {
      // Time passes in steps of at most 500 ms, each followed by 5 settle rounds. For example,
      // 1500 ms runs as three steps, and activities started by timed callbacks are followed in
      // between.
      val step = minOf(left, 500L)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
      left -= step
      settle(5)
    }
  }

  private fun roots(): List<View> {
    // A showing dialog's window covers the activity, so the last one shown is the only root.
    val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    return listOfNotNull(dialog?.window?.decorView ?: activity?.window?.decorView)
  }

  private fun walk(v: View, out: MutableList<View>) {
    // isShown is false for a hidden view and for anything under one, so the whole subtree is
    // skipped.
    if (!v.isShown) return
    out.add(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
  }

  fun views(): List<View> = ArrayList<View>().also { list -> roots().forEach { walk(it, list) } }

  /**
   * Only ids that have a resource entry get a name; others, and lookups that throw, give null.
   */
  fun idName(v: View): String? =
    if (v.id == View.NO_ID || v.id < 0) null else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

  fun find(name: String): View =
    views().firstOrNull { idName(it) == name } ?: views().lastOrNull { it is TextView && it.text.toString().equals(name, true) }
    ?: throw IllegalArgumentException("no view '$name' on screen")

  /** Taps the view, or the row of a list (a list dialog's choice) that holds it, as a finger does. */
  fun tap(name: String) {
    var v: View? = find(name)
    // The walk climbs to the nearest clickable ancestor, but stops at a direct child of an
    // AdapterView.
    while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
    // A row of a list goes through the list's item click only when the row itself is not
    // clickable.
    val list = (v?.parent as? AdapterView<*>)?.takeIf { !v.isClickable }
    if (v != null && list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
    else (v ?: find(name)).performClick()
    settle()
  }

  /**
   * A finger on [v] for views that answer touches, not clicks: down, a move by [dy] pixels in three
   * steps, up. While the finger is down only the frames due within each step run: a list row
   * dragged past the list's edge auto-scrolls on every frame, so idling the looper would not end.
   */
  fun touch(v: View, dy: Float = 0f) {
    val root = v.rootView
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    // The finger goes 10 px in from the view's left edge, at its vertical middle.
    val x = at[0] + 10f
    val y = at[1] + v.height / 2f
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    val looper = shadowOf(Looper.getMainLooper())
    if (dy != 0f) for (step in 1..3) {
      // dy is split in thirds, with event times 20 ms apart. For example, dy = 90 moves to y+30,
      // y+60 and y+90.
      root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 3, 0))
      val until = SystemClock.uptimeMillis() + 20
      var tasks = 0
      // Only tasks due by the end of this 20 ms step run, at most 50 of them, because auto-scroll
      // posts a new frame each time.
      while (tasks++ < 50 && looper.nextScheduledTaskTime.toMillis() in 1..until) looper.runOneTask()
    }
    // The up event comes 40 ms after the last move, at the full offset dy.
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0))
    settle()
  }

  /** Types into the field with that id name, or with the name "-" into the field that has the focus. */
  fun type(name: String, text: String) {
    ((if (name == "-") roots().first().findFocus() else find(name)) as EditText).setText(text)
    settle()
  }

  /** The back key: a shown dialog's, else the activity's onBackPressed, as a phone calls it for an app that targets SDK 34. */
  fun back() {
    val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    // A shown dialog takes the back key before the activity does.
    if (dialog != null) dialog.onBackPressed() else activity?.onBackPressed()
    settle()
  }

  /** Presses a button of the shown dialog: positive, negative, neutral, or its text. */
  fun dialogButton(which: String) {
    val dialog: Dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
    // Any other word is taken as a button's id name or text and tapped.
    val code = mapOf("positive" to AlertDialog.BUTTON_POSITIVE, "negative" to AlertDialog.BUTTON_NEGATIVE, "neutral" to AlertDialog.BUTTON_NEUTRAL)[which]
    when {
      // The appcompat AlertDialog does not extend android.app.AlertDialog, so each kind is checked
      // on its own.
      code != null && dialog is androidx.appcompat.app.AlertDialog -> dialog.getButton(code).performClick()
      code != null && dialog is AlertDialog -> dialog.getButton(code).performClick()
      else -> tap(which)
    }
    settle()
  }

  /**
   * Answers the permission request the current activity made, the answer stored as a device would;
   * once that is answered, the system's prompt to turn Bluetooth on (a grant turns it on).
   */
  fun answerPermissions(grant: Boolean) {
    val a = activity!!
    // An answered request stays as lastRequestedPermission; the identity check skips it. With
    // nothing pending, the answer goes to the Bluetooth prompts.
    val request = pendingRequest ?: return answerBluetooth(grant)
    answered = request
    // The answer is stored on the application, so checkSelfPermission agrees with it afterwards.
    if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
    else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*request.requestedPermissions)
    if (grant && Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
      // Granting POST_NOTIFICATIONS also turns notifications on in NotificationManager, as a
      // device does.
      shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // The answer comes back as the system's permission screen returns it, which also ends the request.
    shadowOf(a).receiveResult(intents.last { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }, Activity.RESULT_OK,
      Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result }))
    settle()
  }

  private fun answerBluetooth(grant: Boolean) {
    check(bluetoothRequests.isNotEmpty()) { "no permission request" }
    val adapter = BluetoothAdapter.getDefaultAdapter()
    // enable() is called only while the adapter is off, and the broadcast is sent only if enable()
    // succeeded.
    if (grant && !adapter.isEnabled && adapter.enable())
      app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
    // Only callers still on the stack get a result; every prompt is then dropped.
    bluetoothRequests.filter { (caller, _) -> stack.any { it.get() === caller } }.forEach { (caller, request) ->
      shadowOf(caller).receiveResult(request.intent, if (grant) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }
    bluetoothRequests.clear()
    settle()
  }

  fun setLocation(lat: Double, lon: Double, accuracy: Float = 5f) {
    val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Location and the GPS provider are turned on, so the simulated fix reaches the listeners.
    shadowOf(lm).setLocationEnabled(true)
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
      latitude = lat; longitude = lon; this.accuracy = accuracy; time = System.currentTimeMillis()
      // The fix carries the current clocks, so checks on its age find it fresh.
      elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    settle()
  }

  /** Puts beacons of the app's region in range: "major:minor:rssi ..."; an empty list takes them all out. */
  fun beacons(spec: String) {
    // For example, "100:1:-60 100:2:-85" gives two beacons, and "" gives none. A token without two
    // colons throws.
    BeaconManager.getInstanceForApplication(app).setBeaconsInRange(spec.split(Regex("\\s+")).filter { it.isNotEmpty() }.map {
      val (major, minor, rssi) = it.split(":")
      Beacon.Builder().setBeaconTypeCode(0x0215).setId1("7B302F6D-EE9C-4F79-BBB6-D1DCFD15F48E")
        .setId2(major).setId3(minor).setTxPower(-59).setRssi(rssi.toInt()).build()
    })
    // This gives the app 1.5 s of main-looper time to take the new list.
    passTime(1500)
  }

  /** Lays the device flat, facing [azimuth] degrees from magnetic north. */
  fun heading(azimuth: Float) {
    val sm = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    // The device lies flat, so gravity is on z only. The horizontal field is (-30 sin a, 30 cos
    // a): 0° gives (0, 30) and 90° gives (-30, 0).
    val a = Math.toRadians(azimuth.toDouble())
    repeat(30) {
      sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, 9.81f)).build())
      sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor(Sensor.TYPE_MAGNETIC_FIELD))
        .setValues(floatArrayOf((-30 * Math.sin(a)).toFloat(), (30 * Math.cos(a)).toFloat(), -40f)).build())
    }
    settle()
  }

  /**
   * This fails for a sensor type that init did not add.
   */
  private fun sensor(type: Int): Sensor = (app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getDefaultSensor(type)!!

  /** The speech engine of the app's TextSpeech, which lives as long as the JVM. */
  val tts: TextToSpeech get() = TextSpeech::class.java.getDeclaredField("tts").apply { isAccessible = true }.get(TextSpeech.getInstance(app)) as TextToSpeech

  fun lastSpoken(): String? = shadowOf(tts).lastSpokenText

  fun screen(): String = buildString {
    append("activity: ").append(activity?.javaClass?.simpleName).append('\n')
    if (ShadowDialog.getShownDialogs().any { it.isShowing }) append("dialog shown\n")
    pendingRequest?.let { append("asking for ").append(it.requestedPermissions.joinToString()).append('\n') }
    if (bluetoothRequests.isNotEmpty()) append("asking to turn Bluetooth on\n")
    views().filter { idName(it) != null || (it is TextView && it.text.isNotEmpty()) }.forEach {
      append("  ").append(idName(it) ?: "-").append(' ').append(it.javaClass.simpleName)
      if (it is TextView && it.text.isNotEmpty()) append(" \"").append(it.text.toString().replace('\n', ' ')).append('"')
      append('\n')
    }
  }

  fun screenshot(file: String) {
    val root = roots().first()
    // The bitmap is at least 1×1, because createBitmap rejects a width or height of zero.
    val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // Parent folders are created first, or FileOutputStream fails on a new path.
    File(file).absoluteFile.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
