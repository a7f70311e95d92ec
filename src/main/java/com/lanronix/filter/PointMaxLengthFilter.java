/*
 * Caps the total length of a field once it holds a point with text after it, trimming inserted
 * text so the result has at most max characters; a field with no point, or ending in a point, is
 * left uncapped.
 */
package com.lanronix.filter;

import android.text.InputFilter;
import android.text.Spanned;

/***
 * 已输入小数点且小数点后有内容时，限定输入的总长度，超出指定长度的部分舍去。
 */
public class PointMaxLengthFilter implements InputFilter {

    private static final int DECIMAL_DIGITS =1;  //保留的小数的位数


    int max;
    public PointMaxLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // 删除等特殊字符，直接返回
        try{
            if ("".equals(source.toString())) {
                return null;
            }
            // Split drops trailing empty parts, so "12." yields one part and gets no cap.
            String[] ss = dest.toString().split("\\.");
            if(ss.length>1){
                // With DECIMAL_DIGITS at 1, a1 equals the length of the text after the first
                // point, so the cap starts once one character follows it.
                int a1=1+ss[1].length()-DECIMAL_DIGITS;
                if(a1>0){
                    int keep = max-(dest.length()-(dend-dstart)); //还能输入的字符数，替换掉的部分不计入原长度
                    if (keep <= 0) {
                        return "";
                    } else if (keep >= end - start) {
                        return null; // keep original
                    } else {
                        // For example, max 5, dest "12.3", typing "45" at the end gives keep 1, so
                        // only "4" is kept.
                        keep += start;
                        if (Character.isHighSurrogate(source.charAt(keep - 1))) {  //不拆开代理对
                            --keep;
                            if (keep == start) {
                                return "";
                            }
                        }
                        return source.subSequence(start, keep);
                    }
                }
            }
            return null;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
