// Stand-in for the Appodeal ads SDK's ApdInitializationError, written for this project; not the real library.
package com.appodeal.ads.initializing;

public class ApdInitializationError {
}
