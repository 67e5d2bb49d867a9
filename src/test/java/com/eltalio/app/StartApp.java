package com.eltalio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as the README runs it: Robolectric creates the manifest's application, then the
 * activity that the package's launch intent names is brought up to resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	static Activity launch(Application app) throws ClassNotFoundException
	{
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = launch(app);
		System.out.println("Started " + app.getClass().getName() + "; screen: " + activity.getClass().getName()
			+ (activity.isResumed() ? " (resumed)" : " (not resumed)") + ", title \"" + activity.getTitle() + "\"");
	}
}
