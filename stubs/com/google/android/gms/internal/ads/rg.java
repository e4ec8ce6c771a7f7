// Stand-in for the ad SDK's native ad image (only its type is used).
package com.google.android.gms.internal.ads;

public class rg {
}
