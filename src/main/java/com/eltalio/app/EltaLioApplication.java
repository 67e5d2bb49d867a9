/*
 * Starts the application: installs the app info and asset decryption before the framework's own
 * startup, builds a V8 runtime with eight external module bootstraps loaded by class name,
 * initializes the Kroll runtime with it, then registers metadata for each module and calls a
 * static onAppCreate hook on four of them. Every step runs in a fixed order inside onCreate. Any
 * failure to load a class or run a hook is logged and rethrown as a RuntimeException, so startup
 * stops instead of continuing with a module missing.
 */
package com.eltalio.app;

import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class EltaLioApplication
    extends
        org.appcelerator.titanium.TiApplication
{
	/**
	 * Log tag shared by every error message written during startup below.
	 */
	private static final String TAG = "EltaLioApplication";

    /**
     * Order matters here: appInfo, the asset crypt and the asset cache are set before
     * super.onCreate() so the base class startup already has them, and the module bootstraps are
     * added to the runtime before KrollRuntime.init receives it.
     */
    @Override
    public void onCreate() {
        appInfo = new EltaLioAppInfo(this);
        // The crypt is installed ahead of KrollAssetCache.init, so the cache is initialized with
        // it already in place.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        KrollAssetCache.init(this);
        super.onCreate();

        // A fresh runtime local to this call; it becomes the app's runtime only when it is passed
        // to KrollRuntime.init below.
        V8Runtime runtime = new V8Runtime();
        
        // Each block maps a module id to its TiModuleBootstrap class, looked up by name; if the
        // class is absent from the build, Class.forName throws ClassNotFoundException and startup
        // aborts here.
        try {
    		runtime.addExternalModule("firebase.core", (Class) Class.forName("firebase.core.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: firebase.core.TiModuleBootstrap");
    		// A RuntimeException is rethrown unchanged; anything else, such as
    		// ClassNotFoundException or NoClassDefFoundError, is wrapped in a new RuntimeException
    		// with the original as its cause, so onCreate can throw it without declaring checked
    		// exceptions.
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("firebase.cloudmessaging", (Class) Class.forName("firebase.cloudmessaging.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: firebase.cloudmessaging.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("av.imageview", (Class) Class.forName("av.imageview.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: av.imageview.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("ti.barcode", (Class) Class.forName("ti.barcode.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: ti.barcode.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("org.iotashan.TiTouchImageView", (Class) Class.forName("org.iotashan.TiTouchImageView.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: org.iotashan.TiTouchImageView.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("ti.imagefactory", (Class) Class.forName("ti.imagefactory.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: ti.imagefactory.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("yy.logcatcher", (Class) Class.forName("yy.logcatcher.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: yy.logcatcher.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}
        
        try {
    		runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.TiModuleBootstrap"));
    	} catch (Throwable t) {
    		Log.e(TAG, "Failed to add external module: ti.playservices.TiModuleBootstrap");
    		throw  t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    	}

        // Reached only if all eight addExternalModule calls succeeded, since each failure above
        // throws out of onCreate.
        KrollRuntime.init(this, runtime);
        // Runs after the runtime is initialized, with postAppInfo before postOnCreate; both are
        // inherited from TiApplication.
        postAppInfo();
        postOnCreate();

        // register modules
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-core", "firebase.core", "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c", "6.1.2", "titanium-firebase-core", "Alex Morgan", "Apache 2", "Copyright (c) 2017-present by Alex Morgan"));
// Calls the module's public static onAppCreate(TiApplication) by reflection. Only four modules get
// this call, and each call comes before that module's addCustomModuleInfo. A missing class or
// method fails startup the same way as the bootstrap lookups.
try {
                Class<?> cls = Class.forName("firebase.cloudmessaging.CloudMessagingModule");
                java.lang.reflect.Method mthd = cls.getMethod("onAppCreate", new Class<?>[] { TiApplication.class });
                // The null receiver works only for a static onAppCreate; an instance method would
                // throw NullPointerException, which the catch below turns into a startup failure.
                mthd.invoke(null, new Object[] { this });
            } catch (Throwable e) {
                Log.e(TAG, "Error invoking: firebase.cloudmessaging.CloudMessagingModule" + ".onAppCreate()");
                // Exceptions thrown inside onAppCreate arrive wrapped in
                // InvocationTargetException, so the cause is unwrapped first: an
                // IllegalStateException from the hook is rethrown as itself, while an IOException
                // becomes the cause of a new RuntimeException.
                if ((e instanceof java.lang.reflect.InvocationTargetException) && ((java.lang.reflect.InvocationTargetException) e).getCause() != null) {
                    e = ((java.lang.reflect.InvocationTargetException) e).getCause();
                }
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
// The second argument matches the id given to addExternalModule for the same module, which ties
// this metadata to its bootstrap.
KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-cloud-messaging", "firebase.cloudmessaging", "61e63a26-50eb-4ec9-9199-aff987a96a67", "3.2.1", "titanium-firebase-cloud-messaging", "Sam Rivera", "Apache 2", "Copyright (c) 2018-present by Sam Rivera"));
try {
                Class<?> cls = Class.forName("av.imageview.ImageViewModule");
                java.lang.reflect.Method mthd = cls.getMethod("onAppCreate", new Class<?>[] { TiApplication.class });
                mthd.invoke(null, new Object[] { this });
            } catch (Throwable e) {
                Log.e(TAG, "Error invoking: av.imageview.ImageViewModule" + ".onAppCreate()");
                if ((e instanceof java.lang.reflect.InvocationTargetException) && ((java.lang.reflect.InvocationTargetException) e).getCause() != null) {
                    e = ((java.lang.reflect.InvocationTargetException) e).getCause();
                }
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
KrollModule.addCustomModuleInfo(new KrollModuleInfo("av.imageview", "av.imageview", "ec658f35-69c8-45fa-8f7c-6354b4f761b4", "5.0.4", "av.imageview", "Jordan Lee", "MIT", "Copyright (c) 2016-present by Jordan Lee"));
// Modules without an onAppCreate call, like this one, imagefactory and playservices, are only
// registered.
KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode", "ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "6.1.0", "Lets you process 1D/2D barcodes.", "Chris Taylor & Pat Kelly", "Apache License, Version 2.0", "Copyright (c) 2010-2020 by Axway, Inc."));
try {
                Class<?> cls = Class.forName("org.iotashan.TiTouchImageView.TiTouchImageViewModule");
                java.lang.reflect.Method mthd = cls.getMethod("onAppCreate", new Class<?>[] { TiApplication.class });
                mthd.invoke(null, new Object[] { this });
            } catch (Throwable e) {
                Log.e(TAG, "Error invoking: org.iotashan.TiTouchImageView.TiTouchImageViewModule" + ".onAppCreate()");
                if ((e instanceof java.lang.reflect.InvocationTargetException) && ((java.lang.reflect.InvocationTargetException) e).getCause() != null) {
                    e = ((java.lang.reflect.InvocationTargetException) e).getCause();
                }
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
KrollModule.addCustomModuleInfo(new KrollModuleInfo("titouchimageview", "org.iotashan.TiTouchImageView", "773f5121-35cb-47cc-9081-6d0f84bf1606", "4.0.0", "TiTouchImageView", "Robin Hayes", "MIT", "Copyright (c) 2014 by Robin Hayes"));
KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "5.0.0", "Image Factory", "Pat Kelly", "Apache License, Version 2.0", "Copyright (c) 2013-2017 by Appcelerator,  Inc."));
try {
                Class<?> cls = Class.forName("yy.logcatcher.TilogcatcherModule");
                java.lang.reflect.Method mthd = cls.getMethod("onAppCreate", new Class<?>[] { TiApplication.class });
                mthd.invoke(null, new Object[] { this });
            } catch (Throwable e) {
                Log.e(TAG, "Error invoking: yy.logcatcher.TilogcatcherModule" + ".onAppCreate()");
                if ((e instanceof java.lang.reflect.InvocationTargetException) && ((java.lang.reflect.InvocationTargetException) e).getCause() != null) {
                    e = ((java.lang.reflect.InvocationTargetException) e).getCause();
                }
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
KrollModule.addCustomModuleInfo(new KrollModuleInfo("tilogcatcher", "yy.logcatcher", "9bb1715d-1afd-46c0-8241-0ad6a08bea36", "2.0.0", "My module", "Your Name", "Specify your license", "Copyright (c) 2014 by Your Company"));
// Last registration; these calls follow the same module order as the bootstraps added to the
// runtime above.
KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "18.6.0", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2020 by Axway Appcelerator"));

    }

    /**
     * Empty body: calling it with any root activity, null included, does nothing.
     */
    public void verifyCustomModules(TiRootActivity rootActivity) {
    }
}
