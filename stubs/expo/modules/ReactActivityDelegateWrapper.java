// Stand-in for Expo's ReactActivityDelegateWrapper: the real one also lets Expo's modules take
// part in the activity's life; with no Expo modules here, it hands every call on to the wrapped
// delegate.
package expo.modules;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final ReactActivityDelegate delegate;

  public ReactActivityDelegateWrapper(
      Activity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    super(activity, delegate.getMainComponentName());
    this.delegate = delegate;
  }

  @Override
  public String getMainComponentName() {
    return delegate.getMainComponentName();
  }

  @Override
  public boolean isFabricEnabled() {
    return delegate.isFabricEnabled();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    delegate.onCreate(savedInstanceState);
  }

  @Override
  public void loadApp(String appKey) {
    delegate.loadApp(appKey);
  }

  @Override
  public boolean onBackPressed() {
    return delegate.onBackPressed();
  }
}
