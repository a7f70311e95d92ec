/*
 * Bottom-anchored, full-width dialog with two share targets for an invitation text built by
 * setCode. The chat option passes the text to ShareFileUtils.shareWechatFriend. The timeline
 * option wraps the text with WechatShareManager and sends it to the WXSceneTimeline scene. Both
 * options then dismiss. setCode must be called before any tap, since shareData stays null until
 * then.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanronix.R;
import com.lanronix.manager.WechatShareManager;
import com.lanronix.util.ShareFileUtils;
import com.lanronix.util.SharedPreferencesManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog extends Dialog implements View.OnClickListener{

	private Context context;
	/**
	 * Holds the code exactly as passed, including null; the empty-string substitute applies only
	 * to the built text.
	 */
	String code;
	private WechatShareManager mShareManager;
	LinearLayout share_pengyouquan,share_chat;
	private String  shareData;

	public ShareDialog(@NonNull Context context) {
		super(context);
		this.context = context;
	}

	public ShareDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public void setCode(String code){
		this.code = code;
		// This reassigns only the parameter: a null code adds nothing after the invite label
		// instead of the word null, while the field keeps null.
		if (code == null) {
			code = "";
		}
		// The nickname and download URL are read from SharedPreferencesManager when this runs, so
		// later changes to them need another setCode call.
		shareData = "免费下载，" +  SharedPreferencesManager.getValue("marriageuser_nick") +
				"邀您加入【三更谷业】更多惊喜免费下载、免费使用\uD83D\uDD3D " +
				SharedPreferencesManager.getValue("marriagedownload_url") +
				"官方登录邀请码：" + code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched once in onCreate and reused for every timeline share.
		mShareManager = WechatShareManager.getInstance(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_share, null);
		setContentView(view);
		share_pengyouquan = view.findViewById(R.id.share_pengyouquan);
		share_chat = view.findViewById(R.id.share_chat);
		getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		getWindow().setAttributes(p); // 设置生效
		getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
		share_pengyouquan.setOnClickListener(this);
		share_chat.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.share_chat:
				ShareFileUtils.shareWechatFriend(context, shareData);
				dismiss();
				break;
			case R.id.share_pengyouquan:

				// The plain text is wrapped as share content, and WXSceneTimeline sends it to the
				// timeline rather than to a single chat.
				WechatShareManager.ShareContentText contentText = mShareManager.getShareContentText(shareData);

				mShareManager.shareByWebchat(contentText, SendMessageToWX.Req.WXSceneTimeline);
				dismiss();
				break;
		}
	}
}
