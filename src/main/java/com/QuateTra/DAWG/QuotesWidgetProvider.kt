package com.QuateTra.DAWG

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews

class QuotesWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // All placed instances are refreshed, not just appWidgetIds. Each one is wrapped so a
        // single failure does not stop the rest.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, QuotesWidgetProvider::class.java))
        for (appWidgetId in ids) {
            try {
                // Every widget gets the same quote on a given day.
                val quote = getQuoteOfTheDay()
                val views = RemoteViews(context.packageName, R.layout.quotes_widget)

                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                    ?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                if (launchIntent != null) {
                    // A per-widget request code keeps each PendingIntent distinct.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
                }

                // List entries carry no quote marks, so curly quotes and a leading dash are added
                // here.
                views.setTextViewText(R.id.quote_text, "\u201c${quote.text}\u201d")
                views.setTextViewText(R.id.quote_author, "\u2014 ${quote.author}")
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                Log.e("QuotesWidget", "Failed to update widget $appWidgetId", e)
            }
        }
    }
}
