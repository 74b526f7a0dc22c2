/*
 * Gathers the app's shared constants and static helpers. The constants cover event-type and
 * permission codes and fixed font colours. The helpers cover text and number checks, lenient
 * parsing that returns a default instead of throwing, BigDecimal arithmetic on doubles, price
 * formatting and a few Android view and intent calls. Prices arrive as integer strings of
 * hundredths: getPriceStr goes through getPriceString and GetInt, while getPriceFormat and cutZoom
 * read through GetDouble and zoomZero. The only mutable shared state is PRE_PAGE and the two
 * timestamps behind the click and login checks.
 */
package com.raltevia.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.raltevia.core.tools.AppStorage;
import com.raltevia.core.tools.DensityUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Pub {
    public static final String KEY_IMG = "img";
    public static final String KEY_P = "p";
    public static final String KEY_VIDEO = "video";// 视频

    public static final String VILLAGE = "village";// 村务公开
    public static final String PART = "part";// 党务公开
    public static final String OTHER = "other";// 其他

    public static final int _402 = 402;

    public static final int FAILURE0_DATA_CODE = 300;
    public static final int FAILURE1_DATA_CODE = 301;
    public static final int FAILURE2_DATA_CODE = 302;
    public static final int FAILURE3_DATA_CODE = 303;

    public static String image1 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541840107691&di=dde4434b839af84517ddfa2e2603e6c5&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2F2fdda3cc7cd98d10261a710a2a3fb80e7bec903a.jpg";// 图片
    public static String image2 = "http://imgsrc.baidu.com/imgad/pic/item/ae51f3deb48f8c5449425b1531292df5e0fe7f73.jpg";
    public static String mp3 = "http://res.media.example/audio/2018-04-27_17:23:47:210.mp3";// mp3
    public static String mp31 = "http://res.media.example/img/2018111595ztbqz2d842rbind1ugu7psopkumobs.mp3";// mp3
    public static String _403 = "403";

    /**
     * Set once from AppStorage.getTmpPath() when Pub is first loaded, because the field is static
     * final.
     */
    public static final String cacheDir = AppStorage.getTmpPath();

    /**
     * getTypeString parses an id string with GetInt and maps each of these eleven values to its
     * display label.
     */
    public static final int EVENT_TYPE_ID_FOR_HELP = 1; //求助
    public static final int EVENT_TYPE_ID_COMPLAINTS = 2; //投诉
    public static final int EVENT_TYPE_ID_ADVICE = 3; //建议
    public static final int EVENT_TYPE_ID_ABNORMAL_REFLECT = 4; //异常反映
    public static final int EVENT_TYPE_ID_VILLAGE_ANNOUNCEMENT = 5; //村务公告
    public static final int EVENT_TYPE_ID_VILLAGE_NEWS = 6; //村务新闻
    public static final int EVENT_TYPE_ID_FINANCIAL_STATEMENT = 7; //财务公告
    public static final int EVENT_TYPE_ID_PARTY_NOTICE = 8; //党务公告
    public static final int EVENT_TYPE_ID_LEARNING_COLUMN = 9; //学习专栏
    public static final int EVENT_TYPE_ID_VILLAGE_ACTIVITY = 10; //村活动
    public static final int EVENT_TYPE_ID_PARTY_ACTIVITY = 11; //党活动

    public static final int PERMISSIONS_FAMILY = 10;
    public static final int PERMISSIONS_FOR_HELP = 11;//求助
    public static final int PERMISSIONS_COMPLAINTS = 12;//投诉
    public static final int PERMISSIONS_ADVICE = 13;//建议
    public static final int PERMISSIONS_ABNORMAL_REFLECT = 14;//异常反映;
    public static final int PERMISSIONS_VILLAGE_AFFAIRS = 15;//村务公开
    public static final int PERMISSIONS_PARTY_AFFAIRS = 16;//党务公开
    public static final int PERMISSIONS_FINANCIAL_AFFAIRS = 17;//财务公开
    public static final int PERMISSIONS_VILLAGE_INFOR = 18;//村务信息
    public static final int PERMISSIONS_ROLE = 19;
    public static final int PERMISSIONS_LOOK_LOG = 20;//查看运营记录
    public static final int PERMISSIONS_CUNQUAN_MANAGE = 26;//村群管理权限
    public static final int PERMISSIONS_LIVING_QUN_MANAGE = 27;//生活服务群群管理权限
    public static final int PERMISSIONS_MANAGE_COMMENT = 28;//管理评论
    public static final int PERMISSIONS_POINTS_MANAGER = 29;//积分管理

    /**
     * Page size for paged loading; a non-final byte, so it can be reassigned at run time but
     * cannot exceed 127.
     */
    public static byte PRE_PAGE = 10;//分页一次加载的条数

    public static String getTypeString(String id) {
        // Null or non-numeric ids parse to 0, which matches no case and falls through to the empty
        // string, as does any unknown id.
        switch (GetInt(id)) {
            case EVENT_TYPE_ID_COMPLAINTS:
                return "投诉";
            case EVENT_TYPE_ID_FOR_HELP:
                return "求助";
            case EVENT_TYPE_ID_ADVICE:
                return "建议";
            case EVENT_TYPE_ID_ABNORMAL_REFLECT:
                return "异常反映";
            case EVENT_TYPE_ID_VILLAGE_ANNOUNCEMENT:
                return "村务公告";
            case EVENT_TYPE_ID_VILLAGE_NEWS:
                return "村务新闻";
            case EVENT_TYPE_ID_FINANCIAL_STATEMENT:
                return "财务公告";
            case EVENT_TYPE_ID_PARTY_NOTICE:
                return "党务公告";
            case EVENT_TYPE_ID_LEARNING_COLUMN:
                return "学习专栏";
            case EVENT_TYPE_ID_VILLAGE_ACTIVITY:
                return "村活动";
            case EVENT_TYPE_ID_PARTY_ACTIVITY:
                return "党活动";

        }
        return "";
    }

    public static String getPriceStr(String price) {
        if (isStringEmpty(price)) {
            return "";
        }
        // price is a whole number of hundredths: "12345" gives "¥ 123.45", and a decimal string
        // such as "1.5" parses to 0 and gives "¥ 0.00".
        return "¥ " + getPriceString(price);
    }

    /**
     * 最大秒数
     */
    public static final int MAX_SECOND = 120;

    public static final int USER_RESULT_CODE = 0;

    // 字体颜色 start 固定颜色
    public static final int FONT_COLOR_BLACK = Color.argb(255, 51, 51, 51);
    public static final int FONT_COLOR_BLACK2 = Color.argb(255, 102, 102, 102);
    public static final int FONT_COLOR_MAIN = Color.argb(255, 44, 127, 250);
    public static final int FONT_COLOR_WHITE = Color.argb(255, 255, 255, 255);
    public static final int FONT_COLOR_YELLOW = Color.argb(255, 255, 119, 58);
    public static final int FONT_COLOR_GRAY3 = Color.argb(255, 204, 204, 204);
    public static final int FONT_COLOR_RED = Color.argb(255, 244, 53, 48);
    public static final int FONT_COLOR_RED1 = Color.argb(255, 255, 125, 125);
    public static final int FONT_COLOR_GRAY1 = Color.argb(255, 153, 153, 153);
    public static final int FONT_COLOR_BLUE1 = Color.argb(255, 44, 127, 250);
    public static final int FONT_COLOR_BLUE3 = Color.argb(255, 87, 107, 149);


    // 点击按钮的上一次点击时间
    private static long lastClickTime;
    /**
     * 用来记录登陆的时间的
     */
    private static long loginTime;

    /**
     * 返回在屏幕上点击的状态
     */
    public static boolean isFastDoubleClick() {
        // The 1500 ms and 5000 ms variants share one lastClickTime, so a call to either moves the
        // window for both.
        return isFastDoubleClick(1500);
    }

    public static boolean isLongDoubleClick() {
        return isFastDoubleClick(5000);
    }


    /**
     * Returns true while fewer than time ms have passed since the last accepted call, and only an
     * accepted call (one returning false) moves lastClickTime. With 1500, taps at 0, 1000 and 1600
     * ms give false, true, false, because 1600 is measured from 0, not from 1000. A zero or
     * negative gap (same millisecond, or the clock set back) is accepted.
     */
    public static boolean isFastDoubleClick(long time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Same window rule as isFastDoubleClick, but kept in loginTime, so login checks and click
     * checks never affect each other.
     */
    public static boolean isFastLogin(long time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - loginTime;
        if (0 < timeD && timeD < time) {
            return true;
        }
        loginTime = currentTime;
        return false;
    }

    public static boolean inArray(int[] ary, int value) {
        // A null or empty array gives false.
        if (ary != null && ary.length > 0) {
            for (int i = 0; i < ary.length; i++)
                if (ary[i] == value)
                    return true;
            return false;
        } else {
            return false;
        }
    }

    /**
     * Matches when an element ends with value, not only on equality: "photo.jpg" is found by "jpg"
     * or ".jpg". A null or empty array gives false.
     */
    public static boolean inArray(String[] ary, String value) {
        if (ary != null && ary.length > 0) {
            for (int i = 0; i < ary.length; i++)
                if (ary[i].endsWith(value))
                    return true;
            return false;
        } else {
            return false;
        }
    }

    public static String getPriceFormat(double num) {
        return getPriceFormat(num, 2);
    }

    public static String getPriceFormat(String num, int index) {
        // Unparsable or null text becomes 0 through GetDouble.
        return getPriceFormat(GetDouble(num), index);
    }

    /**
     * 获取浮点数
     *
     * @param index 格式化的小数个数
     */
    public static String getPriceFormat(double num, int index) {
        // Builds "#." plus index zeros, e.g. "#.00" for 2, so the fraction always has exactly
        // index digits, rounded by DecimalFormat's default half-even mode.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#.");
        for (int i = 0; i < index; i++) {
            stringBuilder.append("0");
        }
        DecimalFormat df = new DecimalFormat(stringBuilder.toString());
        // The "#" integer part prints nothing for zero, so 0.5 formats as ".50"; this branch
        // prepends "0" to give "0.50", and the next one turns "-.50" for -0.5 into "-0.50".
        if (num < 1 && num >= 0) {
            String formatted = df.format(num);
            return formatted.startsWith(".") ? "0" + formatted : formatted;
        } else if (num < 0 && num > -1) {
            return df.format(num).replace("-.", "-0.");
        } else {
            return df.format(num);
        }
    }

    /**
     * 获取浮点数，去掉多余的0
     */
    public static String cutZoom(String num) {
        // Formats to two places, then strips trailing zeros: "3.1" → "3.10" → "3.1", "2" → "2.00"
        // → "2"; unparsable input becomes 0 and ends as "0".
        return zoomZero(getPriceFormat(num));
    }

    public static String cutZoom(String num, int index) {
        return zoomZero(getPriceFormat(num, index));
    }

    public static String getPriceFormat(String num) {
        // Unparsable or null text becomes 0 and formats as "0.00".
        return getPriceFormat(GetDouble(num, 0));
    }


    /**
     * 判断字符串是否为数字;
     */
    public static boolean isNumber(String s) {
        // Only ASCII digits 0 to 9 pass, so signs, decimal points and full-width digits fail; null
        // or empty gives false.
        boolean flg = false;
        if (s != null && s.length() > 0) {
            flg = true;
            for (int i = 0; i < s.length(); i++) {
                char cc = s.charAt(i);
                int ii = cc;
                if (ii >= 48 && ii <= 57) {
                    continue;
                } else {
                    flg = false;
                    break;
                }
            }
        }
        return flg;
    }

    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            // A null email makes matcher throw, which is caught and gives false.
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static boolean isNumberEffective(String Str) {
        // Accepts unsigned digits with an optional fraction that has digits on both sides: "12"
        // and "12.5" pass, "12.", ".5" and "-1" fail.
        Pattern pattern = Pattern.compile("^\\d+$|^\\d+\\.\\d+$");
        Matcher m = pattern.matcher(Str);
        return m.matches();
    }

    /**
     * 判断字符串是否为数字或者字母;
     */
    public static boolean IsNumOrLetter(String s) {
        boolean flg = false;
        if (s != null && s.length() > 0) {
            flg = true;
            for (int i = 0; i < s.length(); i++) {
                char cc = s.charAt(i);
                int ii = cc;
                // Only ASCII letters a to z, A to Z and digits 0 to 9 pass; null or empty gives
                // false.
                if ((ii >= 97 && ii <= 122) || (ii >= 65 && ii <= 90)
                        || (ii >= 48 && ii <= 57)) {
                    continue;
                } else {
                    flg = false;
                    break;
                }
            }
        }
        return flg;
    }

    /**
     * 正则表达式：验证正整数
     */
    public static boolean IsIntFormat(String pwd, boolean canneg) {
        // The pattern forbids leading zeros and signs, so "0", "007" and "-3" fail. With canneg
        // set the value must also parse as a positive int; parseInt returns -1 beyond the int
        // range, so "3000000000" then fails, though it passes with canneg false.
        Pattern pattern = Pattern.compile("[1-9]\\d*");
        Matcher m = pattern.matcher(pwd);
        boolean bpwd = m.matches();
        if (canneg) { // 必须是正数
            return (bpwd && parseInt(pwd) > 0);
        } else {
            return bpwd;
        }
    }

    /**
     * 正则表达式：验证正浮点
     */
    public static boolean IsFloatFormat(String pwd, boolean canneg) {
        // Integers are tried first through IsIntFormat; otherwise the decimal must start with a
        // non-zero digit ("12.5") or be a single zero before the point ("0.5"). With canneg set,
        // "0.0" fails because it parses to 0.
        if (IsIntFormat(pwd, canneg)) {
            return true;
        }

        Pattern pattern1 = Pattern.compile("[1-9]\\d*\\.\\d+"); // 完整小数
        Pattern pattern2 = Pattern.compile("[0]\\.\\d+"); // 0开头小数
        Matcher m1 = pattern1.matcher(pwd);
        Matcher m2 = pattern2.matcher(pwd);
        boolean bpwd = m1.matches() || m2.matches();
        if (canneg) { // 必须是正数
            return (bpwd && parseFloat(pwd) > 0);
        } else {
            return bpwd;
        }
    }

    public static boolean isStringEmpty(String str) {
        // Whitespace-only text counts as not empty.
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isStringExists(String str) {
        return isStringNotEmpty(str);
    }

    public static boolean isStringNotEmpty(String str) {
        return !isStringEmpty(str);
    }

    public static <T> boolean isListExists(List<T> list) {
        if (list != null && list.size() > 0){
            return true;
        }
        return false;
    }

    public static boolean isMapExists(Map map) {
        if (map != null && map.size() > 0){
            return true;
        }
        return false;
    }

    public static String ListStringToString(List<String> list){
        return listStringToString(list, "|");
    }

    public static String listStringToString(List<String> list, String divisionStr) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = false;
        //第一个前面不拼接分隔符
        for (String string : list) {
            // first stays false until one element is written, so the separator goes only between
            // elements: ["a","b","c"] with "|" gives "a|b|c". An empty list gives "", and a null
            // element is appended as "null".
            if (first) {
                result.append(divisionStr);
            } else {
                first = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 判断字符串是否为电话号码;
     */
    public static boolean isCellphone(String str) {
        boolean flg = false;
        if (str != null && str.length() > 0) {
            // Whole-string match of "1" plus ten digits; unlike isPhoneNum it does not restrict
            // the second and third digits.
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            Matcher matcher = pattern.matcher(str);
            flg = matcher.matches();
        }
        return flg;
    }

    public static boolean isPhoneNum(String mobiles) {
        // isNumber rejects null, empty and non-digit text before the length check, so the regex
        // only ever sees 11-digit strings and then accepts only the listed three-digit prefixes.
        if (isNumber(mobiles)) {
            if (mobiles.length() == 11) {//号码长度校验
                //运营商号段
                String regex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
                //正则表达式，对手机号码进行校验
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(mobiles);
                return matcher.matches();
            }
        }
        return false;
    }

    public static boolean isIdentityCode(String code){
        // The 18-character form may end in "x" or "X". code must not be null.
        if (code.matches("[0-9]{17}[xX]")||code.matches("[0-9]{15}")||code.matches("[0-9]{18}")){
            return true;
        }
        return false;
    }

    public static int parseInt(String str) {
        // Returns -1 on any failure (null, non-numeric, out of int range), so a genuine "-1"
        // cannot be told apart from bad input.
        int ret = -1;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    public static float parseFloat(String str) {
        // Returns 0 on any failure, the same as a parsed "0".
        float ret = 0;
        try {
            ret = Float.parseFloat(str);
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns def for null or unparsable text; Double.parseDouble trims surrounding whitespace, so
     * " 1.5 " parses.
     */
    public static double GetDouble(String str, double def) {
        try {
            return Double.parseDouble(str);
        } catch (Exception ex) {
            return def;
        }
    }

    /**
     * 对毫无意义的零进行过滤
     */
    public static String zoomZero(String value) {
        // Only strings with a "." after the first character are trimmed, so "100" keeps its zeros.
        // "12.500" becomes "12.5", and "12.00" becomes "12." and then "12"; a leading point as in
        // ".50" is left alone.
        if (value.indexOf(".") > 0) {
            // 去掉多余的0
            value = value.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            value = value.replaceAll("[.]$", "");
        }

        return value;
    }

    public static double GetDouble(String str) {
        return GetDouble(str, 0);
    }


    /**
     * 提供（相对）精确的加法运算。
     *
     * @param d1 被加数
     * @param d2 加数
     * @return 两个参数的和
     */
    public static double add(double d1, double d2) {
        // Double.toString gives the shortest decimal form of each double, so add(0.1, 0.2) returns
        // 0.3 where plain double addition gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();

    }


    public static double add(String d1, String d2) {
        // Both strings must be valid BigDecimal text; empty or non-numeric text throws
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.add(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的减法运算。
     */
    public static double sub(String d1, String d2) {
        // Same parsing rule as add(String, String): invalid text throws instead of defaulting.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param d1 被减数
     * @param d2 减数
     * @return 两个参数的差
     */
    public static double sub(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param d1 被乘数
     * @param d2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double d1, int d2) {
        // new BigDecimal(d1) takes the exact binary value of d1 rather than the shortest decimal
        // form that add and sub use; the product is then rounded back to a double.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param d1 被乘数
     * @param d2 乘数
     * @return 两个参数的积
     */
    @Deprecated
    public static double multiply(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 将字符串表示的数字乘以100（最多保留两位小数），返回字符串。
     */
    public static String multiply100(String d1) {
        // Shifts the point two places by string work, truncating rather than rounding: "12" →
        // "1200", "12.3" → "1230", "12.345" → "1234". Null or empty gives "0".
        String temp = "0";
        if (isStringEmpty(d1)) {
            return temp;
        }
        if (!d1.contains(".")) {
            temp = d1 + "00";
            return temp;
        }
        // split drops trailing empty pieces, so "12." yields one piece and "1200", and "." yields
        // none and "0". ".5" gives "50", while an integer zero stays in front, as in "0.05" →
        // "005".
        String[] divide = d1.split("\\.");
        if (divide == null || divide.length == 0) {
            temp = "0";
            return temp;
        } else {
            if (divide.length == 1) {
                temp = divide[0] + "00";
                return temp;
            } else if (divide.length >= 2) {
                String integer = divide[0];
                String part = divide[1];
                if (divide[1].length() == 1) {
                    part = part + "0";
                    return divide[0] + part;
                } else if (divide[1].length() >= 2) {
                    return divide[0] + part.substring(0, 2);
                }
            }
        }
        // Reached when the second piece is empty, as with "1..2", which returns "0".
        return temp;
    }

    /**
     * 提供（相对）精确的除法运算。
     */
    public static double divide(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // A quotient that does not terminate (1 / 3) is rounded to 34 digits; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param d1 被除数
     * @param d2 除数
     * @return 两个参数的商
     */
    public static double divide(double d1, int d2) {
        // d1 enters as its exact binary value; a zero d2 throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况
     * 时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param d1 被除数
     * @param d2 除数
     * @param scale 由此参数精确到小数面多少位
     * @return 两个参数的商
     */
    public static double div(double d1, double d2, int scale) {
        // 如果精确范围小于0，抛出异常信息
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Rounds half up at scale places: div(2, 3, 2) is 0.67 and div(10, 3, 2) is 3.33; a zero
        // d2 throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, scale,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 用于求取两个数字相除后的余数（可除尽则返回0）
     */
    public static double divRem(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // The remainder takes the dividend's sign: divRem(5.5, 2) is 1.5 and divRem(-7, 3) is -1.
        // A zero divisor leaves the whole dividend as the remainder.
        if (b2.signum() == 0) return d1;
        return b1.divideAndRemainder(b2)[1].doubleValue();
    }

    public static int GetInt(String str, int def) {
        // The fallback is chosen by the caller, and GetInt(str) uses 0. Integer.parseInt does not
        // trim, so " 5" returns def.
        try {
            return Integer.parseInt(str);
        } catch (Exception ex) {
            return def;
        }
    }

    public static int GetInt(String str) {
        return GetInt(str, 0);
    }

    public static float GetFloat(String str, float def) {
        try {
            return Float.parseFloat(str);
        } catch (Exception ex) {
            return def;
        }
    }

    public static Long GetLong(String str, Long def) {
        // def may be null, in which case a failed parse returns null.
        try {
            return Long.parseLong(str);
        } catch (Exception ex) {
            return def;
        }
    }

    @NonNull
    public static String getDefaultString(String defaultString, String suppliedString) {
        // suppliedString wins only when it is non-null and non-empty; whitespace counts as text.
        if (!TextUtils.isEmpty(suppliedString)) {
            return suppliedString;
        }
        return defaultString;
    }

    @NonNull
    public static String getDefaultString(String defaultString, Object object, String suppliedString) {
        // A null object forces defaultString whatever suppliedString holds.
        if (object != null) {
            if (!TextUtils.isEmpty(suppliedString)) {
                return suppliedString;
            }
            return defaultString;
        }
        return defaultString;
    }

    public static boolean equals(String str1, String str2) {
        boolean result = false;
        // Either argument null gives false, so two nulls compare unequal here, unlike
        // Objects.equals.
        if (str1 == null || str2 == null) {
            return result;
        }
        try {
            result = str1.equals(str2);
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    /**
     * 获取颜色
     */
    public static ColorStateList getColor(Context context, @ColorRes int id) {
        // From API 23 the theme-aware overload resolves theme attributes in the colour list; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColorStateList(id, context.getTheme());
        }
        return context.getResources().getColorStateList(id);
    }

    /**
     * list size
     */
    public static <T> int getListSize(List<T> list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * 获取价格
     */
    public static float getPriceF(String price) {
        // Divides integer hundredths by 100: "150" gives 1.5, and decimal or bad text parses to 0.
        return GetInt(price) / 100f;
    }

    /**
     * 获取价格
     */
    public static String getPriceString(String price) {
        // Builds the amount with integer math. Adding 100 to the remainder forces a three-digit
        // fraction such as "105", and deleting the third-last character drops its leading "1":
        // "12345" → "123.145" → "123.45", and "5" → "0.105" → "0.05".
        int finalPrice = GetInt(price);
        int left = Math.abs(finalPrice / 100);
        int fen = Math.abs(finalPrice % 100) + 100;
        StringBuilder stringBuilder = new StringBuilder();
        // The sign is written separately because left and fen are absolute values, and -50 / 100
        // is 0; "-50" still comes out as "-0.50".
        if (finalPrice < 0) {
            stringBuilder.append("-");
        }
        stringBuilder.append(left);
        stringBuilder.append(".");
        stringBuilder.append(fen);
        stringBuilder.deleteCharAt(stringBuilder.length() - 3);
        price = stringBuilder.toString();
        return price;
    }

    public static int getTextWidth(Context context, int textSize, String text) {
        Paint paint = new Paint();
        // textSize is taken as sp and converted with DensityUtil.sp2px. getTextBounds returns the
        // tight box around the drawn glyphs, which can be narrower than the advance width from
        // Paint.measureText, notably with leading or trailing spaces.
        paint.setTextSize(DensityUtil.sp2px(context, textSize));
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.width();
    }

    /**
     * 两位小数数字显示
     */
    public static String getStringTwoZero(String money) {
        String string = "0.00";
        // Null, empty, "0", anything below 0.01 (negatives included) and unparsable text all give
        // "0.00"; otherwise "#0.00" rounds half-even, so "3.456" gives "3.46".
        if (TextUtils.isEmpty(money) || money.equals("0")) {
            return string;
        }

        try {
            if (Double.valueOf(money) < 0.01) {
                return string;
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                return decimalFormat.format(Double.valueOf(money));
            }
        } catch (Exception e) {

        }

        return string;
    }

    /**
     * 整数数字显示（向下取整）
     */
    public static String getStringNoZero(String money) {
        String string = "0";
        if (TextUtils.isEmpty(money)) {
            return "0";
        }

        if (money.equals("0")) {
            return string;
        }

        try {
            // Math.floor truncates before formatting, so "3.99" gives "3"; values below 0.01,
            // negatives and unparsable text give "0".
            if (Double.valueOf(money) < 0.01) {
                return string;
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0");
                return decimalFormat.format(Math.floor(Double.valueOf(money)));
            }
        } catch (Exception e) {

        }

        return string;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the framework's internal dimen id status_bar_height by reflection and resolves
            // it to pixels; any failure prints the stack trace and 0 is returned.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String getPhoneNum(String phoneNum){
        if (Pub.isStringEmpty(phoneNum)){
            return "";
        }
        // Masks the middle four of each eleven-digit run (3 + 4 + 4) anywhere in the string:
        // "12345678901" becomes "123****8901". Text without such a run comes back unchanged.
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        String replacement = "$1****$2";
        phoneNum = phoneNum.replaceAll(regex, replacement);
        return phoneNum;
    }

    public static String getTimeShow(String beginTime,String endTime){
        // Only 19-character values are cut. Both lose their last three characters, the end also
        // loses its first five, and other lengths pass through unchanged; the two parts are joined
        // by an em dash.
        if (beginTime.length()==19){
            beginTime = beginTime.substring(0, 16);
        }
        if (endTime.length() == 19){
            endTime = endTime.substring(5, 16);
        }
        return String.format("%s—%s", beginTime, endTime);
    }

    public static void callPhone(String phone, Context context){
        if (TextUtils.isEmpty(phone)){
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; a
        // null or empty phone returns before any intent is built.
        Intent intent = new Intent(Intent.ACTION_DIAL);
//                    调用拨号页面
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static String decimalFormat0Left0(double num){
        String string = "";
        try {
            // Rounds to a whole number half-even, so 2.5 gives "2" and 3.5 gives "4"; the empty
            // string is returned only if formatting throws.
            DecimalFormat decimalFormat = new DecimalFormat("#0");
            string = decimalFormat.format(num);
        } catch (Exception e) {

        }
        return string;
    }
}
