/*
 * Bottom-anchored, full-width dialog that shows a shipment's carrier and tracking number and
 * copies the number to the clipboard. onCreate inflates the layout, finds the views and sizes the
 * window. setData then stores the two strings and writes them with label prefixes, so it must be
 * called after the dialog is created. onClick closes the dialog or copies the stored number.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanronix.R;
import com.lanronix.util.ToastUtils;

//用户的物流信息详情弹框
public class WuliuInfomationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    TextView copy_wuliu_number;
    TextView wuliu_company;
    ImageView wuliu_info_close;
    TextView wuliu_number;
    DialogInterface.OnKeyListener listener;
    /**
     * Raw values kept from setData; the copy button uses kuaidiNumber directly, without the label
     * prefix shown on screen.
     */
    String kuaidiName, kuaidiNumber;


    public WuliuInfomationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public WuliuInfomationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setData(String kuaidiName, String kuaidiNumber) {
        this.kuaidiName = kuaidiName;
        this.kuaidiNumber = kuaidiNumber;
        // A null value skips its label, leaving the layout's text or an earlier call's text in
        // place, yet the stored field still becomes null, which turns copying off.
        if (kuaidiName != null) {
            wuliu_company.setText("物流公司：" + kuaidiName);
        }
        if (kuaidiNumber != null) {
            wuliu_number.setText("物流单号：" + kuaidiNumber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wuliu_infomation, null);
        setContentView(contentView);
        copy_wuliu_number = contentView.findViewById(R.id.copy_wuliu_number);
        wuliu_company = contentView.findViewById(R.id.wuliu_company);
        wuliu_number = contentView.findViewById(R.id.wuliu_number);
        wuliu_info_close = contentView.findViewById(R.id.wuliu_info_close);

        // Gravity BOTTOM plus a width equal to the display width makes the dialog span the screen
        // along its lower edge, with window animations from the mystyle style.
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        mParams.width = d.getWidth();
        getWindow().setAttributes(mParams);
        getWindow().setWindowAnimations(R.style.mystyle);

        wuliu_info_close.setOnClickListener(this);
        copy_wuliu_number.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wuliu_info_close:
                dismiss();
                break;
            case R.id.copy_wuliu_number:
                // Nothing is copied and no toast appears until setData has stored a non-null
                // number.
                if (kuaidiNumber != null) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", kuaidiNumber);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("已复制到剪切板");
                }
                break;
        }
    }
}
