package com.SolraVan.weishoot.rongcloud;

import com.SolraVan.weishoot.interfa.APP;

/**
 * State of the current user in the live room: banned alone (banStatus) or with the whole room
 * (allBanStatus). Both are reset by the room screen from the show's data when it opens.
 */
public class DataInterface {

    private static boolean banStatus;
    private static boolean allBanStatus;

    public static boolean isLoginStatus() {
        return APP.getInstance().getLoginIfo() != null;
    }

    public static boolean isBanStatus() {
        return banStatus;
    }

    public static void setBanStatus(boolean banStatus) {
        DataInterface.banStatus = banStatus;
    }

    public static boolean isALLBanStatus() {
        return allBanStatus;
    }

    public static void setAllBanStatus(boolean allBanStatus) {
        DataInterface.allBanStatus = allBanStatus;
    }
}
