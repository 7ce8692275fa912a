package com.brilebex

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.brilebex.utils.AudioRecorder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The start command's driver (see README): launches the app from its launcher activity, then reads
 * one command a line from standard input and acts as the user and the device. After each command it
 * prints the current activity and its visible views.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SeattleGeocoder::class, HostMediaRecorder::class])
class StartDriver {
  @Test
  fun run() {
    val device = Device()
    // A fresh install on Android 15: notifications are off until the user allows them.
    shadowOf(device.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
    // Its other apps: mail, a browser, and a maps app of the app's navigation list.
    val pm = shadowOf(device.app.packageManager)
    // CATEGORY_DEFAULT is added because startActivity resolves an implicit intent only to
    // activities whose filter has it. The activity is registered first, as Robolectric rejects a
    // filter for an unknown component.
    mapOf(ComponentName("org.example.mail", "org.example.mail.Compose") to IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") },
      ComponentName("org.example.browser", "org.example.browser.Browse") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") },
      ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") }
    ).forEach { (app, filter) -> pm.addActivityIfNotPresent(app); pm.addIntentFilterForActivity(app, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
    device.launchApp()
    println(device.screen())
    // These count the toasts and recorded intents already reported, so each command prints only
    // what it caused.
    var toasts = 0
    var intents = 0
    System.`in`.bufferedReader().forEachLine { line ->
      val words = line.trim().split(Regex("\\s+"), limit = 2)
      val arg = words.getOrElse(1) { "" }
      // Blank lines and lines starting with # are skipped, with no echo and no screen print. A
      // blank line splits to one empty word.
      if (words[0].isEmpty() || words[0].startsWith("#")) return@forEachLine
      println("> $line")
      // A missing or malformed argument throws here, for example wait with no number or drag with
      // one word. The error is printed and the next line is still read.
      try {
        when (words[0]) {
          "tap" -> device.tap(arg)
          "touch" -> device.touch(device.find(arg))
          "drag" -> arg.split(Regex("\\s+")).let { device.touch(device.find(it[0]), it[1].toFloat()) }
          "type" -> arg.split(Regex("\\s+"), limit = 2).let { device.type(it[0], it.getOrElse(1) { "" }) }
          "launch" -> { device.close(); device.launchApp() }
          "back" -> device.back()
          "dialog" -> device.dialogButton(arg)
          "grant" -> device.answerPermissions(true)
          "deny" -> device.answerPermissions(false)
          "location" -> arg.split(Regex("\\s+")).let { device.setLocation(it[0].toDouble(), it[1].toDouble()) }
          "beacons" -> device.beacons(arg)
          "heading" -> device.heading(arg.toFloat())
          // The app's own timers (a spot's exit, the sync) run on real time: the wait is real too.
          "wait" -> (System.currentTimeMillis() + arg.toLong()).let { end -> device.passTime(arg.toLong()); while (System.currentTimeMillis() < end) device.settle(5) }
          "stored" -> stored(device, arg.split(Regex("\\s+")).filter { it.isNotEmpty() })
          "spoken" -> println("spoken: ${device.lastSpoken()}")
          "playing" -> println("playing: ${AudioRecorder.getInstance().mp.isPlaying}")
          "screenshot" -> device.screenshot(arg).also { println("saved $arg") }
          else -> println("unknown command: ${words[0]}")
        }
      } catch (e: Exception) {
        println("error: $e")
      }
      // Only the latest toast is printed, even if the command showed several.
      if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
      toasts = ShadowToast.shownToastCount()
      // What the app hands to another app: no screen of its own answers it.
      device.intents.drop(intents).filter { it.component == null && it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.forEach { println("started: ${describe(it)}") }
      // This counts the skipped intents too, so none is looked at twice.
      intents = device.intents.size
      println(device.screen())
    }
  }

  /**
   * A chooser is unwrapped through EXTRA_INTENT. Otherwise this prints action, data, subject and
   * text, skipping nulls. Newlines become spaces so each intent stays on one line.
   */
  private fun describe(intent: Intent): String = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "chooser of " + describe(it) }
    ?: listOfNotNull(intent.action, intent.dataString, intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { "subject \"$it\"" },
      intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text \"$it\"" }).joinToString(" ").replace('\n', ' ')

  /** The stored command: the app's stored settings (its default SharedPreferences), all or only [keys]; a key android.permission.NAME tells whether it is granted. */
  private fun stored(device: Device, keys: List<String>) {
    val all = PreferenceManager.getDefaultSharedPreferences(device.app).all
    (keys.ifEmpty { all.keys.sorted() }).forEach { key ->
      val value = if (key.startsWith("android.permission."))
        if (device.app.checkSelfPermission(key) == PackageManager.PERMISSION_GRANTED) "granted" else "not granted"
      else all[key]
      // A key the settings lack prints as null.
      println("stored $key=$value")
    }
  }
}
