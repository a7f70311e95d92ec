/*
 * Drives the member screens end to end under Robolectric. Each test seeds users and orders into
 * the shared fake server `state`, launches an activity through AppTest helpers, and then reads the
 * laid-out RecyclerView rows, the latest dialog, popup, toast and clipboard. Users added with an
 * inviter form a tree under the logged-in user, so direct invitees and their invitees appear in
 * separate tabs or filters. Each click on a sort, a filter popup or a row button is followed by
 * idle(), so posted work and layout finish before anything is read.
 */
package com.lanronix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.customview.LookInviteUserDialog;
import com.lanronix.customview.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipScreensTest extends AppTest {

    /** The list's rows as laid out now, each row's text of id. */
    private List<String> rows(Activity activity, int listId, int id) {
        RecyclerView list = activity.findViewById(listId);
        // idle() runs before the children are read so that a pending adapter update is laid out.
        // Only attached rows (getChildCount) are read, so rows scrolled off screen are absent from
        // the result.
        idle();
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            r.add(text(list.getChildAt(i), id));
        }
        return r;
    }

    /** A paid order of one item, made through the app's API with the buyer's token. */
    private State.Order paidOrder(State.User buyer, int gid, int sid) {
        // buy places the order with the buyer's login token and returns its serial number.
        // markPaid then marks it paid on the server side, and the stored order is returned so
        // callers can change fields such as zftime.
        String sn = buy(state.login(buyer), gid, sid);
        state.markPaid(sn);
        return state.order(sn);
    }

    private View row(Activity activity, int listId, int i) {
        // Index i counts attached children, which matches the adapter position only while the list
        // has not scrolled.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(i);
    }

    private void pick(int popupRowId) {
        // Clicks a row inside the most recent popup window recorded by the application shadow, so
        // it must follow the click that opened that popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(popupRowId).performClick();
    }

    private View dialogView(int id) {
        // Searches the most recently shown dialog, whichever screen opened it.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void membersAreListedByTabAndLevelAndOneMembersDetailOpens() {
        State.User me = loggedIn("13800000001");
        // 老王 is linked to me through state.invite rather than added under me, so he is not counted
        // among my members; he is the person the invite-people dialog shows later.
        state.invite(state.addUser("13900000009", "老王"), me);
        State.User zhang = state.addUser("13800000002", "小张", me);
        State.User li = state.addUser("13800000003", "小李", me);
        // Level 2 makes li's row show the "vip会员" label while zhang shows "普通会员". A joinTime one
        // second later than zhang's decides the join-time sort.
        li.level = 2;
        li.joinTime = zhang.joinTime + 1000;
        State.User zhao = state.addUser("13800000004", "小赵", zhang);
        // Setting zftime to local midnight on the first of last month puts this order in the
        // previous month whatever today's date is.
        paidOrder(zhao, 3, 301).zftime = LocalDate.now().withDayOfMonth(1).minusMonths(1)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); // last month: 69.00 × 5%
        paidOrder(zhao, 2, 201); // this month: 45.00 × 5%

        MineVipActivity activity = launch(MineVipActivity.class);
        View root = activity.getWindow().getDecorView();
        // The total of 3 is the two direct invitees (zhang, li) in the first tab plus zhao, one
        // level further down, in the second tab.
        assertEquals("3", text(root, R.id.my_vip_number));
        assertEquals("专属会员(2)", text(root, R.id.exclusive_vip_text));
        assertEquals("普通会员(1)", text(root, R.id.ordinary_vip_text));
        assertEquals(List.of("小张", "小李"), rows(activity, R.id.mine_vip_list, R.id.vip_user_nick));
        assertEquals(List.of("普通会员", "vip会员"), rows(activity, R.id.mine_vip_list, R.id.vip_type_text));

        click(activity, R.id.join_in_time); // later joiners first
        assertEquals(List.of("小李", "小张"), rows(activity, R.id.mine_vip_list, R.id.vip_user_nick));
        // Each row's total counts that member's own invitees: li has none and zhang has zhao.
        assertEquals(List.of("会员总人数：0", "会员总人数：1"), rows(activity, R.id.mine_vip_list, R.id.vip_total_people));

        click(activity, R.id.filter); // popup: VIP members only
        pick(R.id.pop_ll02);
        // The VIP-only filter keeps li alone, the only level-2 member.
        assertEquals(List.of("小李"), rows(activity, R.id.mine_vip_list, R.id.vip_user_nick));
        click(activity, R.id.filter); // popup: all members again
        pick(R.id.pop_ll01);
        assertEquals(List.of("小李", "小张"), rows(activity, R.id.mine_vip_list, R.id.vip_user_nick));

        click(activity, R.id.ordinary_vip_layout);
        // The second tab lists members two levels down, each with the invitee who brought them in.
        assertEquals(List.of("小赵"), rows(activity, R.id.mine_vip_list, R.id.vip_user_nick));
        assertEquals(List.of("邀请人：小张"), rows(activity, R.id.mine_vip_list, R.id.invite_user_name));

        row(activity, R.id.mine_vip_list, 0).performClick();
        idle();
        assertEquals("小赵", dialogText(R.id.vip_user_nick));
        assertEquals("邀请人ID：小张", dialogText(R.id.vip_user_invite_id));
        assertEquals("3.45", dialogText(R.id.previous_month_income));
        // Previous month holds only the 3.45 order; the total adds this month's 45.00 × 5% = 2.25,
        // so 3.45 + 2.25 = 5.70.
        assertEquals("5.70", dialogText(R.id.total_income));

        click(activity, R.id.look_over_invite_people);
        assertEquals("老王", dialogText(R.id.invite_user_nick));
        assertEquals("微信号：13900000009", dialogText(R.id.invite_user_id));
        dialogView(R.id.invite_user_id_copy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the inviter's phone number on the clipboard, the same digits the
        // dialog shows after 微信号.
        assertEquals("13900000009", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenFindsAMemberAndOpensItsDetail() {
        State.User me = loggedIn("13800000001");
        State.User zhang = state.addUser("13800000002", "小张", me);
        state.addUser("13800000003", "小李", zhang);
        state.addUser("13800000005", "阿强", state.addUser("13800000006", "外人"));

        MineVipActivity vip = launch(MineVipActivity.class);
        click(vip, R.id.to_vip_search);
        assertEquals(VipSearchActivity.class.getName(), nextStarted(vip).getComponent().getClassName());

        VipSearchActivity activity = launch(VipSearchActivity.class);
        // A keyword made only of spaces is refused like an empty one: the screen shows a toast and
        // the adapter stays at zero items.
        type(activity, R.id.vip_search_input, "  ");
        click(activity, R.id.vip_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.vip_search_list)).getAdapter().getItemCount());

        type(activity, R.id.vip_search_input, "13800000003");
        click(activity, R.id.vip_search);
        // Matching by phone number finds 小李 even though li is two levels below me.
        assertEquals(List.of("小李"), rows(activity, R.id.vip_search_list, R.id.vip_user_nick));
        assertEquals(List.of("邀请人：小张"), rows(activity, R.id.vip_search_list, R.id.invite_user_name));
        row(activity, R.id.vip_search_list, 0).performClick();
        idle();
        assertEquals("邀请人ID：小张", dialogText(R.id.vip_user_invite_id));

        type(activity, R.id.vip_search_input, "阿强"); // not in this user's team
        click(activity, R.id.vip_search);
        // No match yields one empty-view row carrying the no-results text rather than zero rows.
        assertEquals(List.of("暂无搜索结果"), rows(activity, R.id.vip_search_list, R.id.empty_view_text));
    }

    @Test
    public void rankingOrdersMembersAndOffersTheirActions() {
        State.User me = loggedIn("13800000001");
        State.User zhang = state.addUser("13800000002", "小张", me);
        State.User li = state.addUser("13800000003", "小李", me);
        li.level = 2;
        State.User zhao = state.addUser("13800000004", "小赵", zhang);
        zhang.lastActive = 1000;
        li.lastActive = 3000;
        zhao.lastActive = 2000;

        VipRankingActivity activity = launch(VipRankingActivity.class);
        // No orders exist, so every member's total estimate reads ￥0.00. For that reason the
        // initial order is not checked by name.
        assertEquals(List.of("￥0.00", "￥0.00", "￥0.00"), rows(activity, R.id.vip_ranking_list, R.id.vip_total_estimate_commission));
        click(activity, R.id.active);
        // The first tap on active puts the most recent lastActive first (3000, 2000, 1000), and
        // the second tap reverses that order.
        assertEquals(List.of("小李", "小赵", "小张"), rows(activity, R.id.vip_ranking_list, R.id.vip_user_nick));
        click(activity, R.id.active);
        assertEquals(List.of("小张", "小赵", "小李"), rows(activity, R.id.vip_ranking_list, R.id.vip_user_nick));

        // The total_estimate tap comes before the filter; because every total is zero, only the
        // filter decides the single row left.
        click(activity, R.id.total_estimate);
        click(activity, R.id.filter); // popup: members two levels down only
        pick(R.id.pop_ll03);
        assertEquals(List.of("小赵"), rows(activity, R.id.vip_ranking_list, R.id.vip_user_nick));
        // A member two levels down gets a button that notifies their inviter. The dialog names
        // zhang, and its copy button puts a message beginning with zhao's name and his 0.00 total
        // on the clipboard.
        assertEquals(List.of("告知Ta的邀请人"), rows(activity, R.id.vip_ranking_list, R.id.vip_operating_btn));
        row(activity, R.id.vip_ranking_list, 0).findViewById(R.id.vip_operating_btn).performClick();
        idle();
        assertEquals("小张", dialogText(R.id.superior_name));
        dialogView(R.id.copy_content).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("你的好友【小赵】已经有0.00的总预估佣金啦"));
        // Copying is followed by the not-installed toast, which the test expects on a device
        // without WeChat.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.filter); // own invitees: a level-1 one can be asked to upgrade
        pick(R.id.pop_ll02);
        assertEquals(List.of("小张", "小李"), rows(activity, R.id.vip_ranking_list, R.id.vip_user_nick));
        // The level-1 direct invitee shows an upgrade tip of ￥79.80, while the level-2 invitee's
        // action button is hidden.
        assertEquals("喊TA升级可赚￥79.80", text(row(activity, R.id.vip_ranking_list, 0), R.id.vip_operating_tip));
        assertEquals(View.GONE, row(activity, R.id.vip_ranking_list, 1).findViewById(R.id.vip_operating_btn).getVisibility());
        row(activity, R.id.vip_ranking_list, 0).findViewById(R.id.vip_operating_btn).performClick();
        idle();
        assertEquals("小张", dialogText(R.id.user_nickname));
        dialogView(R.id.share_gift).performClick();
        idle();
        // The upgrade dialog's share-gift button leaves a ShareDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void postersAreShownAndTheChosenOneIsSaved() {
        State.User me = loggedIn("13800000001");
        // The invite code arrives in the launching intent as "code" and is echoed both on screen
        // and on each poster.
        InviteFriendActivity activity = launch(InviteFriendActivity.class, new Intent().putExtra("code", me.code));
        assertEquals(String.valueOf(me.code), text(activity.getWindow().getDecorView(), R.id.mine_invite_code));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.poster_list)).getAdapter().getItemCount());
        assertEquals("邀请ID：" + me.code, rows(activity, R.id.poster_list, R.id.poster_code).get(0));

        click(activity, R.id.share_poster);
        // Sharing before any poster is selected only shows the choose-a-poster toast.
        assertEquals("请选择一张海报", ShadowToast.getTextOfLatestToast());

        row(activity, R.id.poster_list, 1).findViewById(R.id.poster_select).performClick();
        click(activity, R.id.share_poster);
        // Advancing the main looper by 200 ms lets the delayed save run. The saved file name
        // carries the chosen poster index, here 1.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        File saved = new File(Environment.getExternalStorageDirectory(), "tempImages/poster_1.png");
        assertTrue(saved.length() > 0);
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The save-success toast appears first, and the WeChat toast that follows is the latest
        // one.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        row(activity, R.id.poster_list, 0).findViewById(R.id.poster_select).performClick();
        RecyclerView posters = activity.findViewById(R.id.poster_list);
        posters.scrollBy(1000, 0); // the chosen poster leaves the view
        idle();
        // Position 0 has no view holder after the scroll, so the save that follows shows the
        // choice outlives its row.
        assertEquals(null, posters.findViewHolderForLayoutPosition(0));
        click(activity, R.id.share_poster);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tempImages/poster_0.png").length() > 0);
    }

    @Test
    public void tapsBeforeTheFirstReplyAreHarmless() {
        loggedIn("13800000001");
        // Each screen is launched inside offline(...), so its data requests get no reply. The taps
        // that follow must still behave: no poster is chosen, no invite dialog opens, and the
        // ranking shows its empty row.
        InviteFriendActivity invite = offline(() -> launch(InviteFriendActivity.class));
        click(invite, R.id.share_poster);
        assertEquals("请选择一张海报", ShadowToast.getTextOfLatestToast());

        MineVipActivity vip = offline(() -> launch(MineVipActivity.class));
        click(vip, R.id.look_over_invite_people);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LookInviteUserDialog);

        VipRankingActivity ranking = offline(() -> launch(VipRankingActivity.class));
        click(ranking, R.id.filter); // popup: all members
        pick(R.id.pop_ll01);
        assertEquals(List.of("暂无搜索结果"), rows(ranking, R.id.vip_ranking_list, R.id.empty_view_text));
    }

    @Test
    public void shareDialogFromTheEmptyMemberListSaysWeChatIsNotInstalled() {
        loggedIn("13800000001");
        MineVipActivity activity = launch(MineVipActivity.class);
        // With no invitees, the member list holds a single empty-view row whose button opens the
        // share dialog.
        assertEquals(List.of("空空如也，暂无好友"), rows(activity, R.id.mine_vip_list, R.id.empty_view_text));
        row(activity, R.id.mine_vip_list, 0).findViewById(R.id.empty_view_btn).performClick();
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        share.findViewById(R.id.share_pengyouquan).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Tapping the moments target shows the toast and also dismisses the dialog.
        assertFalse(share.isShowing());
    }
}
