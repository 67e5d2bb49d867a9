// Stand-in for the native ti.cloak key library. It holds, makes and derives no key of the app:
// getKey gives null (so no asset of the app decrypts) unless a test has handed it a key of its own.
package ti.cloak;

public final class Binding
{
	private static byte[] key;

	public static void setKey(byte[] testKey)
	{
		key = testKey;
	}

	public static byte[] getKey(byte[] salt)
	{
		return key;
	}
}
