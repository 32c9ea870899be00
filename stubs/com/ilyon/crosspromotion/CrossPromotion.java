// Stand-in for the cross-promotion SDK: it only notes in the log that a native full-screen view opened.
package com.ilyon.crosspromotion;

import android.util.Log;

public class CrossPromotion {
	
	public static void nativeOpened()
	{
		Log.i("CrossPromotion", "native view opened");
	}
}
