/*
 * Places two quotes widgets and checks that each shows today's getQuoteOfTheDay result, with the
 * text in curly double quotes and the author after an em dash, and that each opens MainActivity
 * when clicked. The second test pins the list's size, its first, second and last entries, and the
 * day-of-year rule.
 */
package com.QuateTra.DAWG

import android.appwidget.AppWidgetManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class QuotesWidgetProviderTest {
    @Test
    fun everyPlacedWidgetShowsTodaysQuoteAndOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val ids = widgets.createWidgets(QuotesWidgetProvider::class.java, R.layout.quotes_widget, 2)
        val quote = getQuoteOfTheDay()

        for (id in ids) {
            val view = widgets.getViewFor(id)
            assertEquals("\u201c${quote.text}\u201d", view.findViewById<TextView>(R.id.quote_text)!!.text.toString())
            assertEquals("\u2014 ${quote.author}", view.findViewById<TextView>(R.id.quote_author)!!.text.toString())
            view.findViewById<android.view.View>(R.id.widget_root)!!.performClick()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun quoteListKeepsItsOrderAndTodayPicksByDayOfYear() {
        val quotes = getQuotes()
        assertEquals(106, quotes.size)
        assertEquals(Quote("When something is important enough, you do it even if the odds are not in your favor.", "Elon Musk"), quotes[0])
        assertEquals("If you're going through hell, keep going.", quotes[1].text)
        assertEquals(Quote("We can't help everyone, but everyone can help someone.", "Ronald Reagan"), quotes[105])
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Day 1 maps to index 0, day 107 wraps back to 0, and day 366 gives 365 % 106 = 47.
        assertEquals(quotes[(dayOfYear - 1) % 106], getQuoteOfTheDay())
    }
}
