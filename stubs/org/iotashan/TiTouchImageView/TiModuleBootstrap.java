// Stand-in for the org.iotashan.TiTouchImageView native module's bootstrap class: nothing of the module is rebuilt.
package org.iotashan.TiTouchImageView;

public final class TiModuleBootstrap
{
}
