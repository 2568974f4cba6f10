// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the real one also loads the native
// libraries of the new architecture, which exist only for Android devices. Here load() only turns
// fabric on.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  /** False until load() is called. */
  @JvmStatic
  var fabricEnabled: Boolean = false
    private set

  @JvmStatic
  fun load() {
    fabricEnabled = true
  }
}
