// Stand-in for the yy.logcatcher native module: its onAppCreate hook only logs that it ran.
package yy.logcatcher;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TilogcatcherModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TilogcatcherModule", "onAppCreate");
	}
}
