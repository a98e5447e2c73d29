// Stand-in for the Mobile Ads client holder: d is the one instance, c its flag reader.
package i5;

import l6.br;

public final class p_2 {
    public static final p_2 d = new p_2();

    public final br c = new br();

    private p_2() {
    }
}
