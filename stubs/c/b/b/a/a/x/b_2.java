// Stand-in for the ad SDK's start-up status.
package c.b.b.a.a.x;

public class b_2 {
}
