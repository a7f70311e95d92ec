/*
 * Lists tutorial entries in a vertical RecyclerView, each showing a title and a video player.
 * processLogic installs an empty adapter and asks the presenter for the tutorials, passing the
 * stored token. The presenter answers through getNewbieTutorialSuccess or getNewbieTutorialFailed,
 * and a successful reply is parsed from JSON and handed to the adapter. Playback is tied to the
 * screen: onPause releases every player, and the back key goes to the player first.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseApplication;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.NewbieTutorialBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.NewbieTutorialPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.NewbieTutorialVew;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class NewbieTutorialActivity extends BaseMvpActivity<NewbieTutorialPresenter> implements NewbieTutorialVew {

    @BindView(R.id.newbie_tutorial_titleBar)
    EasyTitleBar newbie_tutorial_titleBar;
    @BindView(R.id.newbie_tutorial_list)
    RecyclerView newbie_tutorial_list;
    /**
     * Created with an empty list in processLogic before the request is sent, so the adapter exists
     * when a reply arrives.
     */
    private NewbieTutorialAdapter adapter;
    /**
     * Holds the last parsed reply; each success overwrites it.
     */
    NewbieTutorialBean newbieTutorial;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_newbie_tutorial);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter=new NewbieTutorialAdapter();
        newbie_tutorial_list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newbie_tutorial_list.setLayoutManager(layoutManager);
        // Sent after the adapter is attached, because the success callback fills that adapter.
        mvpPresenter.getNewbieTutorial(this, SharedPreferencesManager.getToken());
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        newbie_tutorial_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected NewbieTutorialPresenter createPresenter() {
        return new NewbieTutorialPresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void getNewbieTutorialSuccess(String response) {
        newbieTutorial = new Gson().fromJson(response, NewbieTutorialBean.class);
        // Only a body code of 200 counts as success; any other code shows the server's message
        // instead, and a null data list leaves the list empty.
        if (newbieTutorial.getCode() ==200) {
            if (newbieTutorial.getData()!=null)
                CommonUtil.setListData(adapter, true, newbieTutorial.getData(), 0, 20, Code.NONE);
        } else {
            ToastUtils.showToast(newbieTutorial.getMsg());
        }
    }

    @Override
    public void getNewbieTutorialFailed() {
        ToastUtils.showToast("获得新手教程失败");
    }

    public class NewbieTutorialAdapter extends BaseQuickAdapter<NewbieTutorialBean.DataBean, BaseViewHolder> {

        public NewbieTutorialAdapter() {
            super(R.layout.item_newbie_tutorial, new ArrayList<NewbieTutorialBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, NewbieTutorialBean.DataBean item) {
            TextView newbie_tutorial_name = helper.itemView.findViewById(R.id.newbie_tutorial_name);
            JCVideoPlayerStandard newbie_tutorial_video= helper.itemView.findViewById(R.id.newbie_tutorial_video);
            newbie_tutorial_name.setText(item.getTitle());
            // The content field holds the video URL; items without one show the title with the
            // placeholder cover and a player with no video, whatever the recycled row showed.
            String videoUrl=item.getContent();
            if (videoUrl!=null){
                // Playback goes through the URL the application's proxy returns for the video,
                // while the cover is loaded from the original URL.
                String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(videoUrl);
                ImageLoader.defaultWith(mContext, videoUrl, newbie_tutorial_video.thumbImageView);
                newbie_tutorial_video.setUp(proxyUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            }else {
                ImageLoader.defaultWith(mContext, null, newbie_tutorial_video.thumbImageView);
                newbie_tutorial_video.setUp("", JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so no video keeps playing
        // behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open; otherwise back behaves
        // as usual.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
