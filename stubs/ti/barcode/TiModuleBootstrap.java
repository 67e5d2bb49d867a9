// Stand-in for the ti.barcode native module's bootstrap class: nothing of the module is rebuilt.
package ti.barcode;

public final class TiModuleBootstrap
{
}
