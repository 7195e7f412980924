// Stand-in for Banner 1.4 (com.youth.banner): the style and indicator-gravity values the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Banner style without an indicator; other styles show the dots, and 3, 4 and 5 also the title. */
    public static final int NOT_INDICATOR = 0;
    /** Indicator gravity; 5 is left and 7 is right. */
    public static final int CENTER = 6;
}
