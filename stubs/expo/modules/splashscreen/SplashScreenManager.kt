// Stand-in for Expo's SplashScreenManager: the real one shows the native splash screen until the
// JavaScript app hides it. Here registering only remembers the activity it was registered on.
package expo.modules.splashscreen

import android.app.Activity
import java.lang.ref.WeakReference

object SplashScreenManager {
  private var registered = WeakReference<Activity>(null)

  /** The activity the splash screen was last registered on, or null. */
  val registeredActivity: Activity?
    get() = registered.get()

  fun registerOnActivity(activity: Activity) {
    registered = WeakReference(activity)
  }
}
