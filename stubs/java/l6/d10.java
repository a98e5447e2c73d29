// Stand-in for the Mobile Ads mediation adapter creator; there are no adapters.
package l6;

public final class d10 {
}
