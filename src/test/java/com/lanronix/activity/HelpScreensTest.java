/*
 * Checks the help screens against the test server's state. Feedback is refused when empty, stored
 * when filled, and answered with the server's message when the token is stale. The article screens
 * and the web view show what their type or extras ask for. The about-us test reuses one profile
 * screen to start two articles in turn.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.lanronix.AppTest;
import com.lanronix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpScreensTest extends AppTest {

    @Test
    public void feedbackIsRefusedWhenEmptyThenStoredAndTheScreenCloses() {
        loggedIn("13800000001");
        HelpFeedbackActivity activity = launch(HelpFeedbackActivity.class);

        click(activity, R.id.commit_feedback);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // After the empty-content refusal, nothing reaches the server state and the screen stays
        // open.
        assertTrue(state.feedback().isEmpty());
        assertFalse(activity.isFinishing());

        type(activity, R.id.help_feedback_content, "发货太慢了");
        click(activity, R.id.commit_feedback);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("发货太慢了", state.feedback().get(0).content);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithAStaleTokenShowsTheServersMessageAndClearsTheToken() {
        // An unknown token is stored before launch, so the screen sends it along with the
        // feedback.
        com.lanronix.util.SharedPreferencesManager.setValue(com.lanronix.util.SharedPreferencesManager.TOKEN, "stale");
        HelpFeedbackActivity activity = launch(HelpFeedbackActivity.class);
        type(activity, R.id.help_feedback_content, "你好");
        click(activity, R.id.commit_feedback);
        assertEquals("令牌无效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The token is reset to the empty string, and the screen stays open so the user can try
        // again.
        assertEquals("", com.lanronix.util.SharedPreferencesManager.getToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void commonQuestionsShowArticleFour() {
        CommonQuestionActivity activity = launch(CommonQuestionActivity.class);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.common_question).contains("多久发货"));
    }

    @Test
    public void aboutUsShowsTheArticleOfItsType() {
        MineUserInfoActivity profile = launch(MineUserInfoActivity.class);
        click(profile, R.id.privacy_protocol);
        // The intent that the profile screen started is launched here, so its extras choose which
        // article is shown.
        AboutUsActivity activity = launch(AboutUsActivity.class, nextStarted(profile));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.about_us_content).contains("仅收集"));

        click(profile, R.id.about_us); // carries no extras of the article opened before
        AboutUsActivity about = launch(AboutUsActivity.class, nextStarted(profile));
        assertTrue(text(about.getWindow().getDecorView(), R.id.about_us_content).contains("产地直供"));
    }

    @Test
    public void webViewLoadsTheGivenUrl() {
        // The URL points at the test server and a title extra goes alongside; only the last URL
        // the WebView loaded is checked.
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "page").putExtra("title", "活动");
        CommonWebViewActivity activity = launch(CommonWebViewActivity.class, intent);
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals(server.baseUrl() + "page", shadowOf(webView).getLastLoadedUrl());
    }
}
