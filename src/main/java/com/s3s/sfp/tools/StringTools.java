package com.s3s.sfp.tools;

import com.s3s.sfp.SfpConst;

/**
 * 문자열 도구
 */
public class StringTools {

    /**
     * hex word ("4142") 의 2자리마다 ASCII 한 글자 ("AB"). NUL 은 공백.
     */
    public static String asciiToString(String hexWord) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < hexWord.length(); i += 2) {
            char c = (char) Integer.parseInt(hexWord.substring(i, i + 2), SfpConst.HEX_RADIX);
            sb.append(c == 0 ? ' ' : c);
        }
        return sb.toString();
    }

    /**
     * asciiToString 의 byte 쌍 순서를 바꾼 것 ("4142" -> "BA")
     */
    public static String asciiToStringReverse(String hexWord) {
        StringBuilder sb = new StringBuilder();
        String s = asciiToString(hexWord);
        for (int i = 0; i < s.length(); i += 2) {
            sb.append(i + 1 < s.length() ? s.charAt(i + 1) : "").append(s.charAt(i));
        }
        return sb.toString();
    }
}
