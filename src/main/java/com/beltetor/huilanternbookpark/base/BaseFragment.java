/*
 * Abstract fragment base that mirrors BaseActivity's navigation and preference helpers. onCreate
 * caches the host activity in mActivity. onCreateView calls initArguments, then inflates and binds
 * the layout only the first time, reusing mRootView after that. onActivityCreated runs initView,
 * initData and initListener in that order. The helpers work through mActivity on the same
 * "userState" and "temporary" files as BaseActivity, so values written by either side are visible
 * to both.
 */
package com.beltetor.huilanternbookpark.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.HomeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.entity.TemporaryVariable;
import com.beltetor.huilanternbookpark.ui.entity.UserInfo;
import com.beltetor.huilanternbookpark.ui.service.MyServiceMusic;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    private Unbinder bind;
    /**
     * Set in onCreate; every helper below uses it, so they can only be called after onCreate.
     */
    protected FragmentActivity mActivity;
    /**
     * Kept for the fragment's lifetime; once inflated it is returned as is, so the ButterKnife
     * binding is made only once.
     */
    protected View mRootView;
    //个人信息
    private SharedPreferences mSharedPreferences;
    //临时变量
    private SharedPreferences temporarySharedPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Lets this fragment add items to the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Runs on every onCreateView call, even when the cached view is reused.
        initArguments(getArguments());

        if (mRootView == null) {
            mRootView = inflater.inflate(initRootView(), container, false);
            bind = ButterKnife.bind(this, mRootView);//绑定到butterknife
         }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These hooks run on each onActivityCreated; with a cached root view they may run again on
        // views that are already bound.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化arguments
     */
    protected abstract void initArguments(Bundle arguments);

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化data
     */
    public abstract void initData();

    /**
     * 初始化layout
     */
    protected abstract int initRootView();

    protected abstract void initListener();

    /******************************************跳转************************************************/
    /**
     * 跳转佛性线上法会
     */
    public void goToHomeDetailsAct(int id, String strTitle) {
        // Same extras and keys as the BaseActivity version; mActivity supplies the context.
        Intent intent = new Intent(mActivity, HomeDetailsAct.class);
        intent.putExtra("reveal_id", id);
        intent.putExtra("content_title", strTitle);
        startActivity(intent);
    }

    /**
     * 跳转佛性功修
     */
    public void goToPracticeDetailsAct(int id, String strTitle) {
        Intent intent = new Intent(mActivity, PracticeDetailsAct.class);
        intent.putExtra("practice_id", id);
        intent.putExtra("content_title", strTitle);
        startActivity(intent);
    }

    /**
     * 跳转佛乐-详情页
     */
    public void goToMusicDetailsAct(String strID) {
        Intent intent = new Intent(mActivity, BuddhistMusicDetailsAct.class);
        intent.putExtra("music_list_id", strID);
        startActivity(intent);
    }

    /**
     * 跳转佛乐-播放页
     */
    public void goToMusicPlayAct(List<MusicData> musicData,int musicPlayID){
        // Pauses the music service with empty "seekto" and "path", then opens the player with only
        // musicPlayID. The result for request code 1100 is routed to this fragment's
        // onActivityResult, because the fragment's own startActivityForResult is used.
        Intent serviceIntent = new Intent(mActivity,MyServiceMusic.class);
        serviceIntent.putExtra("action", "pause");
        serviceIntent.putExtra("seekto","");
        serviceIntent.putExtra("path","");
        mActivity.startService(serviceIntent);

        Intent playerIntent = new Intent(mActivity, TestActTwo.class);
        playerIntent.putExtra("musicPlayID",musicPlayID);
        startActivityForResult(playerIntent, 1100);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the single binding made on the first onCreateView.
        bind.unbind();
    }



    /******************************************用户信息/数据库操作************************************************/
    /**
     * 暂时保存
     */
    public void savetemporaryValue(String name, String state, String stateid, String seekto, String musicname) {
        // Uses the same file and keys as BaseActivity.savetemporaryValue; the five values are
        // committed together, synchronously.
        temporarySharedPreferences = mActivity.getSharedPreferences("temporary", Context.MODE_PRIVATE);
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
        // Unsaved or cleared keys come back as null.
        temporarySharedPreferences = mActivity.getSharedPreferences("temporary", Context.MODE_PRIVATE);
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
        temporarySharedPreferences = mActivity.getSharedPreferences("temporary", Context.MODE_PRIVATE);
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
        // Fills only the key, logo, name, phone and about-me fields; the other UserInfo fields
        // stay unset.
        UserInfo userState = new UserInfo();
        mSharedPreferences = mActivity.getSharedPreferences("userState", Context.MODE_PRIVATE);

        userState.setUserKey(mSharedPreferences.getString("identity",null));
        userState.setUserLogo(mSharedPreferences.getString("avatar_url",null));
        userState.setUserName(mSharedPreferences.getString("nick_name",null));
        userState.setUserPhone(mSharedPreferences.getString("phone",null));
        userState.setAboutMe(mSharedPreferences.getString("about_me",null));
        return userState;
    }

    /**
     * 清除用户信息
     */
    public void clearUserState(){
        // Removes identity, profile and binding keys from the "userState" file that BaseActivity
        // also reads.
        mSharedPreferences = mActivity.getSharedPreferences("userState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("identity");
        editor.remove("nick_name");
        editor.remove("identity");
        editor.remove("about_me");
        editor.remove("avatar_url");
        editor.remove("phone");
        editor.remove("is_qq_bind");
        editor.remove("is_weixin_bind");
        editor.commit();
    }
}
