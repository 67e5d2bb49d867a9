// Stand-in for the Titanium runtime's KrollAssetCache: caches nothing; init only logs that it ran.
package org.appcelerator.kroll.util;

import android.content.Context;

import org.appcelerator.kroll.common.Log;

public final class KrollAssetCache
{
	public static void init(Context context)
	{
		Log.i("KrollAssetCache", "init");
	}
}
