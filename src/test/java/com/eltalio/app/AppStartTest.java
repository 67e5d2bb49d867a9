/*
 * Checks the app's startup under Robolectric, which creates the manifest's application before each
 * test. The tests read what startup registered in the runtime stubs, count the log lines from the
 * module hooks, launch through StartApp.launch, and compare the runtime's app info with
 * BuildConfig.
 */
package com.eltalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import android.app.Activity;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	private static final List<String> MODULES = Arrays.asList("firebase.core", "firebase.cloudmessaging",
		"av.imageview", "ti.barcode", "org.iotashan.TiTouchImageView", "ti.imagefactory", "yy.logcatcher",
		"ti.playservices");

	@Test
	public void startRegistersModulesAndRunsHooks() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof EltaLioApplication);
		Map<String, Class<?>> modules = ((V8Runtime) KrollRuntime.getInstance()).getExternalModules();
		// Order counts here: the stub maps keep insertion order, so the app must register exactly
		// these modules, in exactly the order of MODULES, with none extra or missing.
		assertEquals(MODULES, List.copyOf(modules.keySet()));
		for (String id : MODULES) {
			// Each id maps to the bootstrap class in its own package, e.g. ti.barcode to
			// ti.barcode.TiModuleBootstrap.
			assertEquals(Class.forName(id + ".TiModuleBootstrap"), modules.get(id));
		}
		assertEquals(MODULES, List.copyOf(KrollModule.getCustomModuleInfos().keySet()));
		for (String hook : Arrays.asList("CloudMessagingModule", "ImageViewModule", "TiTouchImageViewModule",
				"TilogcatcherModule")) {
			// ShadowLog holds what the stub hooks log through android.util.Log; exactly one entry
			// per tag means each onAppCreate hook ran once, not zero times or twice.
			assertEquals(hook, 1, ShadowLog.getLogsForTag(hook).size());
		}
	}

	@Test
	public void launchIntentResumesEltaLioActivity() throws Exception
	{
		Activity activity = StartApp.launch(RuntimeEnvironment.getApplication());
		assertEquals(EltaLioActivity.class, activity.getClass());
		assertTrue(activity.isResumed());
	}

	@Test
	public void runtimeGetsBuildConfigIdAndVersion()
	{
		ITiAppInfo info = ((TiApplication) RuntimeEnvironment.getApplication()).getAppInfo();
		assertEquals(BuildConfig.APPLICATION_ID, info.getId());
		assertEquals(BuildConfig.VERSION_NAME, info.getVersion());
	}
}
