// Stand-in for the Titanium runtime's TiRootActivity: hands itself to the application when created.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i("TiRootActivity", "verifyCustomModules");
		((TiApplication) getApplication()).verifyCustomModules(this);
	}
}
