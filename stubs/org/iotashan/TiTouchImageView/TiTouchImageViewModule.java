// Stand-in for the org.iotashan.TiTouchImageView native module: its onAppCreate hook only logs that it ran.
package org.iotashan.TiTouchImageView;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TiTouchImageViewModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TiTouchImageViewModule", "onAppCreate");
	}
}
