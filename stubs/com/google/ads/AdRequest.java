// Stand-in for the old AdMob SDK's ad request (com.google.ads); see AdView.
package com.google.ads;

public class AdRequest {
}
