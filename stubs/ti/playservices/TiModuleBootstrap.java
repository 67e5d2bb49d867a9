// Stand-in for the ti.playservices native module's bootstrap class: nothing of the module is rebuilt.
package ti.playservices;

public final class TiModuleBootstrap
{
}
