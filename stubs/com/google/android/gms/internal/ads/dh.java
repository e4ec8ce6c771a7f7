// Stand-in for the ad SDK's custom template ad (only its type is used).
package com.google.android.gms.internal.ads;

public class dh {
}
