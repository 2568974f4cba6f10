/*
 * Checks whether this app's package declares an activity or alias with the given name, treating
 * any lookup error as absent.
 */
package expo.modules.dynamicappicon

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

object ComponentUtils {
    private const val TAG = "ComponentUtils"

    fun doesComponentExist(context: Context, componentName: String): Boolean {
        return try {
            val pm = context.packageManager
            // Disabled activity aliases are included so icons that are currently switched off still count
            val activities = pm.getPackageInfo(
                context.packageName,
                PackageManager.GET_ACTIVITIES or PackageManager.GET_DISABLED_COMPONENTS
            ).activities

            // A null activities array yields false; matching is exact on ActivityInfo.name, which
            // holds the fully qualified class name.
            val exists = activities?.any { it.name == componentName } ?: false
            Log.d(TAG, "Component exists: $componentName -> $exists")
            exists
        } catch (e: Exception) {
            Log.e(TAG, "Error checking component existence for $componentName", e)
            // Callers thus cannot tell a lookup error from a missing component.
            false
        }
    }
}
