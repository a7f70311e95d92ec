package com.lanronix.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter for a cash amount: digits and one decimal point, at most one digit after the point,
 * and at most 4 characters in total. Returning "" rejects the typed text, and returning the
 * replaced part of dest leaves the field unchanged.
 */
public class CashierInputFilter implements InputFilter {
    /**
     * 这里改成自己想要的最大值       //2147483647
     */
    private static final int MAX_VALUE = Integer.MAX_VALUE;//最大的输入值

    private static final String POINTER = ".";//小数点
    private static final int POINTER_LENGTH = 1;
    private static final String ZERO = "0";

    //Android中android:inputType="numberDecimal" 属性时 无法限定之可小数点后 两位
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    //输入的字符串   绑定view的资源文件   字符串绑定的起始值   字符串绑定的终点位置 当前字符串  当前起始值  当前终点结束位置
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source means a deletion, and "" lets it through.
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (source.toString().contains(POINTER)) {  //只能输入一个小数点
                    return "";
                }
                //小数点后保留一位
                int index = destText.indexOf(POINTER);
                // Digits after the point once the edit is made. For dest "1.5", typing at the end
                // or right after the point gives v 2, so a second decimal digit is refused; an edit
                // before the point leaves the decimals as they are.
                int v = destText.length() - index - 1 - (dend - dstart) + sourceText.length();
                if (dstart > index && v > POINTER_LENGTH) {
                    // Refuse the edit by handing back the text it would have replaced.
                    return dest.subSequence(dstart, dend);
                }
            }
        }else{//第一次输入
            if (!matcher.matches()) {
                return "";
            } else {
                //首位不能输入小数点
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }else if(!POINTER.equals(source.toString()) && ZERO.equals(destText)){//首位输入"0"后面只能输入小数点
                    return "";
                }else if(sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)){//只能输入一个小数点
                    return "";
                }
            }
        }
        //限制总长度
        double sumText = Double.parseDouble(destText + sourceText);
        // The length limit counts dest without the replaced part, plus the typed text. For
        // example, "12.3" plus "4" gives 5 characters and is refused.
        if ((destText + sourceText).length() - (dend - dstart) > 4) {
            return dest.subSequence(dstart, dend);
        }
        // The accepted result is the typed text in place of the replaced range of dest.
        return sourceText;
    }
}
