// Stand-in for the Titanium runtime's TiApplication: keeps the app info and logs each startup step.
package org.appcelerator.titanium;

import android.app.Application;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	protected ITiAppInfo appInfo;

	/**
	 * Titanium's onCreate sets up much more; this stub only inits assets and logs.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		KrollAssetHelper.init(this);
		Log.i(TAG, "onCreate: " + appInfo.getName() + " " + appInfo.getVersion());
	}

	public void postAppInfo()
	{
		Log.i(TAG, "postAppInfo: " + appInfo.getId());
	}

	public void postOnCreate()
	{
		Log.i(TAG, "postOnCreate");
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}
}
