/*
 * Shows a paged list of questions and answers from the server in a pull-to-refresh XListView, and
 * lets the user like, comment on, open or share an entry. initData makes the first request, and
 * onRefresh and onLoadMore make later ones; the page counter, isaddall and the shared
 * mInterlocutionList hold the state between calls. The list click listener stores the tapped
 * position in selId, and the like, comment, detail and share actions all read the entry at that
 * position. When the comment or detail screen returns, onActivityResult updates that entry's
 * counts in place so the list stays current without a reload.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.share.ShareUtils;
import com.beltetor.huilanternbookpark.ui.adapter.InterlocutionAda;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionEnt;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.XListView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *   私奔回答页面
 */
public class InterlocutionAct extends BaseActivity implements XListView.IXListViewListener {

   @BindView(R.id.iv_backBtn)
   ImageView iv_backBtn;//返回按钮
   @BindView(R.id.tv_mainActTitle)
   TextView tv_mainActTitle;//标题
   @BindView(R.id.lv_interlocutionListView)
   XListView lv_interlocutionListView;//listView
   @BindView(R.id.v_backView)
   View v_backView;//背景view

   /**
    * Passed to the adapter's fresh call: false after a pull-to-refresh, true after a load-more.
    */
   private boolean isaddall = true;
   /**
    * Next page number to request; getPage returns it and then advances it.
    */
   private int page = 0;
   private InterlocutionAda mInterlocutionAda;//adapter
   /**
    * Owned by this activity and handed to the adapter, which reads the same list, so it must be
    * changed in place and never replaced.
    */
   private List<InterlocutionEnt.QuestionInfoBean> mInterlocutionList = new ArrayList<>();//私奔回答列表


   @Override
   protected int initRootView() {
      return R.layout.question_and_answer_lay;
   }

   @Override
   protected void initTitle() {
      tv_mainActTitle.setText(getIntent().getStringExtra("titleName"));
   }


   @Override
   protected void initViews() {

   }

   //上界面回来更新数据
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 2000 is the request code given to the detail screen. Its "id" extra is the list position
      // sent out as "pos", and isClick 1 or 2 says the user liked or unliked there. Counts are
      // strings, so like_num "7" with isClick 1 becomes "8". The returned intent must carry these
      // extras, because parseInt throws on a missing value.
      if (resultCode == 2000) {
         if ((Integer.parseInt(data.getStringExtra("isClick"))) == 1) {
            mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).setLike_num(Integer.parseInt(mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).getLike_num()) + 1 + "");
            mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).setRes("true");
         } else if ((Integer.parseInt(data.getStringExtra("isClick"))) == 2) {
            mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).setLike_num(Integer.parseInt(mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).getLike_num()) - 1 + "");
            mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).setRes("false");
         }
         mInterlocutionAda.notifyDataSetChanged();
      } else if (resultCode == 3000) {
         if ((Integer.parseInt(data.getStringExtra("isComment"))) == 1) {
            mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).setComment_num(Integer.parseInt(mInterlocutionList.get(Integer.parseInt(data.getStringExtra("id"))).getComment_num()) + 1 + "");
            mInterlocutionAda.notifyDataSetChanged();
         }
      }
   }

   @Override
   protected void initData() {
      //获取私奔回答信息
      getInterlocutionContents();
   }

   /**
    * 获取私奔回答信息
    */
   public void getInterlocutionContents() {
      // A signed-out user sends an empty consumer_id rather than leaving the key out.
      String consumer_id = "";
      if (!StringUtils.isEmpty(getUserInfo().getId())){
         consumer_id = getUserInfo().getId();
      }
      Map<String, String> params = new HashMap<>();
      // getPage returns the current value before advancing it, so the first request asks for page
      // 0 and leaves page at 1.
      params.put("page", getPage() + "");
      params.put("page_size","5");
      params.put("consumer_id",consumer_id);
      // HttpResultFunc turns upstream errors into a result, the default schedulers move the work
      // off the main thread, and bindToLifecycle ends the subscription with the activity.
      // ProgressSubscriber shows the loading text while the request runs.
      RetrofitManager.createService(UserApiService.class).USER_GET_INTERLOCUTION(getUserInfo().getUserKey(),params)
            .onErrorResumeNext(new HttpResultFunc<InterlocutionEnt>())
            .compose(TransformUtils.<InterlocutionEnt>defaultSchedulers())
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<InterlocutionEnt>() {
               @Override
               public void onNext(InterlocutionEnt interlocutionEnt) {
                  if ("success".equals(interlocutionEnt.getStatus())){
                     // New items are appended, so the list grows by one page per load. A refresh
                     // empties it first in onRefresh.
                     mInterlocutionList.addAll(interlocutionEnt.getQuestion_info());
                     // The adapter is made on the first good response and reused after that.
                     if (mInterlocutionAda == null){
                        mInterlocutionAda = new InterlocutionAda(InterlocutionAct.this,mInterlocutionList,listOnClickListener);
                        lv_interlocutionListView.setAdapter(mInterlocutionAda);
                     }else {
                        mInterlocutionAda.fresh(mInterlocutionList,isaddall);
                     }
                     // question_num is the server's total. With a total of "12" and five per page,
                     // the loads hold 5, 10 and then 12 items, so load-more turns off after the
                     // third response.
                     if (mInterlocutionList.size() >= Integer.parseInt(interlocutionEnt.getQuestion_num())){
                        lv_interlocutionListView.setPullLoadEnable(false);
                        onLoad();
                     }else {
                        lv_interlocutionListView.setPullLoadEnable(true);
                        onLoad();
                     }
                  } else {
                     // Any status other than "success" steps the page counter back, so the same
                     // page is asked for again.
                     page--;
                     onLoad();
                  }
               }

               @Override
               public void onError(Throwable e) {
                  // This stops the refresh and load-more headers on failure. page was already
                  // advanced by getPage(), so it steps back and the next load-more asks again.
                  page--;
                  onLoad();
                  LoggerUtil.toast(InterlocutionAct.this, getString(R.string.access_network_loading_error));

               }
            }, InterlocutionAct.this,getString(R.string.web_loading)));

   }

   /**
    * Shared by all item buttons. The adapter must tag each clickable view with its Integer list
    * position, which is cast here and kept in selId.
    */
   private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         int vID = v.getId();
         selId = (int) v.getTag();
         if (vID == R.id.tv_sharebtn) {
            //分享
            initPopupWindow();
         } else if (vID == R.id.tv_likesbtn) {
            //点赞
            if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
               isLikes(selId + "");
            }else {
               Intent intent =new Intent(InterlocutionAct.this,SignInAct.class);
               startActivity(intent);
            }

         } else if (vID == R.id.tv_commentbtn) {
            //评论
            Intent intent = new Intent(InterlocutionAct.this,InterlocutionCommentAct.class);
            intent.putExtra("question_id",mInterlocutionList.get(selId).getId());
            intent.putExtra("pos",selId +"");
            // Request code 3000 matches the resultCode branch in onActivityResult. "pos" lets the
            // comment screen send the same position back.
            startActivityForResult(intent,3000);
         } else if (vID == R.id.ll_mainbtn) {
            //进入下个页面
            Intent intent = new Intent(InterlocutionAct.this,InterlocutionDetailsAct.class);
            intent.putExtra("question_id",mInterlocutionList.get(selId).getId());
            intent.putExtra("pos",selId +"");
            // Passes the entry's current like state so the detail screen can return a change under
            // request code 2000.
            intent.putExtra("isLikes",mInterlocutionList.get(selId).getRes());
            startActivityForResult(intent,2000);
         }
      }
   };


   /**
    * 点赞
    *
    * @param id 列表中的位置
    */
   public void isLikes(final String id) {
      Map<String, String> params = new HashMap<>();
      // id is the list position as a string, and it is turned into the entry's question id for the
      // request body.
      params.put("question_id", mInterlocutionList.get(Integer.parseInt(id)).getId());
      // The body is a JSON object with a single question_id field.
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
      RetrofitManager.createService(UserApiService.class).USER_INTERLOCUTION_LIKES(getUserInfo().getUserKey(),body)
            .onErrorResumeNext(new HttpResultFunc<RegisterEnt>())
            .compose(TransformUtils.<RegisterEnt>defaultSchedulers())
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RegisterEnt>() {
               @Override
               public void onNext(RegisterEnt registerEnt) {
                  // Both the "success" status and code 200 are needed before the local like count
                  // is touched.
                  if ("success".equals(registerEnt.getStatus()) && Integer.parseInt(registerEnt.getCode()) == 200) {
                     LoggerUtil.toast(InterlocutionAct.this, registerEnt.getMsg().toString());
                     // The message text decides the direction: one fixed message adds a like and
                     // marks the entry liked, the other removes one and marks it unliked. Any
                     // other success message changes nothing.
                     if ("点赞成功".equals(registerEnt.getMsg().toString())) {
                        mInterlocutionList.get(Integer.parseInt(id)).setLike_num(Integer.parseInt(mInterlocutionList.get(Integer.parseInt(id)).getLike_num()) + 1 + "");
                        mInterlocutionList.get(Integer.parseInt(id)).setRes("true");
                     } else if ("已取消点赞".equals(registerEnt.getMsg().toString())) {
                        mInterlocutionList.get(Integer.parseInt(id)).setLike_num(Integer.parseInt(mInterlocutionList.get(Integer.parseInt(id)).getLike_num()) - 1 + "");
                        mInterlocutionList.get(Integer.parseInt(id)).setRes("false");
                     }
                     mInterlocutionAda.notifyDataSetChanged();

                  } else {
                     LoggerUtil.toast(InterlocutionAct.this, registerEnt.getMsg().toString());
                  }
               }

               @Override
               public void onError(Throwable e) {
                  // A failed like changes no local state, so the count shown stays as it was.
                  LoggerUtil.toast(InterlocutionAct.this, getString(R.string.access_network_failure));
               }
            }, InterlocutionAct.this,getString(R.string.web_loading)));
   }

   private View contentView;
   private LinearLayout mShareWeixin;
   private LinearLayout mSharePengYouQuan;
   private LinearLayout mShareQq;
   private LinearLayout mShareWeibo;
   private LinearLayout mShareLianJ;
   private TextView mclosePop;
   private String webUrl = "";
   private PopupWindow mPopupWindow = null;

   /**
    * 友盟弹窗
    */
   public void initPopupWindow() {
      // The popup is built once and then reused; later calls only show it again.
      if (mPopupWindow == null) {
         contentView = LayoutInflater.from(this).inflate(R.layout.share_lay, null);
         mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
      }
      // 设置SelectPicPopupWindow弹出窗体的背景
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // 设置SelectPicPopupWindow弹出窗体可点击
      mPopupWindow.setOutsideTouchable(true);
      mPopupWindow.setFocusable(true);
      // A dim view behind the popup is shown here and hidden again by the dismiss listener.
      v_backView.setVisibility(View.VISIBLE);
      // 显示window，0,0是坐标
      mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
      mPopupWindow.update();
      //pop弹窗消失
      mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            v_backView.setVisibility(View.GONE);
         }
      });
      // The views are looked up again on each call, and each share item sends its clicks to this
      // activity's onClick.
      mShareWeixin = contentView.findViewById(R.id.ll_shareWeixin);
      mSharePengYouQuan = contentView.findViewById(R.id.ll_sharePengYouQuan);
      mShareQq = contentView.findViewById(R.id.ll_shareQq);
      mShareWeibo = contentView.findViewById(R.id.ll_shareWeiBo);
      mShareLianJ = contentView.findViewById(R.id.ll_shareLianJ);
      mclosePop = contentView.findViewById(R.id.tv_closePop);

      mShareWeixin.setOnClickListener(this);
      mShareLianJ.setOnClickListener(this);
      mSharePengYouQuan.setOnClickListener(this);
      mShareQq.setOnClickListener(this);
      mShareWeibo.setOnClickListener(this);
      mclosePop.setOnClickListener(this);
   }

   private SHARE_MEDIA platform;
   int selId;

   /**
    * 友盟分享
    * @param shareType 进行分享
    */
   public void shareFangHair(int shareType) {
      // The popup is closed before sharing starts.
      mPopupWindow.dismiss();
      // Positions 0, 1 and 2 choose WeChat, WeChat Moments and QQ.
      switch (shareType) {
         case 0:
            platform = SHARE_MEDIA.WEIXIN;
            break;
         case 1:
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            break;
         case 2:
            platform = SHARE_MEDIA.QQ;
            break;
         default:
            break;
      }
      // Shares the entry at selId, the last position tapped in the list, with its title, body text
      // and poster header image.
      ShareUtils.shareWeb(InterlocutionAct.this, webUrl, mInterlocutionList.get(selId).getTitle(),
            mInterlocutionList.get(selId).getInfo(), mInterlocutionList.get(selId).getConsumer_info().getHeader(),
            R.mipmap.ic_launcher, platform);
   }

   @Override
   protected void initListener() {
      lv_interlocutionListView.setXListViewListener(this);
      // Both pull directions start on; after each load, getInterlocutionContents switches
      // load-more on or off against the server total.
      lv_interlocutionListView.setPullLoadEnable(true);
      lv_interlocutionListView.setPullRefreshEnable(true);
   }

   protected Object getPage() {
      return page++;
   }

   /**
    * Ends both the refresh and the load-more animations and stamps the header with the current
    * time.
    */
   private void onLoad() {
      lv_interlocutionListView.stopRefresh();
      lv_interlocutionListView.stopLoadMore();
      lv_interlocutionListView.setRefreshTime(DateUtilsl.getTimeYDSF());
   }

   @Override
   public void onRefresh() {
      // The adapter is told about the cleared list right away so it doesn't draw rows that are no
      // longer there.
      mInterlocutionList.clear();
      if (mInterlocutionAda != null) {
         mInterlocutionAda.notifyDataSetChanged();
      }
      // Resetting to 0 means getPage hands out page 0 for the new request.
      page = 0;
      isaddall = false;
      getInterlocutionContents();
   }

   @Override
   public void onLoadMore() {
      isaddall = true;
      getInterlocutionContents();
   }

   /**
    * Butter Knife binds only the back button here; the share popup items reach this method through
    * the listeners set in initPopupWindow.
    */
   @OnClick({R.id.iv_backBtn})
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.iv_backBtn:
            finish();
            break;
         case R.id.ll_shareWeixin:
         case R.id.ll_sharePengYouQuan:
         case R.id.ll_shareQq:
            // The inner switch maps each of the three items to its shareFangHair index.
            switch (v.getId()) {
               case R.id.ll_shareWeixin:
                  shareFangHair(0);
                  break;
               case R.id.ll_sharePengYouQuan:
                  shareFangHair(1);
                  break;
               case R.id.ll_shareQq:
                  shareFangHair(2);
                  break;
               default:
                  break;
            }
            break;
         case R.id.ll_shareWeiBo:
            // Weibo only shows a toast and closes the popup; nothing is shared.
            LoggerUtil.toast(InterlocutionAct.this, "微博");
            mPopupWindow.dismiss();
            break;
         case R.id.ll_shareLianJ:
            mPopupWindow.dismiss();
            // Puts webUrl on the system clipboard as plain text.
            ClipboardManager copy = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(webUrl);
            LoggerUtil.toast(InterlocutionAct.this, "链接复制成功");
            break;
         case R.id.tv_closePop:
            mPopupWindow.dismiss();
            break;
         default:
            break;
      }
   }
}
