/*
 * Refreshes every placed hero widget from a JSON record and a Base64 image kept in shared
 * preferences. onUpdate collects all widget IDs for this provider and hands each one to
 * updateWidget. updateWidget builds a RemoteViews, wires a tap that opens the app's launch
 * activity, fills the text, the rank colour and a 0–100 progress bar, then pushes the result.
 * Missing or unreadable data falls back to fixed defaults, so a widget always renders.
 */
package com.QuateTra.DAWG

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.util.Log
import android.widget.RemoteViews
import org.json.JSONObject

/**
 * updateWidget reads this preferences file, so whatever stores the hero data must use this same
 * name and the two keys below.
 */
private const val PREFS_NAME = "group.com.QuateTra.DAWG.expowidgets"

private const val DATA_KEY = "heroWidgetData"

private const val IMAGE_KEY = "heroWidgetEvolutionImage"

/**
 * Longest side in pixels the evolution image may have before updateWidget scales it down.
 */
private const val MAX_BITMAP_SIZE = 200

class HeroWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Uses every ID of this provider rather than appWidgetIds, so all instances refresh. The
        // per-widget catch keeps one failure from skipping the rest.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, HeroWidgetProvider::class.java))
        for (appWidgetId in ids) {
            try {
                updateWidget(context, appWidgetManager, appWidgetId)
            } catch (e: Exception) {
                Log.e("HeroWidget", "Failed to update widget $appWidgetId", e)
            }
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.hero_widget)

        val launchIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        if (launchIntent != null) {
            // Using appWidgetId as the request code keeps each widget's PendingIntent distinct.
            // FLAG_IMMUTABLE is mandatory when targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
        }

        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val rawData = prefs.getString(DATA_KEY, null)

        var level = 15
        var xpToNext = "3.0"
        var rankName = "Iron II"
        var rankColor = "#6B7280"
        var progress = 50
        var evolutionName = "Rank Breaker"

        // A malformed JSON string throws in the constructor, which leaves every default in place.
        if (rawData != null) {
            try {
                val json = JSONObject(rawData)
                level = json.optInt("level", 15)
                rankName = json.optString("rankName", "Iron II")
                rankColor = json.optString("rankColor", "#6B7280")
                // Converts the fraction to a percent, then clamps it: 0.734 gives 73, 1.2 gives
                // 100, and -0.1 gives 0.
                progress = (json.optDouble("progress", 0.5) * 100)
                    .toInt()
                    .coerceIn(0, 100)
                evolutionName = json.optString("evolutionName", "Rank Breaker")
                xpToNext = json.optString("xpToNext", "3.0")
            } catch (_: Exception) { }
        }

        val evolutionImage = prefs.getString(IMAGE_KEY, null)
        if (evolutionImage != null) {
            try {
                val imageBytes = Base64.decode(evolutionImage, Base64.DEFAULT)
                var bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                if (bitmap != null) {
                    if (bitmap.width > MAX_BITMAP_SIZE || bitmap.height > MAX_BITMAP_SIZE) {
                        // Scales the longer side to 200 and keeps the aspect ratio: 800x400 gives
                        // a ratio of 0.25 and a size of 200x100. Fractional sizes are truncated.
                        val ratio = MAX_BITMAP_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
                        val newWidth = (bitmap.width * ratio).toInt()
                        val newHeight = (bitmap.height * ratio).toInt()
                        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                    }
                    views.setImageViewBitmap(R.id.evolution_image, bitmap)
                }
            } catch (_: Exception) { }
        }

        views.setTextViewText(R.id.evolution_name, evolutionName)
        views.setTextViewText(R.id.level_text, "Level $level")
        views.setTextViewText(R.id.rank_text, rankName.uppercase())
        views.setTextViewText(R.id.xp_text, "$xpToNext XP to next")
        views.setProgressBar(R.id.progress_bar, 100, progress, false)

        // parseColor throws on strings it cannot read, so in that case the rank text falls back to
        // the default grey.
        try {
            views.setTextColor(R.id.rank_text, Color.parseColor(rankColor))
        } catch (_: Exception) {
            views.setTextColor(R.id.rank_text, Color.parseColor("#6B7280"))
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
