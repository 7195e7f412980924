/*
 * Tests PersonalDataActivity, which openProfile builds with the logged-in user's name and head as
 * extras, as the Mine tab does. The nickname goes through RenameActivity, whose result comes back
 * as a new intent; the gender goes through a dialog; the avatar goes through a picked file that is
 * uploaded. Each change is checked in the store through Mine.records, in the login info held by
 * APP.mApp, and in the shown view. restoreUsers runs after every test and resets each field these
 * tests write.
 */
package com.SolraVan.weishoot.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PersonalDataActivity;
import com.SolraVan.weishoot.view.PicInterestActivity;
import com.SolraVan.weishoot.view.RenameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile: the avatar, the nickname through RenameActivity (at most 10 characters), the gender and the interests screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static {
        // Starts ServerStandIn once, when the class loads, before any test method runs.
        ServerStandIn.start();
    }

    /** Puts back the names and genders that these tests change, for the tests that read the seeded users. */
    @After
    public void restoreUsers() {
        // The lambda returns null because only the writes inside it matter.
        Mine.read(store -> {
            store.find("users", "UCode", "u-1002").put("NickName", "Chen Lens");
            store.find("users", "UCode", "u-1003").put("Sex", "男");
            store.find("users", "UCode", "u-1001").put("UserHead", "http://img1.photoapp.example/head/u-1001.png");
            return null;
        });
    }

    /**
     * The extras are read from APP.mApp.getLoginIfo(), so Mine.login has to run before this method
     * is called.
     */
    private static ActivityController<PersonalDataActivity> openProfile() {
        Intent intent = new Intent(APP.mApp, PersonalDataActivity.class);
        intent.putExtra("name", APP.mApp.getLoginIfo().getNickName());
        intent.putExtra("head", APP.mApp.getLoginIfo().getUserHead());
        return Robolectric.buildActivity(PersonalDataActivity.class, intent).setup();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        Mine.login("u-1002");
        ActivityController<PersonalDataActivity> profile = openProfile();
        profile.get().findViewById(R.id.id_name).performClick();
        // The name row starts RenameActivity. Its intent is used to build a real RenameActivity
        // for the rest of the test.
        Intent renameIntent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(RenameActivity.class.getName(), renameIntent.getComponent().getClassName());
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class, renameIntent).setup().get();
        EditText field = rename.findViewById(R.id.rename_update_username);
        assertEquals("Chen Lens", field.getText().toString());
        field.setText("Chen Portraits");
        // The field keeps at most ten characters: the fourteen-character Chen Portraits is cut to
        // Chen Portr.
        assertEquals("Chen Portr", field.getText().toString());
        rename.findViewById(R.id.rename_put).performClick();
        // The test waits until RenameActivity is finishing, which the submit leads to once the
        // update has been handled.
        Mine.waitFor(rename::isFinishing);

        assertEquals("Chen Portr", Mine.records("users", "UCode", "u-1002").get(0).get("NickName"));
        assertEquals("Chen Portr", APP.mApp.getLoginIfo().getNickName());
        // The save sets the static flag FragmentMainMine.isChange.
        assertTrue(FragmentMainMine.isChange);
        // schemeOf reports the scheme the /api/updateUser request arrived on, which must be https.
        assertEquals("https", ServerStandIn.schemeOf("/api/updateUser"));
        Intent back = shadowOf(rename).getNextStartedActivity();
        // The intent that RenameActivity started is delivered to the profile screen, which is
        // still open, through newIntent. That is how the new nickname reaches text_nickname.
        profile.newIntent(back);
        assertEquals("Chen Portr", ((TextView) profile.get().findViewById(R.id.text_nickname)).getText().toString());
    }

    @Test
    public void theChosenGenderIsSavedAndTheInterestsOpen() {
        Mine.login("u-1003");
        PersonalDataActivity profile = openProfile().get();
        profile.findViewById(R.id.id_gender).performClick();
        // settle lets the gender dialog come up before its secret option is clicked.
        Mine.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_secret).performClick();

        // Only the login info is waited for. The store and the gender label are then checked
        // directly.
        Mine.waitFor(() -> "保密".equals(APP.mApp.getLoginIfo().getSex()));
        assertEquals("保密", Mine.records("users", "UCode", "u-1003").get(0).get("Sex"));
        assertEquals("保密", ((TextView) profile.findViewById(R.id.text_gender)).getText().toString());

        profile.findViewById(R.id.pic_interest).performClick();
        Mine.settle();
        assertEquals(PicInterestActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // PicInterestActivity is built with no extras, which checks only that it starts.
        Robolectric.buildActivity(PicInterestActivity.class).setup();
    }

    @Test
    public void aPickedPictureBecomesMyAvatar() throws Exception {
        Mine.login("u-1001");
        // The flag is reset first, so the wait below sees it set by this upload and not left over
        // from an earlier test.
        FragmentMainMine.isChange = false;
        shadowOf(APP.mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalDataActivity profile = openProfile().get();
        profile.findViewById(R.id.id_head).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;

        File picture = File.createTempFile("avatar", ".png");
        // A few fixed bytes are written, so the uploaded copy can be compared with the file byte
        // for byte.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // The picker answers with a result extra that holds the list of picked file paths.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));

        Mine.waitFor(() -> FragmentMainMine.isChange);
        String head = String.valueOf(Mine.records("users", "UCode", "u-1001").get(0).get("UserHead"));
        // The new head URL is the user's head path followed by a further part after u-1001-, so
        // only the prefix is checked.
        assertTrue(head, head.startsWith("http://img1.photoapp.example/head/u-1001-"));
        // Reading the new URL must give back exactly the bytes written, which shows the file
        // itself was uploaded.
        try (InputStream loaded = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), loaded.readAllBytes());
        }
    }
}
