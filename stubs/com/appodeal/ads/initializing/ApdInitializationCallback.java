// Stand-in for the Appodeal ads SDK's ApdInitializationCallback, written for this project; not the real library.
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
