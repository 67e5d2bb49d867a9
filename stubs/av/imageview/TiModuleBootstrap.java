// Stand-in for the av.imageview native module's bootstrap class: nothing of the module is rebuilt.
package av.imageview;

public final class TiModuleBootstrap
{
}
