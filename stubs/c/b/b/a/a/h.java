// Stand-in for the ad SDK's banner view: an empty view that loads and shows no ad.
package c.b.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {
	public h(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(f adSize) {
	}

	/** Load. */
	public void b(e request) {
	}

	/** Pause. */
	public void c() {
	}

	/** Resume. */
	public void d() {
	}

	/** Destroy. */
	public void a() {
	}
}
