/*
 * Drives the sign-in, QQ and WeChat sign-in, phone binding, registration, password reset and
 * profile screens end to end under Robolectric, against the server replacement held by the test
 * base. It checks toasts, the stored user state and the server's own record of the account. Each
 * screen is reached as a user would reach it: tapHeader starts MainActivity, taps its header and
 * builds the next screen from the intent started for request code 1000. Results travel back by
 * hand through returnTo and edit, which pass a closed screen's result code and intent to the
 * caller's receiveResult.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.activity.BindingNumAct;
import com.beltetor.huilanternbookpark.ui.activity.PersonalDataAct;
import com.beltetor.huilanternbookpark.ui.activity.RegisterAndForgetthepasswordAct;
import com.beltetor.huilanternbookpark.ui.activity.SettingUpPersonalDataAct;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 password sign-in, J3 QQ/WeChat sign-in and phone binding, J4 register, J5 reset password, J6–J8 profile. */
public class AccountTest extends AppTestBase {

    /**
     * The main screen from the latest tapHeader; returnTo sends closed screens' results back to
     * it.
     */
    private MainActivity main;
    /**
     * The file the profile screen saves a new avatar to; uploadedAvatar compares it byte for byte
     * with what the server serves.
     */
    private File avatarFile;

    @Test
    public void signInWithPhoneAndPassword() {
        SignInAct signIn = openSignIn();
        // This phone and password match an account on the server replacement; success closes the
        // screen with result 1000 and stores identity, nickname and phone.
        assertTrue(signInWith(signIn, "13800000001", "123456"));
        assertEquals(1000, shadowOf(signIn).getResultCode());
        assertNotNull(userState().getString("identity", null));
        assertEquals("明心", userState().getString("nick_name", null));
        assertEquals("13800000001", userState().getString("phone", null));
        returnTo(main, signIn);
        // Once the result is handed back, the main header must show the signed-in nickname.
        waitFor(() -> "明心".equals(text(main, R.id.tv_nickname)));
    }

    @Test
    public void signInChecksAndErrors() {
        SignInAct signIn = openSignIn();
        // Checks in order: empty fields and an empty password give the same resource message, a
        // seven-digit phone fails the format check, and a wrong password gets the server's own
        // text.
        assertFalse(signInWith(signIn, "", ""));
        assertEquals(signIn.getString(R.string.login_phongandpawssno), ShadowToast.getTextOfLatestToast());
        assertFalse(signInWith(signIn, "13800000001", ""));
        assertEquals(signIn.getString(R.string.login_phongandpawssno), ShadowToast.getTextOfLatestToast());
        assertFalse(signInWith(signIn, "1380000", "123456"));
        assertEquals(signIn.getString(R.string.access_no_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(signInWith(signIn, "13800000001", "badpass"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // No failed attempt may leave an identity behind.
        assertNull(userState().getString("identity", null));

        // With base.host pointed at port 1 on the loopback address, where nothing listens, the
        // same valid sign-in ends in the network-error toast.
        System.setProperty("base.host", "http://127.0.0.1:1/");
        assertFalse(signInWith(signIn, "13800000001", "123456"));
        assertEquals(signIn.getString(R.string.access_network_singin_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInThenBindAPhone() {
        SignInAct signIn = openSignIn();
        // The WeChat sign-in comes back without a bound phone, so bindPrompt waits for the dialog
        // asking to bind one.
        signIn.findViewById(R.id.iv_weixinSignBtn).performClick();
        assertEquals("您暂未绑定手机号,绑定后可进行\n相关会员操作,是否前去绑定？", bindPrompt());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Agreeing starts BindingNumAct, whose intent is taken from what the sign-in screen
        // started.
        BindingNumAct bind = Robolectric.buildActivity(BindingNumAct.class, shadowOf(signIn).getNextStartedActivity()).setup().get();

        type(bind, R.id.et_BindNum, "13900000009");
        bind.findViewById(R.id.et_BindCodeBtn).performClick();
        // The server replacement records the last code sent to each phone, and lastCode is how the
        // test reads the SMS.
        waitFor(() -> server.lastCode("13900000009") != null);
        // While counting down, the code button shows the resend text followed by a count in
        // parentheses.
        assertTrue(text(bind, R.id.et_BindCodeBtn).startsWith(bind.getString(R.string.resend) + "("));
        type(bind, R.id.et_BindCode, server.lastCode("13900000009"));
        bind.findViewById(R.id.tv_btnBindNum).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定手机号成功!", ShadowToast.getTextOfLatestToast());
        // A successful bind finishes the binding screen, sign-in and main, and starts a fresh main
        // screen that must show the WeChat user.
        assertTrue(signIn.isFinishing() && main.isFinishing());

        Intent toMain = shadowOf(bind).getNextStartedActivity();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        waitFor(() -> "微信用户".equals(text(fresh, R.id.tv_nickname)));
        assertEquals("13900000009", userState().getString("phone", null));
    }

    @Test
    public void declinedBindPromptAndBindingChecks() {
        SignInAct signIn = openSignIn();
        signIn.findViewById(R.id.iv_qqSignBtn).performClick();
        bindPrompt();
        assertNotNull(userState().getString("identity", null));
        // Declining the prompt clears the identity the QQ sign-in had stored and leaves the
        // sign-in screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertNull(userState().getString("identity", null));
        assertFalse(signIn.isFinishing());

        // Built without an intent, the binding screen is checked for its own input rules: no
        // phone, a ten-digit number, then binding with no code.
        BindingNumAct bind = Robolectric.buildActivity(BindingNumAct.class).setup().get();
        bind.findViewById(R.id.et_BindCodeBtn).performClick();
        assertEquals(bind.getString(R.string.cell_phone), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_BindNum, "2390000000");
        waitFor(() -> true);
        bind.findViewById(R.id.et_BindCodeBtn).performClick();
        assertEquals(bind.getString(R.string.access_no_phone), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        bind.findViewById(R.id.tv_btnBindNum).performClick();
        assertEquals(bind.getString(R.string.not_be_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenSignInWithTheNewAccount() {
        SignInAct signIn = openSignIn();
        signIn.findViewById(R.id.tv_registerBtn).performClick();
        Intent toRegister = shadowOf(signIn).getNextStartedActivity();
        // typePos 1 selects the register mode, shown by the register title; the forgot-password
        // button opens the same activity with a different title.
        assertEquals(1, toRegister.getIntExtra("typePos", 0));
        RegisterAndForgetthepasswordAct register = Robolectric.buildActivity(RegisterAndForgetthepasswordAct.class, toRegister).setup().get();
        assertEquals(register.getString(R.string.sign_in_registerBtn), text(register, R.id.tv_mainActTitle));

        String code = requestCode(register, "13900000007");
        fill(register, "13900000007", code, "secret7", "secret7");
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertTrue(signInWith(signIn, "13900000007", "secret7"));
        // The new account's nickname comes back as 用户 plus the phone's last four digits, so
        // 13900000007 gives 用户0007.
        assertEquals("用户0007", userState().getString("nick_name", null));
    }

    @Test
    public void registerChecksInTheirOrder() {
        // Built directly in register mode, without going through sign-in.
        RegisterAndForgetthepasswordAct register = Robolectric.buildActivity(RegisterAndForgetthepasswordAct.class,
                new Intent(app(), RegisterAndForgetthepasswordAct.class).putExtra("typePos", 1)).setup().get();
        // With no phone the code button only toasts; with the seven-digit 1390000 it toasts again
        // and keeps its first label, so no countdown starts.
        register.findViewById(R.id.tv_countDown).performClick();
        assertEquals(register.getString(R.string.cell_phone), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_resPhone, "1390000");
        waitFor(() -> true);
        register.findViewById(R.id.tv_countDown).performClick();
        assertEquals(register.getString(R.string.access_no_phone), ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(register, R.id.tv_countDown));

        // Each row holds phone, code, password, repeat and the expected toast. The rows follow the
        // order of checks: empty code, phone format, the password rule that refuses abc,
        // mismatched repeat, and finally the server rejecting the made-up code 123456.
        String[][] cases = {
                {"13900000007", "", "secret7", "secret7", register.getString(R.string.not_be_empty)},
                {"1390000", "123456", "abc", "xyz", register.getString(R.string.access_no_phone)},
                {"13900000007", "123456", "abc", "xyz", register.getString(R.string.put_password)},
                {"13900000007", "123456", "secret7", "secret8", register.getString(R.string.on_two_put_password)},
                {"13900000007", "123456", "secret7", "secret7", "验证码错误"}};
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3]);
            final String expected = c[4];
            // This waits instead of asserting at once because the last case needs a server round
            // trip.
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        // No case registers, so the screen stays open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() {
        SignInAct signIn = openSignIn();
        signIn.findViewById(R.id.tv_forgetThePasswordBtn).performClick();
        RegisterAndForgetthepasswordAct reset = Robolectric.buildActivity(RegisterAndForgetthepasswordAct.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        assertEquals(reset.getString(R.string.sign_in_forgetthetasswordBtn), text(reset, R.id.tv_mainActTitle));
        assertEquals(reset.getString(R.string.res_res_newPass), text(reset, R.id.tv_newPassword));

        String code = requestCode(reset, "13800000001");
        fill(reset, "13800000001", code, "newpass1", "newpass1");
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old password now fails and the new one works, which shows the reset reached the
        // server.
        assertFalse(signInWith(signIn, "13800000001", "123456"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(signInWith(signIn, "13800000001", "newpass1"));
    }

    @Test
    public void profileShowsTheUserAndTakesANewAvatar() throws Exception {
        // After this sign-in the header shows 明心, the same user as phone 13800000001.
        signIn("1");
        ActivityController<PersonalDataAct> shown = Robolectric.buildActivity(PersonalDataAct.class, tapHeader("明心")).setup();
        PersonalDataAct profile = shown.get();
        assertEquals("明心", text(profile, R.id.tv_userName));
        assertEquals("每天读一页书", text(profile, R.id.tv_userSingName));
        assertEquals("13800000001", text(profile, R.id.tv_userMobile));
        assertEquals("未绑定", text(profile, R.id.tv_userWeixinBind));
        assertEquals("未绑定", text(profile, R.id.tv_userQQBind));
        waitFor(() -> imageBitmapWidth(profile.findViewById(R.id.civ_userLogo)) == 96);   // the server's 96 px avatar
        // Camera and storage permissions and a mounted external storage are granted before the
        // avatar chooser is used.
        shadowOf((Application) app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is a fresh folder per test while PersonalDataAct keeps its avatar path in a static.
        Field path = PersonalDataAct.class.getDeclaredField("path");
        path.setAccessible(true);
        // The static path is read once here, and its parent folder is created because the fresh
        // storage folder starts empty.
        avatarFile = new File((String) path.get(null));
        avatarFile.getParentFile().mkdirs();

        // From the gallery: the media provider answers the picked item with its file path.
        File picked = new File(app().getCacheDir(), "picked.jpg");
        writeJpeg(picked, Color.RED);
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Intent pick = choosePhoto(profile, R.id.tv_textTwo);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Before any upload, the server's header ends in media/avatar_default.png; uploadedAvatar
        // waits for that to change and expects a red image.
        String first = uploadedAvatar(profile, "media/avatar_default.png", Color.RED);

        // From the camera: it writes the photo to the file the app passed, while the system
        // recreates the screen, which gets the result.
        Intent capture = choosePhoto(profile, R.id.tv_textOne);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera runs: the test writes a blue JPEG itself to the EXTRA_OUTPUT file the app
        // passed.
        writeJpeg(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        Bundle state = new Bundle();
        shown.saveInstanceState(state).pause().stop().destroy();
        // The saved bundle goes into the new instance's setup, which is the only link between the
        // capture request and the screen that receives its result.
        PersonalDataAct again = Robolectric.buildActivity(PersonalDataAct.class, profile.getIntent()).setup(state).get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
        // The second upload must replace the first URL and show blue.
        String second = uploadedAvatar(again, first, Color.BLUE);

        returnTo(main, again);
        // Back on the main screen, the stored avatar URL must become the second upload's URL.
        waitFor(() -> second.equals(userState().getString("avatar_url", null)));
    }

    @Test
    public void editNicknameAndSignature() throws Exception {
        signIn("1");
        PersonalDataAct profile = openProfile("明心");
        edit(profile, R.id.ll_setUserName, "明心", "新名字");
        // serverInfo reads the account from the server with the stored identity, so this checks
        // the change was sent and not only shown.
        waitFor(() -> "新名字".equals(serverInfo().get("nickname").getAsString()));
        edit(profile, R.id.ll_setUserSing, "每天读一页书", "多读书");
        assertEquals("新名字", text(profile, R.id.tv_userName));
        assertEquals("多读书", text(profile, R.id.tv_userSingName));
        waitFor(() -> "多读书".equals(serverInfo().get("about_me").getAsString()));

        returnTo(main, profile);
        waitFor(() -> "新名字".equals(text(main, R.id.tv_nickname)));
        assertEquals("多读书", userState().getString("about_me", null));
    }

    @Test
    public void unbindWeChatThenAnAccountLeftWithNothingSignsOut() {
        signIn("2");
        PersonalDataAct profile = openProfile("静远");
        // Account 2 starts with WeChat bound.
        assertEquals("已绑定", text(profile, R.id.tv_userWeixinBind));
        profile.findViewById(R.id.ll_setUserWeinxinBtn).performClick();
        assertEquals("微信已绑定,是否需要解除绑定？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> "false".equals(userState().getString("is_weixin_bind", null)));
        assertEquals("未绑定", text(profile, R.id.tv_userWeixinBind));
        // Unbinding WeChat leaves this profile open. Account 3 (云游) has only QQ bound, and
        // unbinding it closes the profile and signs out: identity is cleared and main shows the
        // signed-out name 佛门子弟.
        assertFalse(profile.isFinishing());

        signIn("3");
        PersonalDataAct qqOnly = openProfile("云游");
        qqOnly.findViewById(R.id.ll_setUserQQBtn).performClick();
        assertEquals("QQ已绑定,是否需要解除绑定？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(qqOnly::isFinishing);
        assertEquals("未绑定", text(qqOnly, R.id.tv_userQQBind));
        returnTo(main, qqOnly);
        waitFor(() -> userState().getString("identity", null) == null);
        assertEquals("佛门子弟", text(main, R.id.tv_nickname));
    }

    /** Stands in for the system media provider that answers a gallery pick. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; each query returns one row whose
         * first value is this path, with the projection's columns.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/jpeg.
            return "image/jpeg";
        }

        /**
         * Writes are not served: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the main screen and taps its header, which opens the next screen for result 1000. */
    private Intent tapHeader(String nickname) {
        // main is replaced on each call, so returnTo sends results to the latest main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header is tapped only after it shows the expected user; with the signed-out name
        // 佛门子弟 the tap leads to sign-in, otherwise to the profile.
        waitFor(() -> nickname.equals(text(main, R.id.tv_nickname)));
        main.findViewById(R.id.lll).performClick();
        // Lets 300 ms of main-looper time pass so delayed work from the tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowActivity.IntentForResult next;
        do {   // skips the storage permission request made on start
            next = shadowOf(main).getNextStartedActivityForResult();
        } while (next.requestCode != 1000);
        return next.intent;
    }

    private SignInAct openSignIn() {
        return Robolectric.buildActivity(SignInAct.class, tapHeader("佛门子弟")).setup().get();
    }

    private PersonalDataAct openProfile(String nickname) {
        return Robolectric.buildActivity(PersonalDataAct.class, tapHeader(nickname)).setup().get();
    }

    /** Hands a closed screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity closed) {
        // A screen still open is closed with its back button. Either way its result code must be
        // 1000, and the result goes to the caller with the closed screen's start intent as the
        // request.
        if (!closed.isFinishing()) closed.findViewById(R.id.iv_backBtn).performClick();
        assertEquals(1000, shadowOf(closed).getResultCode());
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** Types and taps sign-in; true once the screen has closed signed in, false on a toast. */
    private static boolean signInWith(SignInAct signIn, String phone, String password) {
        // Toasts are reset first so a leftover toast cannot count as a failure; the result is true
        // only when the screen finished and no toast appeared.
        ShadowToast.reset();
        type(signIn, R.id.et_userPhone, phone);
        type(signIn, R.id.et_userPassword, password);
        waitFor(() -> true);
        signIn.findViewById(R.id.tv_singBtn).performClick();
        waitFor(() -> signIn.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return signIn.isFinishing() && ShadowToast.getTextOfLatestToast() == null;
    }

    /**
     * Asserts the countdown started and the button stopped being clickable, then returns the code
     * the server recorded.
     */
    private String requestCode(Activity screen, String phone) {
        type(screen, R.id.et_resPhone, phone);
        waitFor(() -> true);
        screen.findViewById(R.id.tv_countDown).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        TextView button = screen.findViewById(R.id.tv_countDown);
        assertTrue(button.getText().toString().startsWith(screen.getString(R.string.resend) + "("));
        assertFalse(button.isClickable());
        return server.lastCode(phone);
    }

    private static void fill(Activity screen, String phone, String code, String password, String repeat) {
        // Toasts are reset so callers can wait for this attempt's message; the same four fields
        // serve both register and reset.
        ShadowToast.reset();
        type(screen, R.id.et_resPhone, phone);
        type(screen, R.id.et_resCode, code);
        type(screen, R.id.et_resPassword, password);
        type(screen, R.id.et_resrepeatPassword, repeat);
        waitFor(() -> true);
        screen.findViewById(R.id.tv_btnResAndforget).performClick();
    }

    /** Opens the editor from the profile row, checks the empty-text refusal, saves the new text. */
    private static void edit(PersonalDataAct profile, int row, String current, String newText) {
        waitFor(() -> true);
        profile.findViewById(row).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(profile).getNextStartedActivityForResult();
        SettingUpPersonalDataAct editor = Robolectric.buildActivity(SettingUpPersonalDataAct.class, toEditor.intent).setup().get();
        assertEquals(current, text(editor, R.id.tv_userContent));
        type(editor, R.id.tv_userContent, "");
        editor.findViewById(R.id.tv_textBtn).performClick();
        assertEquals(editor.getString(R.string.setname_isno), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        type(editor, R.id.tv_userContent, newText);
        waitFor(() -> true);
        editor.findViewById(R.id.tv_textBtn).performClick();
        assertTrue(editor.isFinishing());
        // The editor answers with its request code as the result code, and that pair is fed back
        // to the profile.
        assertEquals(toEditor.requestCode, shadowOf(editor).getResultCode());
        shadowOf(profile).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static Intent choosePhoto(PersonalDataAct profile, int choice) {
        waitFor(() -> true);
        profile.findViewById(R.id.ll_uploadLogo).performClick();
        // The chooser is a popup window; choice picks the camera entry (tv_textOne) or the gallery
        // entry (tv_textTwo).
        shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    /** Waits until the server holds a new avatar, checks it is the file the app saved and that it is shown (40 px photo decoded at half size). */
    private String uploadedAvatar(PersonalDataAct profile, String before, int color) throws Exception {
        // before is either a full URL or only the default file's tail, and endsWith covers both.
        waitFor(() -> !serverInfo().get("header").getAsString().endsWith(before));
        String url = serverInfo().get("header").getAsString();
        byte[] saved = Files.readAllBytes(avatarFile.toPath());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(saved, readAll(in));
        }
        Bitmap b = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.civ_userLogo)).getDrawable()).getBitmap();
        assertEquals(20, b.getWidth());
        int px = b.getPixel(5, 5);
        // The sampled pixel must be within 30 of the expected colour, summed over red and blue, to
        // allow for JPEG loss; red shown where blue was expected differs by 510.
        assertTrue(Math.abs(Color.red(px) - Color.red(color)) + Math.abs(Color.blue(px) - Color.blue(color)) < 30);
        return url;
    }

    private JsonObject serverInfo() throws Exception {
        // Asks the server replacement's front/info/ endpoint directly, sends the stored identity
        // as a header, and returns the info object from the JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "front/info/").openConnection();
        c.setRequestProperty("identity", userState().getString("identity", null));
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject().getAsJsonObject("info");
        }
    }

    private static void writeJpeg(File f, int color) throws Exception {
        // A uniform 40 by 40 image, so any sampled pixel has the chosen colour up to JPEG loss.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String bindPrompt() {
        // Waits until the newest dialog is a VideoSoundDialog that is showing, then returns its
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoSoundDialog && ShadowDialog.getLatestDialog().isShowing());
        return dialogText();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
