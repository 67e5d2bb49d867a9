/*
 * Checks asset decryption through KrollAssetHelper, which hands reads to the installed AssetCrypt;
 * the stub Binding supplies the key that each test sets.
 */
package com.eltalio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ti.cloak.Binding;

/**
 * The fixture src/test/assets/Resources/_env_.json.bin is the test's own text, encrypted under
 * TEST_KEY with the all-zero IV; it is test data, not one of the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	private static final byte[] TEST_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
	private static final String LISTED = "Resources/_env_.json";
	private static final String TEXT = "{\"fixture\":\"served by AssetCryptImpl\"}";

	/**
	 * Binding keeps its key in a static field, so clearing it stops one test's key from reaching
	 * the next.
	 */
	@After
	public void dropKey()
	{
		Binding.setKey(null);
	}

	@Test
	public void listedAssetIsServedDecrypted() throws IOException
	{
		Binding.setKey(TEST_KEY);
		assertEquals(TEXT, KrollAssetHelper.readAsset(LISTED));
		InputStream is = KrollAssetHelper.openAsset(LISTED);
		assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), KrollAssetHelper.readInputStream(is).toByteArray());
	}

	@Test
	public void unservedPathsGiveNull()
	{
		Binding.setKey(TEST_KEY);
		int logged = ShadowLog.getLogsForTag("AssetCryptImpl").size();
		assertNull(KrollAssetHelper.readAsset("Resources/unlisted.js"));
		// The .bin file is not served under its own name: only the listed name, without .bin, maps
		// to it, and neither of these misses is logged.
		assertNull(KrollAssetHelper.readAsset(LISTED + ".bin"));
		assertEquals(logged, ShadowLog.getLogsForTag("AssetCryptImpl").size());
		// app.js is listed but does not decrypt under TEST_KEY, so it gives null and, unlike the
		// misses above, logs the .bin name it tried.
		assertNull(KrollAssetHelper.readAsset("Resources/app.js"));
		assertEquals("Could not decrypt 'Resources/app.js.bin'", ShadowLog.getLogsForTag("AssetCryptImpl").get(logged).msg);
		Binding.setKey(null);
		assertNull(KrollAssetHelper.readAsset(LISTED));
		assertEquals("Could not decrypt 'Resources/_env_.json.bin'",
			ShadowLog.getLogsForTag("AssetCryptImpl").get(logged + 2).msg);
	}

	@Test
	public void wrongKeyGivesNullOrThrowsOnRead()
	{
		Binding.setKey("fedcba9876543210".getBytes(StandardCharsets.US_ASCII));
		assertNull(KrollAssetHelper.readAsset(LISTED));
		// A wrong key yields a stream from openAsset rather than null; the failure only surfaces
		// as an IOException when the stream is read.
		InputStream is = KrollAssetHelper.openAsset(LISTED);
		try {
			KrollAssetHelper.readInputStream(is);
			throw new AssertionError("read under a wrong key");
		} catch (IOException expected) {
		}
	}
}
