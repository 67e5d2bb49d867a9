// Stand-in for the ti.imagefactory native module's bootstrap class: nothing of the module is rebuilt.
package ti.imagefactory;

public final class TiModuleBootstrap
{
}
