// Stand-in for the ad SDK's banner size.
package c.b.b.a.a;

import android.content.Context;

public class f {
	/** The adaptive banner size for a width in dp. */
	public static f a(Context context, int widthDp) {
		return new f();
	}
}
