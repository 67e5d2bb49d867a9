// Stand-in for the yy.logcatcher native module's bootstrap class: nothing of the module is rebuilt.
package yy.logcatcher;

public final class TiModuleBootstrap
{
}
