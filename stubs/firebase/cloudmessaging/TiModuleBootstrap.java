// Stand-in for the firebase.cloudmessaging native module's bootstrap class: nothing of the module is rebuilt.
package firebase.cloudmessaging;

public final class TiModuleBootstrap
{
}
