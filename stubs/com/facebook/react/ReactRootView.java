// Stand-in for React Native's root view: a plain, empty view that holds the name of the component
// it was started with and whether the new renderer (fabric) draws it. Nothing is rendered.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private final String jsModuleName;
  private final boolean fabric;

  public ReactRootView(Context context, String jsModuleName, boolean fabric) {
    super(context);
    this.jsModuleName = jsModuleName;
    this.fabric = fabric;
  }

  public String getJSModuleName() {
    return jsModuleName;
  }

  public boolean isFabric() {
    return fabric;
  }
}
