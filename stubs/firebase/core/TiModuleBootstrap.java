// Stand-in for the firebase.core native module's bootstrap class: nothing of the module is rebuilt.
package firebase.core;

public final class TiModuleBootstrap
{
}
