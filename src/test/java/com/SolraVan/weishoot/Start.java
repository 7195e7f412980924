package com.SolraVan.weishoot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric as the launcher intent does, with the server
 * stand-in in the same process, and writes a PNG of each screen it reaches to target/screens/:
 * the privacy dialog, the launch advert, then the main screen's tabs (with the seeded user u-1001 logged in).
 * Run it with: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    static {
        ServerStandIn.start();
    }

    @Test
    public void launch() throws Exception {
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName("com.SolraVan.weishoot.view.LaunchActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("LaunchActivity is not in the build yet (see the exclude list in pom.xml)");
        }
        Activity launch = Robolectric.buildActivity(launcher).setup().get();
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot(privacy.getWindow().getDecorView(), "01-privacy");

        privacy.findViewById(R.id.btn_agree).performClick();
        View skip = launch.findViewById(R.id.tiaoguo_launch);
        android.widget.ImageView advert = launch.findViewById(R.id.launch_img);
        await(() -> skip.getVisibility() == View.VISIBLE && advert.getDrawable() != null);
        shot(launch.getWindow().getDecorView(), "02-launch-advert");

        // The seeded user u-1001 has logged in before, so the tabs that need a login open.
        Gson gson = new Gson();
        APP.getInstance().setmLoginInof(gson.fromJson(gson.toJson(
                ServerStandIn.store().find("users", "UCode", "u-1001")), BeanLogin.DataBean.class));
        skip.performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle();
        shot(main.getWindow().getDecorView(), "03-main-home");

        main.findViewById(R.id.main_toutiao).performClick();
        settle();
        shot(main.getWindow().getDecorView(), "04-main-find");
        main.findViewById(R.id.main_wode).performClick();
        settle();
        shot(main.getWindow().getDecorView(), "05-main-mine");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's server replies, images and page scrolls come in (one second) before its picture is taken. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds (network and image replies come on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen did not come within 10 s");
        }
    }

    static void shot(View view, String name) throws Exception {
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
