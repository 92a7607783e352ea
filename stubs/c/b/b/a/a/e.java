// Stand-in for the ad SDK's ad request and its builder.
package c.b.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class e {
	public e(a_2 builder) {
	}

	public static class a_2 {
		public final Options a = new Options();

		public static class Options {
			/** Test device ids. */
			public final Set<String> d = new HashSet<>();
		}
	}
}
