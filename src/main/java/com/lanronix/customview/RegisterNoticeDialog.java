/*
 * Shows a registration notice that cannot be cancelled. Its protocol line has two tappable ranges,
 * and each opens AboutUsActivity with a title and a type extra. The decline button finishes the
 * host Activity; the agree button notifies an AgreeRegisterListener. ButterKnife.bind fills the
 * @BindView fields, so it must run after setContentView and before any of those fields is used.
 */
package com.lanronix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronix.R;
import com.lanronix.activity.AboutUsActivity;

public class RegisterNoticeDialog extends Dialog implements View.OnClickListener{

	/**
	 * Set only by the listener constructor; the agree case calls it without a null check.
	 */
	AgreeRegisterListener listener;
	/**
	 * Typed as Activity rather than Context because the decline path calls finish on it.
	 */
	private Activity context;
	@BindView(R.id.dont_argee_regsiter)
    TextView dont_argee_regsiter;
	@BindView(R.id.argee_regsiter)
    TextView argee_regsiter;
	@BindView(R.id.register_notice_content)
	TextView register_notice_content;
	@BindView(R.id.user_protocol)
	TextView user_protocol;
	/**
	 * Both spans share this one Intent. Each tap overwrites the title and type extras before
	 * starting the activity, so the latest tap's values are the ones sent.
	 */
	Intent intent = new Intent();
	
	public RegisterNoticeDialog(Activity context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public RegisterNoticeDialog(@NonNull Activity context,  AgreeRegisterListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_register_notice, null);
		setContentView(view);
		// Must come after setContentView, because the binder finds the views by id under the
		// dialog window's decor view.
		ButterKnife.bind(this);
		//点击空白不可取消dialog
		setCancelable(false);
		dont_argee_regsiter.setOnClickListener(this);
		argee_regsiter.setOnClickListener(this);
		// The protocol view also gets this class as its click listener, but onClick has no case
		// for its id, so a tap outside the spans does nothing.
		user_protocol.setOnClickListener(this);


		/**
		 * 配置注册文本的点击事件
		 */
		SpannableStringBuilder builder=new SpannableStringBuilder();
		// The builder starts from the layout's protocol text. The fixed offsets below depend on
		// that text, and a range past its end makes setSpan throw.
		builder.append(user_protocol.getText().toString());
		ClickableSpan userAgreementSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				intent.setClass(context, AboutUsActivity.class);
				intent.putExtra("title", "用户协议");
				intent.putExtra("type", "2");
				context.startActivity(intent);
			}


			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ds.linkColor);       //设置超链接文字颜色
				ds.setUnderlineText(false);   //设置超链接文字是否需要添加下划线
			}
		};
		ClickableSpan privateSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				intent.setClass(context, AboutUsActivity.class);
				intent.putExtra("title", "隐私协议");
				intent.putExtra("type", "3");
				context.startActivity(intent);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};


		// Ranges are end-exclusive: the agreement link covers characters 11 to 16, the privacy
		// link runs from 18 to the end, and character 17 is not a link.
		builder.setSpan(userAgreementSpan,11,17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// After this setText the view's text has the same length as the builder, and the next line
		// reads that length for the end of the privacy range.
		user_protocol.setText(builder);
		// 支持超链接点击
		builder.setSpan(privateSpan,18,user_protocol.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		user_protocol.setText(builder);
		// Each link range also gets a fixed foreground color span in addition to its
		// ClickableSpan.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#35CA38")),11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //设置span文字前景色
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#35CA38")),18,user_protocol.getText().toString().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //设置span文字前景色
		// LinkMovementMethod is what sends taps to the ClickableSpans; without it the spans are
		// drawn but never fire.
		user_protocol.setMovementMethod(LinkMovementMethod.getInstance());
		user_protocol.setText(builder);
		user_protocol.setHighlightColor(context.getResources().getColor(R.color.transparent));    //点击后的背景颜色


	}

	@Override
	public void onClick(View v) {
		// Decline dismisses the dialog and then finishes the host Activity. Agree only calls the
		// listener and leaves the dialog open, and since it is not cancelable, the listener must
		// dismiss it.
		switch (v.getId()){
			case R.id.dont_argee_regsiter:
				dismiss();
				context.finish();
				break;
			case R.id.argee_regsiter:
				listener.argeeRegsiter();
				break;
		}
	}

	/**
	 * 同意注册监听
	 */
	public interface AgreeRegisterListener {
		void argeeRegsiter();
	}
}
