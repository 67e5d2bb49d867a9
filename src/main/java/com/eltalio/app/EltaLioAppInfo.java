/*
 * Supplies fixed application metadata (name, id, version, publisher and display flags) to the
 * Titanium framework through ITiAppInfo.
 */
package com.eltalio.app;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class EltaLioAppInfo implements ITiAppInfo {
    private static final String LCAT = "AppInfo";
    /**
     * The application argument is not kept; every getter returns a constant, so instances hold no
     * state and their results never change at runtime.
     */
    public EltaLioAppInfo(TiApplication app) {
    }
    public String getDeployType() {return "production";}
    public String getId() {return "com.eltalio.app";}
    public String getName() {return "Acme Badge Studio";}
    /**
     * Same value as BuildConfig.VERSION_NAME, but held separately here, so a version change has to
     * be made in both places.
     */
    public String getVersion() {return "2.43.4.346";}
    public String getPublisher() {return "Acme Badge Studio";}
    public String getUrl() {return "http://www.acmebadges.example";}
    public String getCopyright() {return "2016 by Acme Badge Studio";}
    public String getDescription() {return "Acme Badge Studio App";}
    public String getIcon() {return "appicon.png";}
    public String getGUID() {return "00000000-0000-0000-0000-000000000000";}
    public String getBuildType() {return "";}
    public boolean isFullscreen() {return true;}
}
