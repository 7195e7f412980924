package com.SolraVan.weishoot.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the publishing tests share: a logged-in seeded user, a picture to pick, waiting for the server's answers. */
public final class Publish {

    private Publish() {
    }

    static void login(String ucode) {
        Map<String, Object> user;
        synchronized (ServerStandIn.store().data) {
            user = ServerStandIn.store().find("users", "UCode", ucode);
        }
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(user), BeanLogin.DataBean.class));
    }

    /** Puts one picture, a 640x480 PNG, in a new folder and points the pickers at it; answers the picture. */
    public static File pictureFolder() throws IOException {
        File folder = Files.createTempDirectory("pictures").toFile();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, (x ^ y) * 0x010307);
            }
        }
        File picture = new File(folder, "harbour.png");
        ImageIO.write(image, "png", picture);
        System.setProperty("stubs.pictures.dir", folder.getAbsolutePath());
        return picture;
    }

    /**
     * Answers the picture list (a picker library's screen) that the activity opened for a result, by ticking its first
     * picture and confirming.
     */
    public static void pickFirstPicture(Activity activity) throws ClassNotFoundException {
        Intent request = shadowOf(activity).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ListView) {
                ListView pictures = (ListView) child;
                pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
            }
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button) {
                root.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds the tags through the publish screen's tag box, then closes the box. */
    public static void addTags(Activity send, String... tags) {
        send.findViewById(R.id.lin_biaoqian).performClick();
        Mine.waitFor(() -> send.findViewById(R.id.tag_dialog).getVisibility() == View.VISIBLE);
        for (String tag : tags) {
            ((EditText) send.findViewById(R.id.edit_bottom)).setText(tag);
            send.findViewById(R.id.text_sure).performClick();
        }
        send.findViewById(R.id.image_close).performClick();
    }

    /** Clicks the view of the tree that shows the text. */
    static void clickText(View view, String text) {
        View found = find(view, text);
        assertTrue("no view shows " + text, found != null);
        found.performClick();
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run its frames, so that lists lay out their new rows. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until no request of the app is in flight, then lets their answers in. */
    static void quiet() {
        Mine.quiet();
        frames();
    }

    /** How many records the store's list holds now, to drop those a test adds (see {@link #dropSince}). */
    static int size(String list) {
        synchronized (ServerStandIn.store().data) {
            return ServerStandIn.store().list(list).size();
        }
    }

    /** Lets the test's requests answer, then removes the records added to the list after it held size ones. */
    static void dropSince(String list, int size) {
        quiet();
        synchronized (ServerStandIn.store().data) {
            List<Map<String, Object>> records = ServerStandIn.store().list(list);
            records.subList(Math.min(size, records.size()), records.size()).clear();
        }
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
