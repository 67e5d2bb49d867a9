// Stand-in for the Titanium runtime's ITiAppInfo: the app's facts that the runtime reads.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getDeployType();
	String getId();
	String getName();
	String getVersion();
	String getPublisher();
	String getUrl();
	String getCopyright();
	String getDescription();
	String getIcon();
	String getGUID();
	String getBuildType();
	boolean isFullscreen();
}
