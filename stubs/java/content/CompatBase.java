// Stand-in for androidx ContextCompat as the base class of the app's ActivityCompat copy
// (app.compat.ActivityHelper); the app uses none of its members.
package content;

public class CompatBase {
}
