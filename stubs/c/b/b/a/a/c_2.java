// Stand-in for the ad SDK's interstitial listener.
package c.b.b.a.a;

public interface c_2 {
	/** The ad has closed. */
	void m();

	/** A load failed. */
	void n(int errorCode);

	void B();
}
