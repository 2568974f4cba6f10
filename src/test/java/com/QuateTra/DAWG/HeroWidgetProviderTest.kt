/*
 * Writes a JSON record and a Base64 PNG into the widget preferences, places hero widgets, and
 * reads their views back to check text, rank colour, progress, image and the click that opens
 * MainActivity. Every test calls store() first, which rewrites both keys, so nothing a previous
 * test left behind reaches the next. The tests also pin the fallbacks: absent or broken JSON gives
 * a fixed set of defaults, and a bad colour or image falls back on its own.
 */
package com.QuateTra.DAWG

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class HeroWidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * A null value removes the key, as putString with null does, so a call without an image also
     * clears any stored image; commit() is synchronous.
     */
    private fun store(data: String?, image: String? = null) {
        app.getSharedPreferences("group.com.QuateTra.DAWG.expowidgets", Context.MODE_PRIVATE).edit()
            .putString("heroWidgetData", data)
            .putString("heroWidgetEvolutionImage", image)
            .commit()
    }

    private fun png(width: Int, height: Int): String {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    private fun place(): View = widgets.getViewFor(widgets.createWidget(HeroWidgetProvider::class.java, R.layout.hero_widget))

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.rankColor() = findViewById<TextView>(R.id.rank_text)!!.currentTextColor
    private fun View.progress() = findViewById<ProgressBar>(R.id.progress_bar)!!.progress
    /**
     * Null when the ImageView holds no drawable.
     */
    private fun View.image() = findViewById<ImageView>(R.id.evolution_image)!!.drawable as BitmapDrawable?

    @Test
    fun everyPlacedWidgetShowsTheStoredHeroAndOpensTheApp() {
        // Worked values: level 42 gives "Level 42", "Gold III" is upper-cased, progress 0.734
        // shows as 73 percent, and xpToNext appears as the string it is stored as, "12.5".
        store(
            """{"level":42,"rankName":"Gold III","rankColor":"#FFD700","progress":0.734,"evolutionName":"Iron Will","xpToNext":"12.5"}""",
            png(64, 32)
        )
        val ids = widgets.createWidgets(HeroWidgetProvider::class.java, R.layout.hero_widget, 2)
        for (id in ids) {
            val view = widgets.getViewFor(id)
            assertEquals("Level 42", view.text(R.id.level_text))
            assertEquals("GOLD III", view.text(R.id.rank_text))
            assertEquals(Color.parseColor("#FFD700"), view.rankColor())
            assertEquals("12.5 XP to next", view.text(R.id.xp_text))
            assertEquals(73, view.progress())
            assertEquals("Iron Will", view.text(R.id.evolution_name))
            assertEquals(64, view.image()!!.bitmap.width)
            // nextStartedActivity removes the intent it returns, so each pass sees only the start
            // caused by its own widget's click.
            view.findViewById<View>(R.id.widget_root)!!.performClick()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun missingOrMalformedDataLeavesEveryDefault() {
        // null removes the key and "{level: 42" fails to parse; either way every field keeps its
        // default.
        for (data in listOf(null, "{level: 42")) {
            store(data)
            val view = place()
            assertEquals("Level 15", view.text(R.id.level_text))
            assertEquals("IRON II", view.text(R.id.rank_text))
            assertEquals(Color.parseColor("#6B7280"), view.rankColor())
            assertEquals("3.0 XP to next", view.text(R.id.xp_text))
            assertEquals(50, view.progress())
            assertEquals("Rank Breaker", view.text(R.id.evolution_name))
        }
    }

    @Test
    fun progressIsClampedAndABadColourFallsBack() {
        // Progress 1.5 is capped at 100 percent, and -0.2 below is raised to 0; "gold-ish" is not
        // a colour, so the rank keeps #6B7280.
        store("""{"progress":1.5,"rankColor":"gold-ish"}""")
        val high = place()
        assertEquals(100, high.progress())
        assertEquals(Color.parseColor("#6B7280"), high.rankColor())
        store("""{"progress":-0.2}""")
        assertEquals(0, place().progress())
    }

    @Test
    fun largeImagesAreScaledAndBadBase64LeavesTheLayoutImage() {
        // An 800x400 image comes back as 200x100, a quarter of each side with its 2:1 shape kept,
        // while the 64x32 image above kept its width.
        store("{}", png(800, 400))
        val bitmap = place().image()!!.bitmap
        assertEquals(200, bitmap.width)
        assertEquals(100, bitmap.height)
        // "=bad=" does not decode, so no bitmap is set, yet the text still shows its defaults, so
        // a bad image does not stop the update.
        store("{}", "=bad=")
        val view = place()
        assertNull(view.image())
        assertEquals("Level 15", view.text(R.id.level_text))
    }
}
