/*
 * Turns emoticon labels of the form [digits:name] inside text into inline images. A static map
 * from label to drawable resource id is filled at class load from two parallel arrays.
 * pushExpressInfo can extend that map, and getImageNameByIDs reads it back by id. Each
 * changeStringToSpan overload passes the text through getUTF8String and scans it with one regex.
 * It then looks every label up in the map and puts an image span over its characters, skipping
 * unknown labels. The overloads differ only in image size: the drawable's own size, a
 * caller-supplied Rect, or a square from an sp size drawn by MyIm.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.albemex.cunshu.R;
import com.raltevia.core.tools.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressUtils {
    public static final int EXPRESS_ID_NOT_FOUND = -1;
    /**
     * Each find() lazily skips text, then captures in group 1 the first bracketed label that
     * starts with digits and a colon. DOTALL lets both parts cross line breaks.
     */
    private final static String Canonicalform = ".*?(\\[[0-9]+:.*?\\])";
    /**
     * Resource ids paired by index with ExpressionImgNames; the static block reads both up to this
     * array's length, so the two must keep the same length and order.
     */
    private final static int[] expressionImgs = new int[]{
            R.drawable.emotion_01_f000, R.drawable.emotion_01_f001,
            R.drawable.emotion_01_f002, R.drawable.emotion_01_f003,
            R.drawable.emotion_01_f004, R.drawable.emotion_01_f005,
            R.drawable.emotion_01_f006, R.drawable.emotion_01_f007,
            R.drawable.emotion_01_f008, R.drawable.emotion_01_f009,
            R.drawable.emotion_01_f010, R.drawable.emotion_01_f011,
            R.drawable.emotion_01_f012, R.drawable.emotion_01_f013,
            R.drawable.emotion_01_f014, R.drawable.emotion_01_f015,
            R.drawable.emotion_01_f016, R.drawable.emotion_01_f017,
            R.drawable.emotion_01_f018, R.drawable.emotion_01_f019,
            R.drawable.emotion_01_f020, R.drawable.emotion_01_f021,
            R.drawable.emotion_01_f022, R.drawable.emotion_01_f023,
            R.drawable.emotion_01_f024, R.drawable.emotion_01_f025,
            R.drawable.emotion_01_f026, R.drawable.emotion_01_f027,
            R.drawable.emotion_01_f028, R.drawable.emotion_01_f029,
            R.drawable.emotion_01_f030, R.drawable.emotion_01_f031,
            R.drawable.emotion_01_f032, R.drawable.emotion_01_f033,
            R.drawable.emotion_01_f034, R.drawable.emotion_01_f035,
            R.drawable.emotion_01_f036, R.drawable.emotion_01_f037,
            R.drawable.emotion_01_f038, R.drawable.emotion_01_f039,
            R.drawable.emotion_01_f040, R.drawable.emotion_01_f041,
            R.drawable.emotion_01_f042, R.drawable.emotion_01_f043,
            R.drawable.emotion_01_f044, R.drawable.emotion_01_f045,
            R.drawable.emotion_01_f046, R.drawable.emotion_01_f047,
            R.drawable.emotion_01_f048, R.drawable.emotion_01_f049,
            R.drawable.emotion_01_f050, R.drawable.emotion_01_f051,
            R.drawable.emotion_01_f052, R.drawable.emotion_01_f053,
            R.drawable.emotion_01_f054, R.drawable.emotion_01_f055,
            R.drawable.emotion_01_f056, R.drawable.emotion_01_f057,
            R.drawable.emotion_01_f058, R.drawable.emotion_01_f059,
            R.drawable.emotion_01_f060, R.drawable.emotion_01_f061,
            R.drawable.emotion_01_f062, R.drawable.emotion_01_f063,
            R.drawable.emotion_01_f064, R.drawable.emotion_01_f065,
            R.drawable.emotion_01_f066, R.drawable.emotion_01_f067,
            R.drawable.emotion_01_f068, R.drawable.emotion_01_f069,
            R.drawable.emotion_01_f070, R.drawable.emotion_01_f071
    };
    private final static String[] ExpressionImgNames = new String[]{
            "[01:呵呵]", "[01:嘻嘻]", "[01:哈哈]", "[01:可爱]",
            "[01:可怜]", "[01:挖鼻孔]", "[01:吃惊]", "[01:害羞]",
            "[01:挤眼]", "[01:闭嘴]", "[01:鄙视]", "[01:爱你]",
            "[01:流泪]", "[01:偷笑]", "[01:亲亲]", "[01:生病]",
            "[01:开心]", "[01:懒得理你]", "[01:左哼哼]", "[01:右哼哼]",
            "[01:嘘]", "[01:衰]", "[01:委屈]", "[01:吐]",
            "[01:打哈欠]", "[01:抱抱]", "[01:怒]", "[01:疑问]",
            "[01:馋嘴]", "[01:拜拜]", "[01:思考]", "[01:汗]",
            "[01:困]", "[01:睡觉]", "[01:钱]", "[01:失望]",
            "[01:酷]", "[01:花心]", "[01:哼]", "[01:鼓掌]",
            "[01:晕]", "[01:悲伤]", "[01:抓狂]", "[01:黑线]",
            "[01:阴脸]", "[01:怒骂]", "[01:心]", "[01:伤心]",
            "[01:猪头]", "[01:好的]", "[01:耶]", "[01:很赞]",
            "[01:不要]", "[01:赞]", "[01:来]", "[01:弱]",
            "[01:蜡烛]", "[01:蛋糕]", "[01:钟]", "[01:话筒]",
            "[01:草泥马]", "[01:神马]", "[01:浮云]", "[01:给力]",
            "[01:围观]", "[01:威武]", "[01:熊猫]", "[01:兔子]",
            "[01:奥特曼]", "[01:囧]", "[01:互粉]", "[01:礼物]",

    };
    /**
     * Public, static and mutable, so entries added here or through pushExpressInfo affect every
     * later lookup in the process.
     */
    public static Map<String, Integer> sExpressUtilsMap = new HashMap<>();

    static {

        for (int i = 0; i < expressionImgs.length; i++) {
            int resIds = expressionImgs[i];
            String str = ExpressionImgNames[i];
            sExpressUtilsMap.put(str, resIds);
        }
    }

    /**
     * Re-decodes the string's bytes as UTF-8. A null argument throws inside the try and is caught
     * by the Throwable branch, so null is returned; the encoding-exception branch logs and returns
     * the input unchanged.
     */
    public static String getUTF8String(String str) {
        try {
            return new String(str.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return null;
        }
        return str;
    }

    /**
     * Unknown labels give EXPRESS_ID_NOT_FOUND, which every span builder skips, leaving that text
     * as plain characters.
     */
    private static int changeImgNamesToImgID(String ImgName) {
        if (sExpressUtilsMap.containsKey(ImgName)) {
            return sExpressUtilsMap.get(ImgName);
        }
        return EXPRESS_ID_NOT_FOUND;
    }


    /**
     * Adds or replaces mappings pairwise by index; put overwrites an existing label's id. Returns
     * false with no change when either array is null or their lengths differ. Labels go through
     * getUTF8String, the same conversion applied to scanned text.
     */
    public static boolean pushExpressInfo(String[] ImgNames, int[] IDs) {
        if (ImgNames == null || IDs == null || ImgNames.length != IDs.length) {
            return false;
        }
        for (int i = 0; i < ImgNames.length; i++) {
            String str = getUTF8String(ImgNames[i]);
            sExpressUtilsMap.put(str, IDs[i]);
        }
        return true;
    }

    /**
     * The ordinal is passed to ImageSpan as its alignment, so BOTTOM (0) and BASELINE (1) match
     * ImageSpan.ALIGN_BOTTOM and ALIGN_BASELINE; reordering changes alignment.
     */
    public enum ImgSpan_Vertical_Type {
        IMAGE_VERTICAL_TYPE_BOTTOM,
        IMAGE_VERTICAL_TYPE_BASELINE,
    }

    public static SpannableString changeStringToSpan(Context contexttemp, String ss) {
        return changeStringToSpan(contexttemp, ss, ImgSpan_Vertical_Type.IMAGE_VERTICAL_TYPE_BOTTOM);
    }

    public static SpannableString changeStringToSpan(Context contexttemp, String originUtf8String, ImgSpan_Vertical_Type TYpe) {
        originUtf8String = getUTF8String(originUtf8String);
        SpannableString ss1 = new SpannableString(originUtf8String);
        Matcher matcher;
        matcher = Pattern.compile(Canonicalform, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(originUtf8String);
        while (matcher.find()) {
            String lableName = matcher.group(1);
            int resId = changeImgNamesToImgID(lableName);
            if (resId == EXPRESS_ID_NOT_FOUND) {
                continue;
            }
            // The start is match end minus label length, the start of group 1. Example: in
            // "ab[01:呵呵]c" the label is 7 chars and the match ends at 9, so indexes 2 to 9 are
            // covered.
            ss1.setSpan(new ImageSpan(contexttemp, resId, TYpe.ordinal()),
                    matcher.end() - lableName.length(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;

    }


    public static SpannableString changeStringToSpan(Context contexttemp, String originUtf8String, ImgSpan_Vertical_Type TYpe, Rect bounds) {
        // A null bounds falls back to the intrinsic-size overload; otherwise each drawable gets
        // these bounds, which set its drawn size and the space it takes in the line.
        if (bounds == null)
            return changeStringToSpan(contexttemp, originUtf8String, TYpe);
        originUtf8String = getUTF8String(originUtf8String);
        SpannableString ss1 = new SpannableString(originUtf8String);
        Matcher matcher;
        matcher = Pattern.compile(Canonicalform, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(originUtf8String);
        while (matcher.find()) {
            String lableName = matcher.group(1);
            int resId = changeImgNamesToImgID(lableName);
            if (resId == EXPRESS_ID_NOT_FOUND) {
                continue;
            }
            Drawable drawable = contexttemp.getResources().getDrawable(resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(bounds);
            ss1.setSpan(new ImageSpan(drawable, TYpe.ordinal()),
                    matcher.end() - lableName.length(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }


    /**
     * Vertical placement comes only from the centring in draw, not from the align value given to
     * the constructor.
     */
    static class MyIm extends ImageSpan {

        public MyIm(Drawable arg2, int align) {
            super(arg2, align);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Makes the line extent equal the drawable height, centred a quarter font height above
            // the baseline. Example: drawable 60 tall, font height 40: centerY 30, tttt 20, so
            // ascent and top are -40, descent and bottom 20. Width is the bounds' right edge, the
            // width when bounds start at 0.
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;


                int centerY = (drHeight)/2;
                int tttt = centerY - fontHeight/4;

                fm.ascent = -(centerY + fontHeight/4);
                fm.top = -(centerY + fontHeight/4);

                fm.bottom = tttt;
                fm.descent = tttt;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            int transY = 0;
            // Centres the drawable in the line box: top 0, bottom 80, bounds bottom 60 give (80 -
            // 60) / 2 + 0 = 10. save and restore confine the translation.
            transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * One square Rect from the origin, sized by DensityUtil from sp, serves every image, wrapped
     * in MyIm so images are centred in the line.
     */
    public static SpannableString changeStringToSpan(Context contexttemp, String originUtf8String, ImgSpan_Vertical_Type TYpe, float sp) {
        int size = DensityUtil.sp2px(contexttemp, sp);
        Rect rect = new Rect(0, 0, size, size);
        originUtf8String = getUTF8String(originUtf8String);
        SpannableString ss1 = new SpannableString(originUtf8String);

        Matcher matcher;
        matcher = Pattern.compile(Canonicalform, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(originUtf8String);
        while (matcher.find()) {
            String lableName = matcher.group(1);
            int resId = changeImgNamesToImgID(lableName);
            if (resId == EXPRESS_ID_NOT_FOUND) {
                continue;
            }
            Drawable drawable = contexttemp.getResources().getDrawable(resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(rect);
            ss1.setSpan(new MyIm(drawable, TYpe.ordinal()),
                    matcher.end() - lableName.length(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }


    /**
     * Linear scan of the map. If several labels share an id, the one returned depends on HashMap
     * iteration order; null when none matches.
     */
    public static String getImageNameByIDs(int ID) {
        Set<Map.Entry<String, Integer>> set = sExpressUtilsMap.entrySet();
        Iterator<Map.Entry<String, Integer>> iterator = set.iterator();
        String temp = null;
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            temp = entry.getKey();
            if (entry.getValue() == ID) {
                return temp;
            }
        }
        return null;

    }
}
