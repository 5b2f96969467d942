/*
 * Exercises the question-and-answer screens by building them straight from intents: the paged
 * question list, a question's details with its like button, the comment screen and the share
 * popup. Details and comments report their changes back with result codes 2000 and 3000. The test
 * hands these to the list by hand so the row's counts update. Likes, comments and the share
 * subject come from the stub server's questions, and signed-out actions are checked to start
 * sign-in.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.InterlocutionAct;
import com.beltetor.huilanternbookpark.ui.activity.InterlocutionCommentAct;
import com.beltetor.huilanternbookpark.ui.activity.InterlocutionDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.beltetor.huilanternbookpark.views.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q&A screens (no entry in this version's interface): started directly, as HomeFrag would start the list. */
public class InterlocutionTest extends AppTestBase {

    @Test
    public void questionListPagesFromTheServer() {
        InterlocutionAct act = openList();
        assertEquals("问答", text(act, R.id.tv_mainActTitle));
        // newest first: q3, q2, q1, q4, q5 on page 0; q6 on page 1
        assertEquals("想找一些安静的曲子。", rowText(list(act), 0, R.id.tv_contents));
        // Row 1 is q2, with two likes and one comment in the stub data.
        assertEquals("2人点赞", rowText(list(act), 1, R.id.tv_likesbtn));
        assertEquals("1条评论", rowText(list(act), 1, R.id.tv_commentbtn));
        View more = act.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Load-more fetches page 1, whose single question makes six rows and hides the footer.
        more.performClick();
        waitFor(() -> rowCount(list(act)) == 6);
        assertEquals("最近睡得不太好。", rowText(list(act), 5, R.id.tv_contents));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void detailsOpenedFromTheListLikeAndReportBack() {
        signIn("1");
        InterlocutionAct act = openList();
        click(row(list(act), 0).findViewById(R.id.ll_mainbtn));
        Intent open = next(act, InterlocutionDetailsAct.class);
        InterlocutionDetailsAct details = Robolectric.buildActivity(InterlocutionDetailsAct.class, open).setup().get();
        waitFor(() -> "有适合初学者的音乐吗？".equals(text(details, R.id.tv_questionTitle)));
        assertEquals("想找一些安静的曲子。", text(details, R.id.tv_contents));
        assertEquals("0人点赞", text(details, R.id.tv_likesbtn));
        click(details.findViewById(R.id.tv_likesbtn));
        waitFor(() -> "1人点赞".equals(text(details, R.id.tv_likesbtn)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        click(details.findViewById(R.id.iv_backBtn));
        assertTrue(details.isFinishing());
        // Back finishes the details with result code 2000. The list applies it only when the
        // result is delivered, so the test passes it on by hand.
        assertEquals(2000, shadowOf(details).getResultCode());
        shadowOf(act).receiveResult(open, 2000, shadowOf(details).getResultIntent());
        assertEquals("1人点赞", rowText(list(act), 0, R.id.tv_likesbtn));
    }

    @Test
    public void commentIsSentShownAndCountedOnTheList() {
        signIn("1");
        InterlocutionAct act = openList();
        click(row(list(act), 2).findViewById(R.id.tv_commentbtn));   // q1, two comments
        // Read without a class check, and the intent is built straight into the comment screen.
        Intent open = shadowOf(act).getNextStartedActivity();
        InterlocutionCommentAct comments = Robolectric.buildActivity(InterlocutionCommentAct.class, open).setup().get();
        waitFor(() -> rowCount(list(comments)) == 2);
        ((EditText) comments.findViewById(R.id.et_contents)).setText("我也想知道");
        click(comments.findViewById(R.id.tv_commentbtn));
        waitFor(() -> rowCount(list(comments)) == 3);
        // The new comment is shown first and the input is cleared. Back then returns code 3000,
        // which raises the list's count from 2 to 3.
        assertEquals("我也想知道", rowText(list(comments), 0, R.id.tv_contents));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(comments, R.id.et_contents));
        click(comments.findViewById(R.id.iv_backBtn));
        assertEquals(3000, shadowOf(comments).getResultCode());
        shadowOf(act).receiveResult(open, 3000, shadowOf(comments).getResultIntent());
        assertEquals("3条评论", rowText(list(act), 2, R.id.tv_commentbtn));
    }

    @Test
    public void shareSendsTheQuestionTitle() {
        InterlocutionAct act = openList();
        click(row(list(act), 1).findViewById(R.id.tv_sharebtn));
        // v_backView shows behind the share popup while it is open and hides once a target is
        // chosen.
        assertEquals(View.VISIBLE, act.findViewById(R.id.v_backView).getVisibility());
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.ll_shareWeixin));
        assertEquals(View.GONE, act.findViewById(R.id.v_backView).getVisibility());
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose subject is row 1's question title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("读书总是读不进去怎么办？", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void likeTogglesEmptyCommentIsRefusedAndSignedOutGoesToSignIn() {
        // signed out: like on the list and on the details, and a comment, go to sign-in
        InterlocutionAct out = openList();
        click(row(list(out), 1).findViewById(R.id.tv_likesbtn));
        next(out, SignInAct.class);
        click(row(list(out), 1).findViewById(R.id.ll_mainbtn));
        InterlocutionDetailsAct details = Robolectric.buildActivity(InterlocutionDetailsAct.class,
                shadowOf(out).getNextStartedActivity()).setup().get();
        // The details still load while signed out, showing q2's two likes.
        waitFor(() -> "2人点赞".equals(text(details, R.id.tv_likesbtn)));
        click(details.findViewById(R.id.tv_likesbtn));
        next(details, SignInAct.class);
        click(row(list(out), 1).findViewById(R.id.tv_commentbtn));
        InterlocutionCommentAct comments = Robolectric.buildActivity(InterlocutionCommentAct.class,
                shadowOf(out).getNextStartedActivity()).setup().get();
        waitFor(() -> rowCount(list(comments)) == 1);
        // An empty comment is refused with a toast before any sign-in check, while a non-empty one
        // goes to sign-in.
        click(comments.findViewById(R.id.tv_commentbtn));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_contents)).setText("好问题");
        click(comments.findViewById(R.id.tv_commentbtn));
        next(comments, SignInAct.class);

        // signed in as user 1, who already likes q2: un-like, then like again
        signIn("1");
        InterlocutionAct in = openList();
        // Tapping like on a question user 1 already likes removes the like, and tapping again
        // restores it.
        click(row(list(in), 1).findViewById(R.id.tv_likesbtn));
        waitFor(() -> "1人点赞".equals(rowText(list(in), 1, R.id.tv_likesbtn)));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        click(row(list(in), 1).findViewById(R.id.tv_likesbtn));
        waitFor(() -> "2人点赞".equals(rowText(list(in), 1, R.id.tv_likesbtn)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    private InterlocutionAct openList() {
        Intent intent = new Intent(app(), InterlocutionAct.class).putExtra("titleName", "问答");
        InterlocutionAct act = Robolectric.buildActivity(InterlocutionAct.class, intent).setup().get();
        // Waits for the first page of five questions.
        waitFor(() -> rowCount(list(act)) == 5);
        return act;
    }

    private static XListView list(Activity act) {
        // The comment screen's list uses the same id, so this helper serves both screens.
        return act.findViewById(R.id.lv_interlocutionListView);
    }
}
