/*
 * Fills every placed quotes widget with one quotation, picked from a fixed in-code list by the
 * current day of the year. onUpdate asks the AppWidgetManager for all IDs of this provider. For
 * each one it builds fresh RemoteViews, attaches a tap that opens the app's launch activity, wraps
 * the quote in typographic marks and pushes the views. getQuoteOfTheDay maps the calendar day onto
 * a list index, so all instances show the same quote for a whole local day. No state is kept
 * between updates.
 */
package com.QuateTra.DAWG

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import java.util.Calendar

/**
 * Keeps no fields, so nothing is lost if the system creates a new instance for each broadcast.
 * What the widget displays depends only on the date at the moment of the update.
 */
class QuotesWidgetProvider : AppWidgetProvider() {

    /**
     * Runs for each update broadcast to this provider on the main thread, so the work per widget
     * is kept to a list lookup and a few view calls.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Ignores the appWidgetIds argument in favour of every ID currently registered for this
        // provider, so a broadcast naming one widget still refreshes all of them. An empty array
        // makes the loop do nothing.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, QuotesWidgetProvider::class.java))
        for (appWidgetId in ids) {
            // Each widget gets its own try block. An exception while building or pushing one
            // widget is logged, and the loop continues with the next ID.
            try {
                // Called once per widget. All instances normally get the same quote; only an
                // update running across local midnight could give two widgets different ones.
                val quote = getQuoteOfTheDay()
                // Builds a new RemoteViews for each widget, so each one carries only its own
                // PendingIntent, keyed by its widget ID.
                val views = RemoteViews(context.packageName, R.layout.quotes_widget)

                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and then the apply block is skipped. NEW_TASK is needed to start an
                // activity from outside an existing task. CLEAR_TOP removes any activities stacked
                // above the launch activity when it is already in the task.
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                    ?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                // Without a launch intent the widget still shows the quote, but tapping it does
                // nothing.
                if (launchIntent != null) {
                    // The widget ID as request code gives each widget a distinct PendingIntent;
                    // otherwise the identical launch intents would resolve to one shared entry.
                    // FLAG_UPDATE_CURRENT refreshes an existing match, and FLAG_IMMUTABLE is
                    // mandatory when targeting Android 12 and later.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // Attached to the root view, so a tap anywhere on the widget opens the app.
                    views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
                }

                // Wraps the text in left and right double quotation marks (U+201C and U+201D). For
                // example, Well done is better than well said. becomes “Well done is better than
                // well said.”
                views.setTextViewText(R.id.quote_text, "\u201c${quote.text}\u201d")
                // Prefixes the author with an em dash (U+2014) and a space, giving — Aesop for
                // that entry.
                views.setTextViewText(R.id.quote_author, "\u2014 ${quote.author}")
                // Nothing reaches the home screen until this call. If an exception is thrown
                // earlier, this widget keeps whatever it last displayed.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                // Logs under the QuotesWidget tag with the widget ID and the stack trace, then
                // moves on to the next widget without retrying.
                Log.e("QuotesWidget", "Failed to update widget $appWidgetId", e)
            }
        }
    }
}

/**
 * Order is significant: getQuoteOfTheDay picks by day of year, so inserting, removing or
 * reordering entries changes which quote appears on each day. The list holds 106 entries. \' in
 * these strings is a plain apostrophe, and no backslash reaches the text. Top-level members of
 * this file compile into class QuotesWidgetProviderKt.
 */
private val quotes: List<Quote> = listOf(
    Quote("When something is important enough, you do it even if the odds are not in your favor.", "Elon Musk"),
    Quote("If you\'re going through hell, keep going.", "Winston Churchill"),
    Quote("It does not matter how slowly you go as long as you do not stop.", "Confucius"),
    Quote("Our greatest weakness lies in giving up. The most certain way to succeed is always to try just one more time.", "Thomas Edison"),
    Quote("It always seems impossible until it\'s done.", "Nelson Mandela"),
    Quote("Believe in yourself. Without a humble confidence in your own powers you cannot be successful or happy.", "Norman Vincent Peale"),
    Quote("Good, better, best. Never let it rest.", "St. Jerome"),
    Quote("Optimism is the faith that leads to achievement. Nothing can be done without hope and confidence.", "Helen Keller"),
    Quote("If you can dream it, you can do it.", "Walt Disney"),
    Quote("Quality is not an act, it is a habit.", "Aristotle"),
    Quote("Ever tried. Ever failed. No matter. Try Again. Fail again. Fail better.", "Samuel Beckett"),
    Quote("With the new day comes new strength and new thoughts.", "Eleanor Roosevelt"),
    Quote("What you do today can improve all your tomorrows.", "Ralph Marston"),
    Quote("Start where you are. Use what you have. Do what you can.", "Arthur Ashe"),
    Quote("A good plan violently executed now is better than a perfect plan executed next week.", "George S. Patton"),
    Quote("Do the difficult things while they are easy and do the great things while they are small.", "Lao Tzu"),
    Quote("A journey of a thousand miles must begin with a single step.", "Lao Tzu"),
    Quote("Failure will never overtake you if your determination to succeed is strong enough.", "Og Mandino"),
    Quote("The secret of getting ahead is getting started.", "Mark Twain"),
    Quote("If you fell down yesterday, stand up today.", "H.G. Wells"),
    Quote("Consult not your fears but your hopes and your dreams.", "Pope John XXIII"),
    Quote("Think not about your frustrations, but about your unfulfilled potential.", "Pope John XXIII"),
    Quote("Concern yourself not with what you tried and failed in, but with what it is still possible for you to do.", "Pope John XXIII"),
    Quote("Either you run the day or the day runs you.", "Jim Rohn"),
    Quote("Setting goals is the first step in turning the invisible into the visible.", "Tony Robbins"),
    Quote("Knowing is not enough; we must apply. Willing is not enough; we must do.", "Johann Wolfgang von Goethe"),
    Quote("Set your goals high, and don\'t stop till you get there.", "Bo Jackson"),
    Quote("Never complain and never explain.", "Benjamin Disraeli"),
    Quote("Don\'t watch the clock; do what it does. Keep going.", "Sam Levenson"),
    Quote("Well done is better than well said.", "Benjamin Franklin"),
    Quote("Aim for the moon. If you miss, you may hit a star.", "W. Clement Stone"),
    Quote("Perseverance is not a long race; it is many short races one after the other.", "Walter Elliot"),
    Quote("There is only one corner of the universe you can be certain of improving, and that\'s your own self.", "Aldous Huxley"),
    Quote("What you get by achieving your goals is not as important as what you become by achieving your goals.", "Zig Ziglar"),
    Quote("Infuse your life with action. Don\'t wait for it to happen. Make it happen.", "Bradley Whitford"),
    Quote("Your talent is God\'s gift to you. What you do with it is your gift back to God.", "Leo Buscaglia"),
    Quote("We may encounter many defeats but we must not be defeated.", "Maya Angelou"),
    Quote("Don\'t think, just do.", "Horace"),
    Quote("The past cannot be changed, but the future is in your power.", "Hugh White"),
    Quote("In order to succeed, we must first believe that we can.", "Nikos Kazantzakis"),
    Quote("I don\'t believe you have to be better than everybody else. I believe you have to be better than you ever thought you could be.", "Ken Venturi"),
    Quote("Problems are not stop signs, they are guidelines.", "Robert H. Schuller"),
    Quote("A creative man is motivated by the desire to achieve, not by the desire to beat others.", "Ayn Rand"),
    Quote("Where there is a will, there is a way.", "English Proverb"),
    Quote("Even if there is a one in a million chance that you can do something to keep what you want from ending, do it.", "Jacqueline Carey"),
    Quote("Change your life today. Don\'t gamble on the future, act now, without delay.", "Simone de Beauvoir"),
    Quote("Only I can change my life. No one can do it for me.", "Carol Burnett"),
    Quote("The most effective way to do it, is to do it.", "Amelia Earhart"),
    Quote("Never give up, for that is just the place and time that the tide will turn.", "Harriet Beecher Stowe"),
    Quote("Opportunity does not knock, it presents itself when you beat down the door.", "Kyle Chandler"),
    Quote("I can, therefore I will.", "Unknown"),
    Quote("The harder the conflict, the more glorious the triumph.", "Thomas Paine"),
    Quote("Do not wait; the time will never be \'just right.\'", "Napoleon Hill"),
    Quote("No one can beat the person who never gives up.", "Babe Ruth"),
    Quote("I am not afraid... I was born to do this.", "Joan of Arc"),
    Quote("A goal is a dream with a deadline.", "Napoleon Hill"),
    Quote("Learn from the past, set detailed goals for the future, and live in the moment.", "Denis Waitley"),
    Quote("You will never win if you never begin.", "Helen Rowland"),
    Quote("Wherever you are - be all there.", "Jim Elliot"),
    Quote("You can never quit. Winners never quit, and quitters never win.", "Ted Turner"),
    Quote("Either I will find a way, or I will make one.", "Hannibal"),
    Quote("You can\'t wait for inspiration. You have to go after right away.", "Jack London"),
    Quote("Even if you fall on your face, you\'re still moving forward.", "Victor Kiam"),
    Quote("If you want to conquer fear, don\'t sit home and think about it. Go out and get busy.", "Dale Carnegie"),
    Quote("Perseverance is failing 19 times and succeeding the 20th.", "Julie Andrews"),
    Quote("The hardships that I encountered in the past will help me succeed in the future.", "Philip Emeagwali"),
    Quote("One way to keep momentum going is to have constantly greater goals.", "Michael Korda"),
    Quote("I\'ve found that luck is quite predictable. If you want more luck, take more chances. Show up more often.", "Maya Angelou"),
    Quote("Follow your dreams, work hard, practice and persevere.", "Sasha Cohen"),
    Quote("I attribute my success to this - I never gave or took any excuse.", "Florence Nightingale"),
    Quote("Don\'t give up. Don\'t lose hope. Don\'t sell out.", "Christopher Reeve"),
    Quote("I\'ve worked too hard and too long to let anything stand in the way of my goals.", "Michael Jordan"),
    Quote("When you fail, you learn from the mistakes you made and it motivates you to work even harder.", "Natalie Gulbis"),
    Quote("You create your opportunities by asking for them.", "Shakti Gawain"),
    Quote("Motivation will always beat mere talent.", "Norman Ralph Augustine"),
    Quote("One finds limits by pushing them.", "Herbert Simon"),
    Quote("You deserve your dream.", "Octavia Butler"),
    Quote("You have to make it happen.", "Denis Diderot"),
    Quote("True happiness involves the full use of one\'s power and talents.", "John W. Gardner"),
    Quote("How do you know you\'re going to do something, untill you do it?", "J.D. Salinger"),
    Quote("The wise does at once what the fool does at last.", "Baltasar Graci\u00e1n"),
    Quote("Never give in and never give up.", "Hubert Humphrey"),
    Quote("I\'ve always tried to go a step past wherever people expected me to end up.", "Beverly Sills"),
    Quote("I am not a has-been. I am a will be.", "Lauren Bacall"),
    Quote("I come to win.", "Leo Durocher"),
    Quote("Always do your best. What you plant now, you will harvest later.", "Og Mandino"),
    Quote("The best preparation for tomorrow is doing your best today.", "H. Jackson Brown Jr."),
    Quote("Keep your face always toward the sunshine - and shadows will fall behind you.", "Walt Whitman"),
    Quote("Start by doing what\'s necessary; then do what\'s possible; and suddenly you are doing the impossible.", "Francis of Assisi"),
    Quote("If opportunity doesn\'t knock, build a door.", "Milton Berle"),
    Quote("Perfection is not attainable, but if we chase perfection we can catch excellence.", "Vince Lombardi"),
    Quote("Nothing is impossible, the word itself says \'I\'m possible\'!", "Audrey Hepburn"),
    Quote("Don\'t judge each day by the harvest you reap but by the seeds that you plant.", "Robert Louis Stevenson"),
    Quote("I can\'t change the direction of the wind, but I can adjust my sails to always reach my destination.", "Jimmy Dean"),
    Quote("Believe you can and you\'re halfway there.", "Theodore Roosevelt"),
    Quote("A champion is someone who gets up when he can\'t.", "Jack Dempsey"),
    Quote("No act of kindness, no matter how small, is ever wasted.", "Aesop"),
    Quote("It is never too late to be what you might have been.", "George Eliot"),
    Quote("We must let go of the life we have planned, so as to accept the one that is waiting for us.", "Joseph Campbell"),
    Quote("If you believe in yourself and have dedication and pride - and never quit, you\'ll be a winner.", "Paul Bryant"),
    Quote("It is during our darkest moments that we must focus to see the light.", "Aristotle"),
    Quote("What lies behind you and what lies in front of you, pales in comparison to what lies inside of you.", "Ralph Waldo Emerson"),
    Quote("There is nothing impossible to those who will try.", "Alexander the Great"),
    Quote("Don\'t limit yourself. You can go as far as your mind lets you.", "Mary Kay Ash"),
    Quote("Put your heart, mind, and soul into even your smallest acts. This is the secret of success.", "Swami Sivananda"),
    Quote("We can\'t help everyone, but everyone can help someone.", "Ronald Reagan")
)

/**
 * Returns the same list object that getQuoteOfTheDay indexes, typed as a read-only List. Callers
 * therefore see the quotes in the order that fixes each day's pick.
 */
fun getQuotes(): List<Quote> = quotes

/**
 * Picks a quote by the local calendar day, so the result changes at midnight and the sequence
 * restarts each year. The list must stay non-empty, because a size of zero makes the modulo throw
 * ArithmeticException.
 */
fun getQuoteOfTheDay(): Quote {
    // Calendar.getInstance uses the device's default time zone, so devices in different zones can
    // show different quotes at the same instant. DAY_OF_YEAR runs from 1 to 365, or 366 in a leap
    // year.
    val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    // Subtracting 1 turns the 1-based day into a 0-based index, and the modulo wraps once the day
    // exceeds the list size. For example, 1 January gives index 0, day quotes.size gives the last
    // entry, and day quotes.size + 1 wraps back to index 0. Because the count restarts each
    // January, the end of one year and the start of the next continue one sequence only if the
    // year's length is a multiple of the list size.
    return quotes[(dayOfYear - 1) % quotes.size]
}
