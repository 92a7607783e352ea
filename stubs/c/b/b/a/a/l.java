// Stand-in for the ad SDK's interstitial ad: loaded once a request is made, and shown as an ad
// that closes at once.
package c.b.b.a.a;

import android.content.Context;

public class l {
	private c_2 listener;
	private boolean loaded;

	public l(Context context) {
	}

	/** Ad unit id. */
	public void d(String adUnitId) {
	}

	/** Load. */
	public void b(e request) {
		loaded = true;
	}

	public void c(c_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Show: the ad is used up and closes at once. */
	public void f() {
		loaded = false;
		if (listener != null) {
			listener.m();
		}
	}
}
