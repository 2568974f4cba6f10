/*
 * Checks that ComponentUtils.doesComponentExist answers by whether the manifest declares an
 * activity, not by its enabled state: MainActivity counts both before and after it is disabled,
 * and an undeclared name does not.
 */
package com.QuateTra.DAWG

import android.content.ComponentName
import android.content.pm.PackageManager
import expo.modules.dynamicappicon.ComponentUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentUtilsTest {
    @Test
    fun findsDeclaredActivitiesEvenWhenDisabledAndNothingElse() {
        val context = RuntimeEnvironment.getApplication()
        val name = "com.QuateTra.DAWG.MainActivity"
        assertTrue(ComponentUtils.doesComponentExist(context, name))

        // Disabling through the package manager changes only the enabled state, so the check that
        // follows must still find the declaration.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, name),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        assertTrue(ComponentUtils.doesComponentExist(context, name))
        assertFalse(ComponentUtils.doesComponentExist(context, "com.QuateTra.DAWG.MainActivityTheGold"))
    }
}
