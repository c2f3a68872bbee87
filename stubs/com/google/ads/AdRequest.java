/*
 * Stand-in for the ad service's request (the old AdMob SDK is served by no registry here): it
 * carries nothing, since no ad is ever fetched.
 */
package com.google.ads;

public class AdRequest {
}
