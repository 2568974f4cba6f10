// Stand-in for React Native's ReactActivityDelegate. Loading the app puts the named main component
// into a plain root view that becomes the activity's content; it stands in for rendering it, as
// the JavaScript bundle and React Native's native renderer are not part of this project.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  public boolean isFabricEnabled() {
    return false;
  }

  public void onCreate(Bundle savedInstanceState) {
    // This stub loads even when the name is null, while React Native's delegate loads only a named
    // component.
    loadApp(getMainComponentName());
  }

  public void loadApp(String appKey) {
    ReactRootView rootView = new ReactRootView(activity, appKey, isFabricEnabled());
    activity.setContentView(rootView);
  }

  /** True when JavaScript handled the back press; with no JavaScript running, it never does. */
  public boolean onBackPressed() {
    return false;
  }
}
