// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.ad.video;

/** Only used as a field type by the app. */
public class ActivityBridge {
}
