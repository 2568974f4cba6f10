/*
 * Checks what happens around MainActivity's creation and how it answers the back button. A
 * lifecycle callback, which Activity.onCreate fires from super.onCreate, records the registered
 * splash activity and the saved state at that moment. The back tests change Build.VERSION.SDK_INT,
 * a static field, so restoreSdk puts back the value taken when the test instance was made after
 * every test.
 */
package com.QuateTra.DAWG

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import expo.modules.splashscreen.SplashScreenManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val realSdk = Build.VERSION.SDK_INT

    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", realSdk)

    @Test
    fun launchRegistersSplashDiscardsStateAndLoadsMainWithFabric() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        var splashAtCreate: Activity? = null
        // Starts non-null so that the assertNull below proves the callback both ran and received
        // null.
        var stateAtCreate: Bundle? = Bundle()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                splashAtCreate = SplashScreenManager.registeredActivity
                stateAtCreate = savedInstanceState
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // A non-empty bundle, so that a null at create shows MainActivity dropped it rather than
        // that none was given.
        val saved = Bundle().apply { putString("restored", "yes") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).create(saved).start().resume().get()

        // The same instance means the splash was registered on this activity before super.onCreate
        // ran.
        assertSame(activity, splashAtCreate)
        assertNull(stateAtCreate)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
        assertEquals("main", root.jsModuleName)
        assertTrue(root.isFabric)
    }

    @Test
    fun backFromAndroidSFinishes() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        // ReactActivityDelegate.onBackPressed returns false with no JavaScript running, so the
        // press goes on to the activity's default handling.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun backUpToAndroidRMovesRootTaskToBackAndFinishesOthers() {
        val root = Robolectric.setupActivity(MainActivity::class.java)
        val other = Robolectric.setupActivity(MainActivity::class.java)
        shadowOf(other).setIsTaskRoot(false)
        // Set after both activities are up, so only the back presses below run as Android R.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)

        root.onBackPressed()
        other.onBackPressed()

        assertTrue(shadowOf(root).isTaskMovedToBack)
        assertFalse(root.isFinishing)
        assertFalse(shadowOf(other).isTaskMovedToBack)
        assertTrue(other.isFinishing)
    }
}
