/*
 * Shows the user's invite code and a horizontal strip of posters fetched from the server. The user
 * can copy the code, copy a share message, or save the chosen poster as a PNG and hand its path to
 * ShareFileUtils.shareImageToWeChat. loadViewLayout reads the code from the launching intent,
 * bindViews sizes the header image and shows the code, and processLogic attaches the adapter
 * before asking the presenter for posters. getPosterSuccess stores the parsed PosterBean, which
 * PosterAdapter later reads for the QR image and for clearing selections. Sharing runs in this
 * order: share_poster click, scroll, post, save, a 100 ms delay, then saveBitmap.
 */
package com.lanronix.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseActivity;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.PosterBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.InviteFriendPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ShareFileUtils;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.InviteFriendView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class InviteFriendActivity extends BaseMvpActivity<InviteFriendPresenter> implements InviteFriendView {

    @BindView(R.id.invite_friend_titleBar)
    EasyTitleBar invite_friend_titleBar;
    @BindView(R.id.mine_invite_code)
    TextView mine_invite_code;
    @BindView(R.id.poster_list)
    RecyclerView poster_list;
    @BindView(R.id.invite_friend_bg)
    ImageView invite_friend_bg;
    /**
     * Invite code from the launching intent, or 0 when the extra is missing. It is shown in
     * mine_invite_code, copied into the share text and printed on every poster row.
     */
    private int code;

    ClipboardManager cm;
    ClipData mClipData;
    PosterAdapter posterAdapter;
    /**
     * Last parsed poster response. PosterAdapter.convert and the select click read its data, and
     * the adapter only gets rows from getPosterSuccess after this has been set.
     */
    private PosterBean posterBean;
    /**
     * Drawing-cache bitmap of the poster being saved, read 100 ms after the cache is built.
     */
    private Bitmap selectBp;

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        code = getIntent().getIntExtra("code",0);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // The header image spans the screen width less 56dp at a 9:5 ratio. width/9 truncates
        // first, so a 1024px width gives 113*5 = 565 rather than 568.
        int width = ((Activity)invite_friend_bg.getContext()).getWindowManager().getDefaultDisplay().getWidth()- dip2px(56);
        ViewGroup.LayoutParams layoutParams = invite_friend_bg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width/9*5;
        invite_friend_bg.setLayoutParams(layoutParams);
        mine_invite_code.setText(String.valueOf(code));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        posterAdapter = new PosterAdapter();
        poster_list.setAdapter(posterAdapter);
        // Horizontal, so posters scroll side by side. The adapter is attached before the request
        // so the response has a list to fill.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        poster_list.setLayoutManager(layoutManager);

        // The session token from SharedPreferencesManager goes with the request, and the presenter
        // answers through getPosterSuccess or getPosterFailed.
        mvpPresenter.getPoster(this, SharedPreferencesManager.getToken());
    }

    @Override
    protected void setListener() {
        invite_friend_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Nullable
    @OnClick({R.id.copy_invite_code, R.id.copy_url, R.id.share_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_invite_code:
                // Copies the displayed code text, which bindViews set from code.
                cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", mine_invite_code.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.copy_url:
                cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // The share text joins the nickname and download URL saved in
                // SharedPreferencesManager with the invite code.
                mClipData = ClipData.newPlainText("Label", "免费下载，" + SharedPreferencesManager.getValue("marriageuser_nick") + "邀您加入【禾田优选】更多惊喜免费下载、免费使用\uD83D\uDD3D " + SharedPreferencesManager.getValue("marriagedownload_url") + "官方登录邀请码：" + code);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.share_poster:
                // Finds the selected poster. If several are flagged, the last index wins; -1 means
                // none and stops with a prompt.
                int select = -1;
                for (int i = 0; i < posterAdapter.getData().size(); i++) {
                    if (posterAdapter.getData().get(i).isSelect()){
                        select = i;
                    }
                }
                if (select == -1){
                    ToastUtils.showToast("请选择一张海报");
                    return;
                }
                // the chosen poster may be scrolled out of view: it is brought back and saved once laid out
                final int position = select;
                poster_list.scrollToPosition(select);
                poster_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // getViewByPosition looks up the poster_layout view of the bound row to
                        // capture. The index also names the saved file.
                        save(posterAdapter.getViewByPosition(poster_list,position,R.id.poster_layout),position);
                    }
                });

                break;
        }
    }

    @Override
    public void getPosterSuccess(String data) {
        // A non-200 code shows the server message. A 200 with no data or no list leaves the strip
        // empty.
        Gson gson = new Gson();
        posterBean = gson.fromJson(data, PosterBean.class);
        if (posterBean.getCode() == 200) {
            if (posterBean.getData() != null && posterBean.getData().getList()!= null){
                CommonUtil.setListData(posterAdapter, true, posterBean.getData().getList(), 0, 20, Code.NONE);
            }
        }else {
            ToastUtils.showToast(posterBean.getMsg());
        }
    }

    @Override
    public void getPosterFailed() {

    }

    /**
     * Captures mView through its drawing cache and saves it under the poster index. It is called
     * from the Runnable posted to poster_list, which runs on the main thread, so this Handler and
     * its delayed read also use the main thread.
     */
    public void save(final View mView, final int position) {
        mView.setDrawingCacheEnabled(true);

        mView.buildDrawingCache();

        // give the view time to render its drawing cache before reading it
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectBp = mView.getDrawingCache();
                saveBitmap(selectBp, position);
            }
        }, 100);
    }


    /**
     * Writes mBitmap to tempImages/poster_<position>.png under external storage; for example,
     * position 2 gives poster_2.png. Saving the same index again reuses the file, because
     * createNewFile just returns false and the stream truncates it.
     */
    public void saveBitmap(Bitmap mBitmap, int position) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/tempImages/" + "poster_" + position + ".png");
        try {
            // mkdirs creates tempImages on first use. An IOException here logs, shows an error
            // toast and returns before any stream is opened.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Log.e("save", "在保存图片时出错");
            Toast.makeText(this, "保存图片出错", Toast.LENGTH_SHORT).show();
            return;
        }
        // A FileNotFoundException leaves the stream null, so the block below is skipped after the
        // error toast.
        FileOutputStream mFileOutputStream = null;
        try {
            mFileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存图片出错", Toast.LENGTH_SHORT).show();
        }
        if (mFileOutputStream != null) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 75.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 75, mFileOutputStream);
            try {
                mFileOutputStream.flush();
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                // Sharing gets the file path only after a successful flush; a flush failure shows
                // the error toast instead.
                ShareFileUtils.shareImageToWeChat(this,file.getPath());
            } catch (IOException e) {
                Toast.makeText(this, "保存图片出错", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // Closed in its own try, so a close error is only printed after the success or error
            // toast has been shown.
            try {
                mFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Binds one poster per item: background image, invite text, an optional QR image taken from
     * the response, and a select toggle.
     */
    public class PosterAdapter extends BaseQuickAdapter<PosterBean.DataBean.ListBean, BaseViewHolder> {

        public PosterAdapter() {
            // Starts with an empty list so the RecyclerView has an adapter before the poster
            // request returns.
            super(R.layout.item_poster, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final PosterBean.DataBean.ListBean item) {
            ImageView poster_bg = helper.itemView.findViewById(R.id.poster_bg);
            TextView poster_code = helper.itemView.findViewById(R.id.poster_code);
            ImageView poster_erweima = helper.itemView.findViewById(R.id.poster_erweima);
            ImageView poster_select = helper.itemView.findViewById(R.id.poster_select);
            // Each poster is half of the screen width less 70dp, with height width/0.66. If
            // dip2px(70) returns 210 on a 1080px screen, the poster is 870/2 = 435 wide and
            // 435/0.66 ≈ 659 tall after the int cast.
            int width = ((Activity)poster_bg.getContext()).getWindowManager().getDefaultDisplay().getWidth()- BaseActivity.dip2px(70);
            ViewGroup.LayoutParams layoutParams = poster_bg.getLayoutParams();
            layoutParams.width = width/2;
            layoutParams.height = (int) ((width/2)/0.66);
            poster_bg.setLayoutParams(layoutParams);

            // The QR image is a square one seventh of the full screen width, e.g. 1080/7 = 154px.
            int width_erweima = ((Activity)poster_erweima.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams_erweima = poster_erweima.getLayoutParams();
            layoutParams_erweima.width = width_erweima/7;
            layoutParams_erweima.height = width_erweima/7;
            poster_erweima.setLayoutParams(layoutParams_erweima);
            if (item.isSelect()){
                poster_select.setImageResource(R.mipmap.yaoqinghaoyou_selected);
            }else {
                poster_select.setImageResource(R.mipmap.yaoqinghaoyou_default);
            }
            ImageLoader.defaultWith(mContext,item.getCimg(),poster_bg);
            poster_code.setText("邀请ID："+code);
            // A null or empty appimg hides the QR image with INVISIBLE, which keeps its space so
            // the row layout does not shift.
            if (posterBean.getData().getAppimg() != null){
                if (!posterBean.getData().getAppimg().equals("")){
                    poster_erweima.setVisibility(View.VISIBLE);
                    ImageLoader.defaultWith(mContext,posterBean.getData().getAppimg(),poster_erweima);
                }else {
                    poster_erweima.setVisibility(View.INVISIBLE);
                }
            }else {
                poster_erweima.setVisibility(View.INVISIBLE);
            }
            // Selecting clears the flag on every item in posterBean's list, sets it on this item
            // and rebinds all rows so the select icons follow the new flags.
            poster_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (PosterBean.DataBean.ListBean listBean:
                            posterBean.getData().getList()) {
                        listBean.setSelect(false);
                    }
                    item.setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }
    }


}
