/*
 * Shows a bottom-anchored dialog as wide as the screen, listing three refund reasons. Tapping a
 * reason marks its icon as selected, passes a fixed reason string to the OnSelectReason callback
 * and closes the dialog. onCreate looks up the views and sets this class as their click listener,
 * so it must run before any click can arrive. The close icon dismisses the dialog without calling
 * back.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanronix.R;

public class RefundReasonDialog extends Dialog implements View.OnClickListener{

	DialogInterface.OnKeyListener listener;
	private Context context;
	LinearLayout goods_quality,goods_desc,no_goods;
	ImageView goods_quality_icon,goods_desc_icon,no_goods_icon,refund_reason_close;
	/**
	 * Set only by the callback constructor. The reason cases call it without a null check, so it
	 * must be non-null whenever those rows can be tapped.
	 */
	OnSelectReason selectReason;

	public RefundReasonDialog(@NonNull Context context, OnSelectReason selectReason) {
		super(context);
		this.context = context;
		this.selectReason = selectReason;
	}

	/**
	 * This themed form leaves selectReason unset.
	 */
	public RefundReasonDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_refund_reason, null);
		setContentView(view);
		goods_quality = view.findViewById(R.id.goods_quality);
		goods_desc = view.findViewById(R.id.goods_desc);
		no_goods = view.findViewById(R.id.no_goods);
		goods_quality_icon = view.findViewById(R.id.goods_quality_icon);
		goods_desc_icon = view.findViewById(R.id.goods_desc_icon);
		no_goods_icon = view.findViewById(R.id.no_goods_icon);
		refund_reason_close = view.findViewById(R.id.refund_reason_close);
		getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		getWindow().setAttributes(p); // 设置生效
		getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
		// The close icon and all three rows send clicks to this class's onClick, which tells them
		// apart by view id.
		refund_reason_close.setOnClickListener(this);
		goods_quality.setOnClickListener(this);
		goods_desc.setOnClickListener(this);
		no_goods.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each reason case redraws all three icons, one as select and two as default, so only one
		// looks chosen. It then calls back and dismisses. Any other id matches no case and does
		// nothing.
		switch (id) {
			case R.id.refund_reason_close:
				dismiss();
				break;
			case R.id.goods_quality:
				// The bitmaps are decoded again from resources on every tap; they are not cached.
				goods_quality_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_select));
				goods_desc_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				no_goods_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				// The callback gets the literal reason text, not an index, so receivers must
				// display or compare the string exactly as given.
				selectReason.selectReason("商品质量问题");
				dismiss();
				break;
			case R.id.goods_desc:
				goods_quality_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				goods_desc_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_select));
				no_goods_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				selectReason.selectReason("实物与描述不符");
				dismiss();
				break;
			case R.id.no_goods:
				goods_quality_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				goods_desc_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_default));
				no_goods_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.shoppingcart_button_select));
				selectReason.selectReason("商品无货/错发/漏发");
				dismiss();
				break;
		}
	}

	/**
	 * Hands the chosen reason text back to whoever opened the dialog.
	 */
	public interface OnSelectReason {

		void selectReason(String reason);
	}
}
