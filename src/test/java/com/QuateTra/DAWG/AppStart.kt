/*
 * Writes a hero record and a blank evolution image into the widget preferences, then reads back
 * the views that the shadow AppWidgetManager builds for each widget provider. The preferences are
 * committed before the hero widget is created, so its view shows this record rather than its
 * defaults. main() runs start() through JUnitCore, prints any failure trace and turns the result
 * into the process exit status.
 */
package com.QuateTra.DAWG

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.react.ReactRootView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import kotlin.system.exitProcess

/**
 * The app's start in Robolectric, its host here: not a test, and not part of the test run.
 * Android creates MainApplication and launches MainActivity as the launcher would, places one
 * quotes widget and one hero widget, and this prints what each shows.
 * Run it with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity for
        // the package, and the !! stops the run there.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // ReactActivityDelegate.loadApp sets a ReactRootView as the content view, so it is the
        // only child of the android.R.id.content frame; the cast fails if anything else is there.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
        println("${app.javaClass.simpleName} started ${activity.javaClass.name}")
        println("  screen: React component \"${root.jsModuleName}\", fabric ${if (root.isFabric) "on" else "off"}")

        // The hero data that the app stores for its widget.
        val image = ByteArrayOutputStream()
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image)
        // The store name and keys are the ones the hero widget reads, and commit() writes
        // synchronously, so the data is in place before createWidget below.
        app.getSharedPreferences("group.com.QuateTra.DAWG.expowidgets", Context.MODE_PRIVATE).edit()
            .putString(
                "heroWidgetData",
                """{"level":7,"rankName":"Bronze I","rankColor":"#CD7F32","progress":0.42,"evolutionName":"Squire","xpToNext":"120"}"""
            )
            .putString("heroWidgetEvolutionImage", Base64.encodeToString(image.toByteArray(), Base64.DEFAULT))
            .commit()

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val quotes = widgets.getViewFor(widgets.createWidget(QuotesWidgetProvider::class.java, R.layout.quotes_widget))
        println("Quotes widget:")
        println("  ${quotes.text(R.id.quote_text)}")
        println("  ${quotes.text(R.id.quote_author)}")

        val hero = widgets.getViewFor(widgets.createWidget(HeroWidgetProvider::class.java, R.layout.hero_widget))
        val rank = hero.findViewById<TextView>(R.id.rank_text)!!
        // A missing drawable gives null through the safe cast, and the line below then prints
        // none.
        val bitmap = (hero.findViewById<ImageView>(R.id.evolution_image)!!.drawable as BitmapDrawable?)?.bitmap
        println("Hero widget:")
        println("  ${hero.text(R.id.evolution_name)}")
        println("  ${hero.text(R.id.level_text)}")
        // currentTextColor includes an alpha byte; masking with 0xFFFFFF keeps only RGB, so
        // #CD7F32, parsed as 0xFFCD7F32, prints as #CD7F32.
        println("  ${rank.text} (colour #%06X)".format(rank.currentTextColor and 0xFFFFFF))
        println("  progress ${hero.findViewById<ProgressBar>(R.id.progress_bar)!!.progress}%")
        println("  ${hero.text(R.id.xp_text)}")
        println("  image ${bitmap?.let { "${it.width}x${it.height}" } ?: "none"}")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
