// Stand-in for the ad SDK's start-up call: nothing to start, so it reports at once.
package b.h.b;

import android.content.Context;

import c.b.b.a.a.x.c_2;

public class b_2 {
	public static void B(Context context, c_2 listener) {
		listener.a(new c.b.b.a.a.x.b_2());
	}
}
