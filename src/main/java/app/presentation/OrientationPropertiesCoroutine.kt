/*
 * Turns an orientation string into an activity orientation request made through the controller's
 * orientationHandler. Portrait and landscape are set directly. For any other value, unless
 * keepOrientation is set, it reads the default display's rotation and pixel size and locks the
 * activity to its current orientation, on devices whose natural orientation is portrait or
 * landscape. Only when keepOrientation is true does "none" unlock rotation to follow the sensor.
 */
package app.presentation

import android.content.pm.ActivityInfo
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Updates the requested orientation of the controller's activity.
 * @param orientation The new orientation: "portrait", "landscape" or "none"
 * @param controller The controller whose activity orientation is updated
 * @param keepOrientation When false, any other orientation value locks the activity to the
 * current screen orientation
 */
class OrientationPropertiesCoroutine(private val orientation: String,
                                     private val controller: HyprMXBaseViewController,
                                     private val keepOrientation: Boolean)  {
    /**
     * Each branch makes exactly one setOrientation call. When keepOrientation is true and the
     * string matches none of the three values, nothing is changed.
     */
    fun onSetOrientationProperties() {
            val screenOrientation: Display
            val dm: DisplayMetrics
            val width: Int
            val height: Int
            val rotation: Int
            if (orientation == "portrait") {
                controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else if (orientation == "landscape") {
                // Sensor landscape lets the activity turn between both landscape directions.
                controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            } else if (!keepOrientation) {
                val activity = controller.activity
                // Lock to the current screen orientation, taking into account devices whose
                // natural orientation is landscape
                screenOrientation = activity.windowManager.defaultDisplay
                rotation = screenOrientation.rotation
                dm = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(dm)
                width = dm.widthPixels
                height = dm.heightPixels
                // Tests whether the device's natural orientation is portrait. For example,
                // 1080x1920 at ROTATION_0 has height greater than width, so it passes. A tablet of
                // 1920x1200 at ROTATION_0 fails and takes the else branch.
                if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
                    ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)
                ) {
                    // With a natural-portrait device, the rotation maps straight to the
                    // orientation: ROTATION_90 means it is held in landscape.
                    when (rotation) {
                        Surface.ROTATION_0 -> controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        Surface.ROTATION_90 -> controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        Surface.ROTATION_180 -> controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                        Surface.ROTATION_270 -> controller.orientationHandler.setOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        else -> {
                            HyprMXLog.e("Unknown screen orientation. Defaulting to portrait.")
                            controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        }
                    }
                } else {
                    // This branch handles a natural-landscape device, and also a square screen,
                    // because equal width and height fail both tests. Each rotation maps one
                    // quarter-turn on: ROTATION_0 gives landscape and ROTATION_90 gives portrait.
                    when (rotation) {
                        Surface.ROTATION_0 -> controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        Surface.ROTATION_90 -> controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        Surface.ROTATION_180 -> controller.orientationHandler.setOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        Surface.ROTATION_270 -> controller.orientationHandler.setOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                        else -> {
                            HyprMXLog.e("Unknown screen orientation. Defaulting to landscape.")
                            controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        }
                    }
                }
            } else if (orientation == "none") {
                // This is reached only when keepOrientation is true, because otherwise the branch
                // above takes "none".
                controller.orientationHandler.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            }
        }
}
