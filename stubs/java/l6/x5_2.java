// Stand-in for a Mobile Ads class the exit sheet is handed; plain, with nothing in it.
package l6;

public final class x5_2 {
}
