/*
 * Runs as the process starts and loads React Native's new-architecture entry point only when the
 * build flag enables it.
 */
package com.QuateTra.DAWG

import android.app.Application
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

class MainApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    // MainActivity reads fabricEnabled, which only load() turns on.
    if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
      DefaultNewArchitectureEntryPoint.load()
    }
  }
}
