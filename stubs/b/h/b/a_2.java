// Stand-in for the support library's permission request: asks the framework directly.
package b.h.b;

import android.app.Activity;

public class a_2 {
	public static void d(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
