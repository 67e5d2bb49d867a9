// Stand-in for the Titanium runtime's KrollAssetHelper: hands asset reads to the installed AssetCrypt.
package org.appcelerator.kroll.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import android.content.Context;
import android.content.res.AssetManager;

public final class KrollAssetHelper
{
	public interface AssetCrypt
	{
		InputStream openAsset(String path);
		String readAsset(String path);
		Collection<String> getAssetPaths();
	}

	private static AssetManager assetManager;
	private static AssetCrypt assetCrypt;

	public static void init(Context context)
	{
		assetManager = context.getAssets();
	}

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static AssetManager getAssetManager()
	{
		return assetManager;
	}

	public static String readAsset(String path)
	{
		// Always goes to the AssetCrypt, which must be set; Titanium's helper falls back to
		// reading the plain asset.
		return assetCrypt.readAsset(path);
	}

	public static InputStream openAsset(String path)
	{
		return assetCrypt.openAsset(path);
	}

	public static ByteArrayOutputStream readInputStream(InputStream is) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int count; (count = is.read(buffer)) != -1;) {
			out.write(buffer, 0, count);
		}
		is.close();
		return out;
	}
}
