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
     * point and the edit lies after it.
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
            String[] ss = dest.toString().split("\\.", -1);
            if(ss.length>1 && dstart>ss[0].length()){
                // Number of inserted characters beyond the limit. For dest "3.1" and "234" pasted
                // at the end, excess = 3-0+1-2 = 2, so two characters are cut from the end of source;
                // replacing a selected decimal digit with one digit gives excess = 1-1+2-2 = 0.
                int excess=(end-start)-(dend-dstart)+ss[1].length()-DECIMAL_DIGITS;
                if(excess>0){
                    return source.subSequence(start, end - excess);
                }
            }
            return null;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
