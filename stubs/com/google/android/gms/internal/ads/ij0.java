// Stand-in for the ad SDK's unified native ad: i the ad's source, j the images, h the icon,
// k the video controller's holder.
package com.google.android.gms.internal.ads;

import java.util.List;

public class ij0 {
	public yh i;
	public List j;
	public rg h;
	public Object k;
}
