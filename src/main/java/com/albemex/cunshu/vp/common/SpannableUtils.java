/*
 * Builds colored SpannableStrings by joining two or three text pieces and coloring each piece's
 * character range with a fixed color from Pub. Every method returns an empty SpannableString when
 * the first piece is empty, whatever the other pieces hold. Piece ranges are laid end to end: the
 * first covers [0, len1), the second [len1, len1 + len2), and a third, where present, follows. One
 * variant also gives its pieces different absolute text sizes.
 */
package com.albemex.cunshu.vp.common;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.raltevia.common.base.Pub;

public class SpannableUtils {


    /**
     * 灰色1+红色1
     */
    public static SpannableString getG1_R1(String tag_1,String tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            // For example, tag_1 "Total:" (6 chars) and tag_2 "99" give "Total:99", with
            // Pub.FONT_COLOR_GRAY1 on 0–6 and Pub.FONT_COLOR_RED1 on 6–8.
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_GRAY1);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_RED1);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right at a span's end would take that
            // span's color; the SpannableString itself has fixed text.
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 红色1+黑色1
     */
    public static SpannableString getR1_B1(String tag_1, SpannableStringBuilder tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            // %s turns the SpannableStringBuilder into plain text, so any spans tag_2 already
            // carries are dropped and only this method's colors remain. The second range uses
            // tag_2's length, which matches its text.
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            // The first piece is colored Pub.FONT_COLOR_RED1 and the second Pub.FONT_COLOR_BLACK,
            // whatever the local names suggest.
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_RED1);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }




    /**
     * 黄色1+黑色1
     */
    public static SpannableString getY1_B1(String tag_1, SpannableStringBuilder tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            // Same layout as getR1_B1, with Pub.FONT_COLOR_YELLOW on the first piece; tag_2's own
            // spans are likewise lost.
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_YELLOW);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 黑色1+蓝色1
     */
    public static SpannableString getBlack1_Blue1(String tag_1, String tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            // Same black-then-FONT_COLOR_BLUE1 coloring that getBlack1_Blue1_Abs applies, without
            // its size spans.
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLUE1);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getBlack1_Blue3_Black1(String tag_1, String tag_2,String tag_3) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            // Three pieces: for example "Read ", "terms" and " now" (5, 5 and 4 chars) give black
            // on 0–5, Pub.FONT_COLOR_BLUE3 on 5–10 and black on 10–14. Only tag_1 is checked for
            // emptiness.
            String wanggou = String.format("%s%s%s",tag_1,tag_2,tag_3);
            spannableString = new SpannableString(wanggou);
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLUE3);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The third span needs a new ForegroundColorSpan because setting the same span object
            // again would move it rather than add a second range.
            spannableString.setSpan(new ForegroundColorSpan(Pub.FONT_COLOR_BLACK), tag_1.length() + tag_2.length(), tag_1.length() + tag_2.length() + tag_3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 黑色1+红色1
     */
    public static SpannableString getBlack1_Red1(String tag_1, String tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_RED1);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 黑色1+蓝色1
     */
    public static SpannableString getBlack1_Blue1_Abs(String tag_1, String tag_2) {
        SpannableString spannableString = null;
        if (Pub.isStringEmpty(tag_1)) {
            spannableString = new SpannableString("");
        } else {
            String wanggou = String.format("%s%s",tag_1,tag_2);
            spannableString = new SpannableString(wanggou);
            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLACK);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Pub.FONT_COLOR_BLUE1);
            spannableString.setSpan(blackForegroundColorSpan, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, tag_1.length(), tag_1.length() + tag_2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The boolean true makes the sizes dip, so they scale with screen density: 16dp for
            // tag_1 and 14dp for tag_2.
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(16,true);//字体大小为绝对大小
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(14,true);//字体大小为绝对大小
            spannableString.setSpan(absoluteSizeSpan1, 0, tag_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Counting back from the total length gives the same start as tag_1.length(). With
            // "Total" (5 chars) and "12" (2 chars) the length is 7, so the 14dp span covers 5–7
            // and the 16dp span covers 0–5.
            spannableString.setSpan(absoluteSizeSpan2, spannableString.length()- tag_2.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
