/*
 * Turns accelerometer and magnetometer readings into a compass heading and a direction name shown
 * in a text view. start registers this listener for whichever of the two sensors exist, and stop
 * removes it. In between, each event updates a smoothed vector under a lock on this object. Both
 * vectors then give a rotation matrix whose azimuth is named by Utils.calcDirectionName. Only a
 * name that differs from the view's text updates LocalStorage.currentHeading, the view,
 * currentDirection and the direction delegate.
 */
package com.brilebex.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.TextView
import com.brilebex.interfaces.CompassAccuracyDelegate
import com.brilebex.interfaces.CompassDirectionDelegate

class Compass(
    private val context: Context,
    private var tvCompass: TextView?,
    private var compassDirectionDelegate: CompassDirectionDelegate?,
    private var compassAccuracyDelegate: CompassAccuracyDelegate?
) : SensorEventListener {

    private val sensorManager: SensorManager
    /**
     * Either sensor may be null on a device that lacks it, and start then skips registering it.
     */
    private val gsensor: Sensor?
    private val msensor: Sensor?

    private val mGravity = FloatArray(3)
    /**
     * Smoothed vectors start at zero, so early readings are pulled only a small step away from
     * zero.
     */
    private val mGeomagnetic = FloatArray(3)

    private var azimuth = 0f

    /**
     * Set only together with the text view, so it stays null until the first name that differs
     * from the view's text.
     */
    var currentDirection: String? = null // direction (e.g. NE, NNE)

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    fun start() {
        if (gsensor != null) {
            sensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME)
        }
        if (msensor != null) {
            sensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * Removes this listener from every sensor it was registered for, so start can register again
     * later.
     */
    fun stop() = sensorManager.unregisterListener(this)

    override fun onSensorChanged(event: SensorEvent) {
        // low-pass filter factor for smoothing sensor readings
        val alpha = 0.97f

        synchronized(this) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Exponential smoothing moves each stored component 3% toward the new reading,
                // e.g. stored 0 and reading 9.8 gives 0.97*0 + 0.03*9.8 = 0.294.
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0]
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1]
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2]
            }

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0]
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1]
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2]
            }

            val R = FloatArray(9)
            val I = FloatArray(9)
            // getRotationMatrix returns false when the vectors give no usable rotation, e.g. a
            // gravity vector still near zero, and the event then changes nothing.
            val success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(R, orientation)

                azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                // getOrientation gives azimuth in radians from -π to π, so after conversion adding
                // 360 and taking the remainder maps it into 0 up to 360, e.g. -90 becomes 270.
                azimuth = (azimuth + 360) % 360

                val newValue = Utils.calcDirectionName(azimuth)
                // tvCompass must be set here or the !! throws. Comparing with the shown text skips
                // updates while the heading stays within one named sector.
                if (!newValue.equals(tvCompass!!.text.toString())) {
                    LocalStorage.currentHeading = azimuth

                    tvCompass!!.text = newValue
                    currentDirection = newValue

                    compassDirectionDelegate?.compassDirectionChanged(newValue, azimuth)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        compassAccuracyDelegate?.compassAccuracyChanged(accuracy)
    }
}
