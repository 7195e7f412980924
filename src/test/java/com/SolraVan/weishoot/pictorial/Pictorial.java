package com.SolraVan.weishoot.pictorial;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;

/** What the pictorial tests add to the Mine tests' helpers: a login in an app whose SDKs are set up. */
final class Pictorial {

    private Pictorial() {
    }

    /** Logs the seeded user in, once the privacy terms are agreed (SDKs set up), as the login screen does. */
    static BeanLogin.DataBean login(String ucode) {
        APP.mApp.initSDK();
        return Mine.login(ucode);
    }
}
