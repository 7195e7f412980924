/*
 * Walks the account and security screens under Robolectric using the Screens helpers. logIn puts a
 * stored user in session, open and openNext build screens, and tap, type and submit act on them.
 * waitFor, waitForToast and waitForNextStarted hold the test until a request has answered. Most
 * tests that change an account use their own user from newUser, so the seeded users keep their
 * data. Assertions read the users, realNames, integrations and qrLogins records back through
 * Screens.user or ServerStandIn.store(), and several tests check that their requests used https.
 */
package com.SolraVan.weishoot.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.publish.Publish;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.SolraVan.weishoot.view.AccountSecurityActivity;
import com.SolraVan.weishoot.view.BindPhoneActivity;
import com.SolraVan.weishoot.view.ExitAccountActivity;
import com.SolraVan.weishoot.view.ExitCodeActivity;
import com.SolraVan.weishoot.view.ExitSuccessActivity;
import com.SolraVan.weishoot.view.LiveListActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.QrCodeLogin;
import com.SolraVan.weishoot.view.RealAuthenticationActivity;
import com.SolraVan.weishoot.view.RealnameActivity;
import com.SolraVan.weishoot.view.RenameActivity;
import com.SolraVan.weishoot.view.RepasswordActivity;
import com.SolraVan.weishoot.mine.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.SolraVan.weishoot.login.Screens.idle;
import static com.SolraVan.weishoot.login.Screens.logIn;
import static com.SolraVan.weishoot.login.Screens.newUser;
import static com.SolraVan.weishoot.login.Screens.nextStarted;
import static com.SolraVan.weishoot.login.Screens.open;
import static com.SolraVan.weishoot.login.Screens.openNext;
import static com.SolraVan.weishoot.login.Screens.sentCode;
import static com.SolraVan.weishoot.login.Screens.tap;
import static com.SolraVan.weishoot.login.Screens.type;
import static com.SolraVan.weishoot.login.Screens.waitFor;
import static com.SolraVan.weishoot.login.Screens.waitForNextStarted;
import static com.SolraVan.weishoot.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    static {
        // Runs once, when the class is loaded, before every test in this class.
        ServerStandIn.start();
    }

    /**
     * Casts without a check, so the id must name a TextView on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsTheMaskedPhoneAndRealNameAndOpensItsScreens() {
        logIn(Screens.user("UCode", "u-1001"));
        AccountSecurityActivity hub = open(AccountSecurityActivity.class);
        // The hub masks the middle four digits of the phone and shows u-1001 as verified.
        assertEquals("138****0001", text(hub, R.id.text_phone));
        assertEquals("已实名", text(hub, R.id.text_authentication));

        tap(hub, R.id.id_password);
        // Each tap here only starts the next screen, so its intent is read back with nextStarted
        // instead of being built.
        assertEquals(RepasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(hub, R.id.id_weixin);
        Intent weChat = nextStarted();
        assertEquals(RenameActivity.class.getName(), weChat.getComponent().getClassName());
        // The WeChat row reuses RenameActivity, with the WECHAT type in the enumType extra.
        assertEquals(RenameActivity.Type.WECHAT, weChat.getSerializableExtra("enumType"));
        tap(hub, R.id.id_live);
        assertEquals(LiveListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The real-name row asks the server before it starts the next screen, so the test waits
        // for that start before checking the https request.
        tap(hub, R.id.real_name_authentication);
        waitForNextStarted(RealAuthenticationActivity.class);
        assertEquals("https", ServerStandIn.schemeOf("/api/getRealIDInfo"));
        RealAuthenticationActivity realName = openNext(RealAuthenticationActivity.class);
        assertEquals("林小影", text(realName, R.id.name));
        tap(realName, R.id.img);
        // Tapping img masks the name, leaving its first character followed by stars.
        assertEquals("林**", text(realName, R.id.name));
    }

    @Test
    public void unverifiedUserSendsTheIdCardWithAnSmsCodeAndIsThenVerified() throws Exception {
        logIn(newUser("u-real-1", "13900000081", "pw123456"));
        AccountSecurityActivity hub = open(AccountSecurityActivity.class);
        assertTrue(!"已实名".equals(text(hub, R.id.text_authentication)));
        tap(hub, R.id.real_name_authentication);
        waitForNextStarted(RealnameActivity.class);
        RealnameActivity form = openNext(RealnameActivity.class);
        // pictureFolder is prepared before the two ID card taps, and each tap is followed by
        // picking the first picture for that side.
        Publish.pictureFolder();
        tap(form, R.id.real_idcard);
        Publish.pickFirstPicture(form);
        tap(form, R.id.real_idcard2);
        Publish.pickFirstPicture(form);
        type(form, R.id.register_tel, "13900000081");
        tap(form, R.id.register_sendyzm);
        // sentCode reads the code that the send tap caused to be sent to the number.
        String code = sentCode("13900000081");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // The wrong code 1 is refused with a toast. The real code is then typed over it, and the
        // form finishes.
        type(form, R.id.register_yzm, "1");
        submit(form);
        waitForToast("验证码错误");
        type(form, R.id.register_yzm, code);
        submit(form);
        waitFor("the submission", form::isFinishing);
        // The phone given on the form is now stored on the user.
        assertEquals("13900000081", Screens.user("UCode", "u-real-1").get("Telephone"));
        assertEquals("https", ServerStandIn.schemeOf("/api/addRealIDInfo"));

        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.main_wode).performClick();
        // One second of main looper time lets the Mine tab request the profile. The session's
        // IDCardCheck must then read 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the Mine tab's profile", () -> APP.mApp.getLoginIfo().getIDCardCheck() == 1);
        // realNameCheck returns 1 for a verified user.
        assertEquals(1, APP.getInstance().realNameCheck(main, "请先去实名认证"));
        assertEquals("已实名", text(open(AccountSecurityActivity.class), R.id.text_authentication));
        Store store = ServerStandIn.store();
        // Store edits hold store.data's monitor, as every direct store edit in this class does.
        // The user and its real-name record are removed so the next run can make them again.
        synchronized (store.data) {
            store.list("realNames").remove(store.find("realNames", "UCode", "u-real-1"));
            store.list("users").remove(store.find("users", "UCode", "u-real-1"));
        }
    }

    @Test
    public void bindANewPhoneWithItsSmsCode() {
        logIn(newUser("u-bind-1", "13900000051", "pw123456"));
        AccountSecurityActivity hub = open(AccountSecurityActivity.class);
        tap(hub, R.id.id_phone);
        BindPhoneActivity bind = openNext(BindPhoneActivity.class);
        // The old number must match the account's phone, and the code goes to the new number.
        // After submit, both the session and the stored user carry the new number.
        type(bind, R.id.phone_oldedit, "13900000051");
        type(bind, R.id.phone_edit, "13900000052");
        tap(bind, R.id.bind_phone_sendyzm);
        type(bind, R.id.bind_phone_putyzm, sentCode("13900000052"));
        submit(bind);

        waitFor("the new phone", () -> "13900000052".equals(APP.mApp.getLoginIfo().getTelephone()));
        assertEquals("13900000052", Screens.user("UCode", "u-bind-1").get("Telephone"));
        assertEquals("https", ServerStandIn.schemeOf("/api/bingTelephone"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aMistypedNewPhoneGetsNoCountdown() {
        logIn(newUser("u-bind-3", "13900000055", "pw123456"));
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        String label = text(bind, R.id.bind_phone_sendyzm);
        // A ten-digit number fails the format check, so the button keeps its label and stays
        // enabled: no countdown started.
        type(bind, R.id.phone_edit, "1390000005");
        tap(bind, R.id.bind_phone_sendyzm);

        waitForToast("手机号格式不正确");
        assertEquals(label, text(bind, R.id.bind_phone_sendyzm));
        assertTrue(bind.findViewById(R.id.bind_phone_sendyzm).isEnabled());
    }

    /** Taps the title bar's right text ("提交"). */
    private static void submit(Activity screen) {
        // Searches the whole window for views showing 提交 and clicks the first. If none is found,
        // get(0) throws IndexOutOfBoundsException. idle then runs the main looper's pending work.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void bindPhoneRefusesAnOldNumberThatIsNotTheAccounts() {
        logIn(newUser("u-bind-2", "13900000053", "pw123456"));
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        // A wrong old number is refused with a toast, read right after submit with no waitFor.
        type(bind, R.id.phone_oldedit, "13900000000");
        submit(bind);
        assertEquals("输入手机号与当前绑定账号不符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordWithTheOldOne() {
        logIn(newUser("u-pw-1", "13900000061", "old12345"));
        RepasswordActivity change = open(RepasswordActivity.class);
        type(change, R.id.pw_old, "old12345");
        type(change, R.id.pw_new, "new12345");
        type(change, R.id.pw_new_again, "new12345");
        tap(change, R.id.pw_ok);

        waitFor("the change", change::isFinishing);
        // The stored password now equals the new one.
        assertEquals("new12345", Screens.user("UCode", "u-pw-1").get("Password"));
    }

    @Test
    public void aPasswordChangeLostToTheNetworkClosesTheLoadingDialog() {
        logIn(Screens.user("UCode", "u-1001"));
        RepasswordActivity change = open(RepasswordActivity.class);
        type(change, R.id.pw_old, "old12345");
        type(change, R.id.pw_new, "new12345");
        type(change, R.id.pw_new_again, "new12345");
        // Runs inside Mine.offline. The dialog that is latest just after the tap is taken as the
        // loading dialog, and it must close once the request fails.
        Mine.offline(() -> {
            tap(change, R.id.pw_ok);
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor("the failure", () -> !loading.isShowing());
        });
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndDifferingNewOnes() {
        logIn(newUser("u-pw-2", "13900000062", "old12345"));
        RepasswordActivity change = open(RepasswordActivity.class);
        type(change, R.id.pw_old, "old12345");
        type(change, R.id.pw_new, "new12345");
        type(change, R.id.pw_new_again, "new54321");
        // Differing new passwords are refused at once with a toast. pw_new keeps its first value,
        // so only pw_old and pw_new_again are typed again. With a wrong old password the server
        // refuses, and the stored password stays unchanged.
        tap(change, R.id.pw_ok);
        assertEquals("俩次新密码不同,请重新输入", ShadowToast.getTextOfLatestToast());

        type(change, R.id.pw_old, "wrong999");
        type(change, R.id.pw_new_again, "new12345");
        tap(change, R.id.pw_ok);
        waitForToast("原密码错误");
        assertEquals("old12345", Screens.user("UCode", "u-pw-2").get("Password"));
    }

    @Test
    public void deleteTheAccountAfterAnSmsCheck() {
        logIn(newUser("u-off-1", "13900000071", "pw123456"));
        AccountSecurityActivity hub = open(AccountSecurityActivity.class);
        tap(hub, R.id.lin_exit);
        ExitAccountActivity exit = openNext(ExitAccountActivity.class);
        // For a user with a phone, deletion goes through an SMS step; the code sent to that phone,
        // typed on the next screen, deletes the user.
        tap(exit, R.id.button);
        waitForNextStarted(ExitCodeActivity.class);

        ExitCodeActivity code = openNext(ExitCodeActivity.class);
        type(code, R.id.register_yzm, sentCode("13900000071"));
        tap(code, R.id.img_btn_login);
        waitForNextStarted(ExitSuccessActivity.class);
        assertNull(Screens.user("UCode", "u-off-1"));
        // Deletion makes three https requests: the integration record check, the code check and
        // logoff.
        assertEquals("https", ServerStandIn.schemeOf("/api/getIntegrationRecord"));
        assertEquals("https", ServerStandIn.schemeOf("/api/checkTelephoneCode"));
        assertEquals("https", ServerStandIn.schemeOf("/api/logoff"));

        ExitSuccessActivity done = openNext(ExitSuccessActivity.class);
        tap(done, R.id.button);
        // The last screen's button ends the session and opens MainActivity.
        assertNull(APP.mApp.getLoginIfo());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountWithoutAPhoneIsDeletedAfterAConfirmation() {
        // A user with an empty phone gets a confirmation dialog instead of the SMS step, and its
        // positive button deletes the account.
        logIn(newUser("u-off-3", "", ""));
        ExitAccountActivity exit = open(ExitAccountActivity.class);
        tap(exit, R.id.button);
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForNextStarted(ExitSuccessActivity.class);
        assertNull(Screens.user("UCode", "u-off-3"));
        assertEquals("https", ServerStandIn.schemeOf("/api/logoff"));
    }

    @Test
    public void accountWithMoneyLeftCannotBeDeleted() {
        logIn(newUser("u-off-2", "13900000072", "pw123456"));
        // A wallet with points and cash left is added under the store lock before the screen
        // opens.
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("UCode", "u-off-2");
            wallet.put("Integration", "10");
            wallet.put("AvailableCash", "8.50");
            store.list("integrations").add(wallet);
        }
        ExitAccountActivity exit = open(ExitAccountActivity.class);
        tap(exit, R.id.button);
        // The button turns into 完成 and the title states the conditions to meet. No screen starts,
        // and the user is still stored.
        waitFor("the conditions", () -> "完成".equals(text(exit, R.id.button)));
        assertEquals("需满足以下条件，才能注销当前账号", text(exit, R.id.tv_title_content));
        assertNull(nextStarted());
        assertEquals("u-off-2", Screens.user("UCode", "u-off-2").get("UCode"));
    }

    @Test
    public void logOutFromTheHubOpensLogin() {
        logIn(Screens.user("UCode", "u-1002"));
        AccountSecurityActivity hub = open(AccountSecurityActivity.class);
        // Logout asks for confirmation first. After the positive button and idle, the session is
        // gone, the stored ucode is empty and LoginActivity starts.
        tap(hub, R.id.id_exitLogin);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(APP.mApp.getLoginIfo());
        assertEquals("", APP.getUcode(RuntimeEnvironment.getApplication()));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void confirmAPcQrCodeLogin() {
        // Confirming stores the token against u-1003 in qrLogins and closes the screen.
        logIn(Screens.user("UCode", "u-1003"));
        QrCodeLogin confirm = open(QrCodeLogin.class, new Intent(RuntimeEnvironment.getApplication(), QrCodeLogin.class)
                .putExtra("oauthToken", "qr-7f3a9c"));
        tap(confirm, R.id.login_sure);
        waitFor("the confirmation", confirm::isFinishing);
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            assertEquals("u-1003", store.find("qrLogins", "oauthToken", "qr-7f3a9c").get("UCode"));
        }

        // A second confirm with the same token is refused with a toast and the screen stays open,
        // so a code can be confirmed only once.
        QrCodeLogin again = open(QrCodeLogin.class, new Intent(RuntimeEnvironment.getApplication(), QrCodeLogin.class)
                .putExtra("oauthToken", "qr-7f3a9c"));
        tap(again, R.id.login_sure);
        waitForToast("二维码已失效，请刷新后重新扫描");
        assertTrue(!again.isFinishing());
    }
}
