/*
 * Root activity that adds nothing to TiRootActivity's inherited behavior.
 */
package com.eltalio.app;

public final class EltaLioActivity
    extends
        org.appcelerator.titanium.TiRootActivity
{
}
