package com.lanronix.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *
 * 限制小数点后的位数
 */
public class PointLengthFilter implements InputFilter {

    /**
     * Digits allowed after the point. The check below runs only once dest already contains a
     * point.
     */
    private static final int DECIMAL_DIGITS =2;  //小数的位数


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // 删除等特殊字符，直接返回
        try{
            // A deletion returns null, which keeps the edit as it is.
            if ("".equals(source.toString())) {
                return null;
            }
            String[] ss = dest.toString().split("\\.");
            if(ss.length>1){
                // Number of typed characters beyond the limit. For dest "3.14", a1 = 1+2-2 = 1, so
                // one character is cut from the end of source. This counts the digits already
                // after the point, not where the cursor sits.
                int a1=1+ss[1].length()-DECIMAL_DIGITS;
                if(a1>0){
                    return source.subSequence(start, end - a1);
                }
            }
            return null;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
