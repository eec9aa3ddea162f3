// Stand-in for the crash/APM SDK's app-info record (runtime.AppInfo), which no registry serves:
// app.init.ContextHolder only holds one, and nothing in the built code reads its members.
package runtime;

public final class AppInfo {
}
