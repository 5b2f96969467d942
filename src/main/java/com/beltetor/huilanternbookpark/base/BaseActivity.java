/*
 * Abstract base activity that runs a fixed startup sequence and offers shared navigation and
 * preference-storage helpers to every screen. onCreate registers the activity with AppManager,
 * installs the swipe-back helper and the translucent status bar, sets the subclass layout, binds
 * views with ButterKnife, then calls initTitle, initViews, initData and initListener in that
 * order. Last of all, it copies the stored identity into the static STR_IDENTITY. Touch dispatch
 * hides the soft keyboard when a press lands outside the focused EditText. User data lives in the
 * "userState" preferences file and playback state in "temporary", and each getter builds a fresh
 * object from the last committed values.
 */
package com.beltetor.huilanternbookpark.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.HomeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.entity.LoginEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.entity.TemporaryVariable;
import com.beltetor.huilanternbookpark.ui.entity.UserBasicInformation;
import com.beltetor.huilanternbookpark.ui.entity.UserInfo;
import com.beltetor.huilanternbookpark.ui.service.MyServiceMusic;
import com.beltetor.huilanternbookpark.utils.AppManager;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.utils.statusbar.StateBarTranslucentUtils;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener, SwipeBackActivityBase{

    /**
     * ButterKnife binding made in onCreate and released in onDestroy.
     */
    private Unbinder bind;

    //QQ SDK
    public static Tencent mTencent;
    //用户标识
    public static String STR_IDENTITY="";
    //个人信息
    private SharedPreferences mSharedPreferences;
    //临时变量
    private SharedPreferences temporarySharedPreferences;

    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Created in setStatusBar during onCreate; getSwipeBackLayout, setSwipeBackEnable,
     * scrollToFinishActivity and onPostCreate all go through it, so they need onCreate to have run
     * first.
     */
    private SwipeBackActivityHelper mHelper;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Paired with finishActivity in onDestroy, so AppManager's list, which onBackPressed
        // reads, holds the activities between those two calls.
        AppManager.getInstance().addActivity(this);
        // This step must come before any use of mHelper, because it is where the helper is
        // created.
        setStatusBar();
        setContentView(initRootView());
        // Binding has to follow setContentView because ButterKnife looks up views in the inflated
        // hierarchy; the subclass hooks below can then use the bound fields.
        bind = ButterKnife.bind(this);
        initTitle();
        initViews();
        initData();
        initListener();
        //当用户的identity不为空初始化
        if (!StringUtils.isEmpty(getUserInfo().getUserKey())){
            STR_IDENTITY=getUserInfo().getUserKey();
        }else {
            STR_IDENTITY="xxx";
        }
    }

    /**
     * 设置透明栏
     */
    private void setStatusBar() {
        // Sets up swipe-to-close with only left-edge dragging, then makes the status bar
        // translucent and sets its colour through StateBarTranslucentUtils.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        StateBarTranslucentUtils.setStateBarTranslucent(this);
        StateBarTranslucentUtils.setStateBarColor(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerUtil.error("暂停");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();//解绑
        // Hands this activity back to AppManager, which received it in onCreate.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The top activity is read only to log when it is MainActivity; the back press always ends
        // in the default super handling.
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity instanceof MainActivity){
            LoggerUtil.error("现在的activity是主页");
        }
        super.onBackPressed();
    }

    /**
     * Returns the layout resource id given to setContentView; the four hooks below are called once
     * each, in declaration order, from onCreate.
     */
    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Second half of the helper setup begun in setStatusBar; it runs once the content view
        // exists.
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is made translucent first so the screen beneath shows while this one slides
        // away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press (ACTION_DOWN) may hide the keyboard and then goes through normal dispatch. Every
        // other action is sent straight to the window; if the window does not consume it or
        // throws, onTouchEvent decides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideInput returns true only when v is a non-null EditText, so the call below
            // never gets a null view.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        try {
            // An exception here is swallowed, so the event falls through to onTouchEvent instead
            // of crashing.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {

        }
        return onTouchEvent(ev);
    }

    /**
     * @param v
     * @param event return true 应该隐藏 return false 不应该隐藏
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        // With no focus, or focus on anything other than an EditText, the keyboard is never
        // hidden.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: an EditText at window position (100,200) sized 300x50 spans x 100–400 and y
            // 200–250. A press at (150,220) is inside and returns false; one at (150,260) returns
            // true. The bounds are strict, so a press exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置为输入框时
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /******************************************跳转************************************************/

    /**
     * 跳转佛性线上法会
     */
    public void goToHomeDetailsAct(int id, String strTitle) {
        // Extras use the keys "reveal_id" and "content_title", the same keys as BaseFragment's
        // method of this name.
        Intent intent = new Intent(BaseActivity.this, HomeDetailsAct.class);
        intent.putExtra("reveal_id", id);
        intent.putExtra("content_title", strTitle);
        startActivity(intent);
    }

    /**
     * 跳转佛性功修
     */
    public void goToPracticeDetailsAct(int id, String strTitle) {
        Intent intent = new Intent(BaseActivity.this, PracticeDetailsAct.class);
        intent.putExtra("practice_id", id);
        intent.putExtra("content_title", strTitle);
        startActivity(intent);
    }

    /**
     * 跳转佛乐-详情页
     */
    public void goToMusicDetailsAct(String strID) {
        Intent intent = new Intent(BaseActivity.this, BuddhistMusicDetailsAct.class);
        intent.putExtra("music_list_id", strID);
        startActivity(intent);
    }

    /**
     * 跳转佛乐-播放页
     */
    public void goToMusicPlayAct(List<MusicData> musicData,int musicPlayID,String zuName, int type){
        // The music service is first sent action "pause" with empty "seekto" and "path". The
        // player screen then opens for a result with request code 1100, which comes back to this
        // activity's onActivityResult.
        Intent serviceIntent = new Intent(this,MyServiceMusic.class);
        serviceIntent.putExtra("action", "pause");
        serviceIntent.putExtra("seekto","");
        serviceIntent.putExtra("path","");
        startService(serviceIntent);

        Intent playerIntent = new Intent(BaseActivity.this, TestActTwo.class);
        playerIntent.putExtra("musicPlayID",musicPlayID);
        playerIntent.putExtra("zuName",zuName);
        playerIntent.putExtra("type",type);
        startActivityForResult(playerIntent, 1100);
    }

    /******************************************用户信息/数据库操作************************************************/
    /**
     * 保存--用户登录标识--用户类型
     */
    public void saveUserInfo(LoginEnt bean){
        // Writes only the "identity" key, from bean.getIdentity().toString(); commit writes
        // synchronously before returning.
        mSharedPreferences = getSharedPreferences("userState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("identity",bean.getIdentity().toString());
        editor.commit();
    }

    /**
     * 保存--用户登录标识--基本资料
     */
    public void saveInfo(UserBasicInformation bean){
        // All seven values come from bean.getInfo() and use the same keys getUserInfo reads back.
        // They share the file with "identity", so saveUserInfo and saveInfo together fill in one
        // user record.
        mSharedPreferences = getSharedPreferences("userState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("avatar_url",bean.getInfo().getHeader());
        editor.putString("nick_name",bean.getInfo().getNickname());
        editor.putString("phone",bean.getInfo().getMobile());
        editor.putString("about_me",bean.getInfo().getAbout_me());
        editor.putString("is_weixin_bind",bean.getInfo().getIs_weixin_bind());
        editor.putString("is_qq_bind",bean.getInfo().getIs_qq_bind());
        editor.putString("user_id",bean.getInfo().getId());
        editor.commit();
    }

    /**
     * 暂时保存
     */
    public void savetemporaryValue(String name, String state, String stateid, String seekto, String musicname) {
        // The five values are overwritten together in one synchronous commit, so
        // getsavetemporaryValue never sees a mix of old and new values.
        temporarySharedPreferences = getSharedPreferences("temporary", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = temporarySharedPreferences.edit();
        editor.putString("name", name);
        editor.putString("state", state);
        editor.putString("stateid", stateid);
        editor.putString("seekto", seekto);
        editor.putString("musicname", musicname);
        editor.commit();
    }

    /**
     * 获取存储的临时变量
     */
    public TemporaryVariable getsavetemporaryValue() {
        // Any key not yet saved, or removed by clearTemporaryVariable, comes back as null.
        temporarySharedPreferences = getSharedPreferences("temporary", Context.MODE_PRIVATE);
        TemporaryVariable temporaryVariable = new TemporaryVariable();
        temporaryVariable.setName(temporarySharedPreferences.getString("name", null));
        temporaryVariable.setState(temporarySharedPreferences.getString("state", null));
        temporaryVariable.setStateid(temporarySharedPreferences.getString("stateid", null));
        temporaryVariable.setSeekto( temporarySharedPreferences.getString("seekto", null));
        temporaryVariable.setMusicname( temporarySharedPreferences.getString("musicname", null));
        return temporaryVariable;
    }

    /**
     * 清除临时变量
     */
    public void clearTemporaryVariable() {
        // Removes only the five keys written by savetemporaryValue.
        temporarySharedPreferences = getSharedPreferences("temporary", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = temporarySharedPreferences.edit();
        editor.remove("name");
        editor.remove("state");
        editor.remove("stateid");
        editor.remove("seekto");
        editor.remove("musicname");
        editor.commit();
    }

    /**
     * 获取用户基本信息
     */
    public UserInfo getUserInfo(){
        // Reads the "userState" keys written by saveUserInfo and saveInfo; a field whose key is
        // absent is null.
        UserInfo userState = new UserInfo();
        mSharedPreferences = getSharedPreferences("userState", Context.MODE_PRIVATE);

        userState.setUserKey(mSharedPreferences.getString("identity",null));
        userState.setUserLogo(mSharedPreferences.getString("avatar_url",null));
        userState.setUserName(mSharedPreferences.getString("nick_name",null));
        userState.setUserPhone(mSharedPreferences.getString("phone",null));
        userState.setAboutMe(mSharedPreferences.getString("about_me",null));
        userState.setIsQQ(mSharedPreferences.getString("is_qq_bind",null));
        userState.setIsWeiXin(mSharedPreferences.getString("is_weixin_bind",null));
        userState.setId(mSharedPreferences.getString("user_id",null));
        return userState;
    }

    /**
     * 清除用户信息
     */
    public void clearUserState(){
        // Removes the keys written by saveUserInfo and saveInfo, so the next onCreate of any
        // subclass finds no stored identity.
        mSharedPreferences = getSharedPreferences("userState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("identity");
        editor.remove("nick_name");
        editor.remove("identity");
        editor.remove("about_me");
        editor.remove("avatar_url");
        editor.remove("phone");
        editor.remove("is_qq_bind");
        editor.remove("is_weixin_bind");
        editor.remove("user_id");
        editor.commit();
    }
}
