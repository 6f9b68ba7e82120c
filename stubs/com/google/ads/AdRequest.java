// Stand-in for the legacy AdMob ad request: an ad service is not rebuilt here.
package com.google.ads;

public class AdRequest {
}
