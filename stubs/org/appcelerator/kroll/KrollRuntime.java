// Stand-in for the Titanium runtime's KrollRuntime: keeps the runtime that the app hands to init.
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.common.Log;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		Log.i("KrollRuntime", "init: " + runtime.getClass().getName());
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}
}
