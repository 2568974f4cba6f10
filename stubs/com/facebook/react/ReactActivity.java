// Stand-in for React Native's ReactActivity, which can't run on the JVM: React Native's runtime is
// a JavaScript engine and a renderer in native libraries for Android devices. It keeps just what
// MainActivity uses: the delegate that loads the main component, and the back press that no
// JavaScript handles.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate delegate;

  /** The name of the component that JavaScript registers; null when the subclass names none. */
  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This stub makes the delegate in onCreate, while React Native's ReactActivity makes it in its
    // constructor.
    delegate = createReactActivityDelegate();
    delegate.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    if (!delegate.onBackPressed()) {
      invokeDefaultOnBackPressed();
    }
  }

  /** Called for a back press that JavaScript leaves alone: the plain Activity behaviour. */
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
