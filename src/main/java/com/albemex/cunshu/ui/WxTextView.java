/*
 * Extends AppCompatTextView with a border style, set from XML or setters, that is redrawn whenever
 * the enabled state changes, plus helpers that build styled text. invalidateBack maps the current
 * BackType and isEnabled() to a text color and background drawable, and initView, setBackType and
 * setEnabled all call it. Several text helpers join parts into a SpannableString and color or
 * resize each range by offsets summed from the part lengths. For verification codes, the phone
 * number is checked and an inner presenter calls the API off the main thread. Only on success does
 * a 60-step countdown disable the view until it ends.
 */
package com.albemex.cunshu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.user.login.UserLoginActivity;
import com.raltevia.common.base.BaseActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.common.BaseEntity;
import com.raltevia.core.tools.DensityUtil;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.ToastTool;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import static com.raltevia.common.base.Pub.FONT_COLOR_BLACK;
import static com.raltevia.common.base.Pub.FONT_COLOR_YELLOW;
import static com.raltevia.common.base.Pub.GetInt;
import static com.raltevia.common.base.Pub.getPriceString;
import static com.raltevia.common.base.Pub._403;
import static com.raltevia.common.base.Pub.isCellphone;
import static com.raltevia.common.base.Pub.isStringEmpty;
import static com.raltevia.common.base.Pub.isStringNotEmpty;

public class WxTextView extends AppCompatTextView {

    /**
     * 边框类型
     */
    BackType mBackType = BackType.NULL;

    /**
     * Read from index 5 of the ViewType styled attributes in initView, and 0 when the attribute is
     * absent.
     */
    private int mPaddingType;

    /**
     * Number of one-second values countDown takes, and the number its displayed seconds count down
     * from; as a byte, SECOND - aLong widens to long.
     */
    private final byte SECOND = 60;

    /**
     * This constructor does not read attributes, so mBackType stays NULL until setBackType runs.
     */
    public WxTextView(Context context) {
        super(context);
    }

    public WxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Re-applies the color and background for the new state, so a BackType shows its disabled look
     * as soon as the view is disabled, including during the countdowns.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        invalidateBack();
    }

    /**
     * Attributes are read by position, index 0 for the back type and 5 for the padding type, so
     * reordering R.styleable.ViewType changes what is read. The TypedArray is recycled before
     * invalidateBack applies the look.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ViewType);
        int backType = attributes.getInt(0, 0);
        mPaddingType = attributes.getInt(5, 0);
        mBackType = BackType.getBackType(backType);
        attributes.recycle();
        invalidateBack();
        setHintTextColor(ContextCompat.getColor(context,R.color.gray2));
    }

    /**
     * Null leaves the current text in place, where setText(null) would clear it.
     */
    public void setMyText(String text){
        if (text == null)
            return;
        setText(text);
    }
    
    /**
     * The look depends on both this type and isEnabled(), and a change to either one redraws
     * through invalidateBack.
     */
    public void setBackType(BackType backType) {
        this.mBackType = backType;
        invalidateBack();
    }

    /**
     * Checked shows OUT_MAIN_INSIDE_WHITE, which is blue1 text on button_halfround_board_on while
     * enabled, and unchecked falls back to OUT_GRAY1_INSIDE_WHITE.
     */
    public void setDefaultCheckType(boolean isCheck){
        if (isCheck){
            setBackType(BackType.OUT_MAIN_INSIDE_WHITE);
        }else{
            setBackType(BackType.OUT_GRAY1_INSIDE_WHITE);
        }
    }

    /**
     * Same unchecked look as setDefaultCheckType, but checked uses INSIDE_MAIN, with white text on
     * a filled background.
     */
    public void setCheckType2(boolean isCheck){
        if (isCheck){
            setBackType(BackType.INSIDE_MAIN);
        }else{
            setBackType(BackType.OUT_GRAY1_INSIDE_WHITE);
        }
    }
    /**
     * 文本背景边框类型
     */
    private void invalidateBack(){
        // Each case picks a text color and background drawable from isEnabled(), and every OUT_
        // type shares button_halfround_board_off when disabled. Each branch breaks, so no case
        // runs into the next. A type with no case, such as NULL, leaves the current color and
        // background as they are.
        switch (mBackType){
            case OUT_MAIN_INSIDE_WHITE:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(),R.color.blue1));
                    setBackgroundResource(R.drawable.button_halfround_board_on);
                    break;
                }else{
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray2));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                    break;
                }
            case INSIDE_MAIN:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                    setBackgroundResource(R.drawable.button_halfround_on);
                    break;
                }else{
                    setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                    setBackgroundResource(R.drawable.button_halfround_off);
                    break;
                }
            case OUT_GRAY1_INSIDE_WHITE:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray1));
                    setBackgroundResource(R.drawable.button_halfround_gray1_board_on);
                    break;
                }else{
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray2));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                    break;
                }
            case OUT_RED1_INSIDE_WHITE:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(),R.color.red1));
                    setBackgroundResource(R.drawable.button_halfround_red1_board_on);
                    break;
                }else{
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray2));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                    break;
                }
            case OUT_GRAY1_INSIDE_GRAY1:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray1));
                    setBackgroundResource(R.drawable.button_halfround_gray1_board_on);
                    break;
                }else{
                    setTextColor(ContextCompat.getColor(getContext(),R.color.gray1));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                    break;
                }
        }
    }

    /**
     * Keeps at most 8 characters: "abcdefghij" becomes "abcdefgh...", while an 8-character string
     * stays whole. Null or empty text clears the view.
     */
    public void setShortText(String text){
        if (isStringEmpty(text)){
            setText("");
        }else if (text.length() > 8){
            setText(text.substring(0,8)+"...");
        }else{
            setText(text);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and appends each with its unit. For
     * non-negative input every check passes, so zero units still appear. Example: 3725 gives h=1,
     * m=(3725-3600)/60=2 and s=5, which yields "1小时2分钟5秒", and 59 gives "0小时0分钟59秒".
     */
    private String getTime(int second){
        int h,m,s;

        h=second/3600;
        m=(second-h*3600)/60;
        s=(second-h*3600-m*60)%60;

        StringBuilder sb= new StringBuilder();

        if(h>=0)
            sb.append(h).append("小时");

        if(m>=0)
            sb.append(m).append("分钟");

        if(s>=0)
            sb.append(s).append("秒");

        return sb.toString();
    }
    /**
     * Same split with days first: 90061 gives d=1 and leaves 3661, so h=1, m=1, s=1 and the result
     * is "1天1时1分1秒". Zero units are kept as well, so 0 gives "0天0时0分0秒".
     */
    private String getTimeWithDay(int second){
        int d,h,m,s;

        d=second/86400;
        h=(second-86400*d)/3600;
        m=((second-86400*d)-h*3600)/60;
        s=((second-86400*d)-h*3600-m*60)%60;

        StringBuilder sb= new StringBuilder();

        if(d>=0)
            sb.append(d).append("天");

        if(h>=0)
            sb.append(h).append("时");

        if(m>=0)
            sb.append(m).append("分");

        if(s>=0)
            sb.append(s).append("秒");

        return sb.toString();
    }
    /**
     * Null or empty parts become "", so every length below is defined and each span keeps its
     * place. The five parts alternate FONT_COLOR_BLACK and FONT_COLOR_YELLOW ranges back to back.
     * Example: front "ab", frontblue "12", middle "c", backred "3" and back "" give yellow over
     * 2-4, black over 4-5 and yellow over 5-6, with the last black range empty at 6.
     */
    public void setMidlleTwoBrandText(String front, String frontblue,String middle,String backred,String back){
        if (isStringEmpty(front)){
            front = "";
        }
        if (isStringEmpty(frontblue)){
            frontblue = "";
        }
        if (isStringEmpty(middle)){
            middle = "";
        }
        if (isStringEmpty(backred)){
            backred = "";
        }
        if (isStringEmpty(back)){
            back = "";
        }

        SpannableString spannableString = new SpannableString(front + frontblue+ middle+backred+back);
        ForegroundColorSpan black = new ForegroundColorSpan(FONT_COLOR_BLACK);
        ForegroundColorSpan yellow = new ForegroundColorSpan(FONT_COLOR_YELLOW);
        ForegroundColorSpan black2 = new ForegroundColorSpan(FONT_COLOR_BLACK);
        ForegroundColorSpan yellow2 = new ForegroundColorSpan(FONT_COLOR_YELLOW);
        ForegroundColorSpan black3 = new ForegroundColorSpan(FONT_COLOR_BLACK);
//        设置颜色
        spannableString.setSpan(black, 0, front.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellow, front.length(), front.length()+frontblue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(black2, front.length()+frontblue.length(), front.length()+frontblue.length()+middle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellow2, front.length()+frontblue.length()+middle.length(), front.length()+frontblue.length()+middle.length()+backred.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(black3, front.length()+frontblue.length()+middle.length()+backred.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
    /**
     * Three parts in a row with only the middle in FONT_COLOR_YELLOW: left "a", middle "12" and
     * right "b" color 0-1 black, 1-3 yellow and 3-4 black.
     */
    public void setMidlleBrandText(String left, String middle,String right){
        if (isStringEmpty(left)){
            left = "";
        }
        if (isStringEmpty(middle)){
            middle = "";
        }
        if (isStringEmpty(right)){
            right = "";
        }

        SpannableString spannableString = new SpannableString(left + middle+ right);
        ForegroundColorSpan black = new ForegroundColorSpan(FONT_COLOR_BLACK);
        ForegroundColorSpan yellow = new ForegroundColorSpan(FONT_COLOR_YELLOW);
        ForegroundColorSpan black2 = new ForegroundColorSpan(FONT_COLOR_BLACK);
//        设置颜色
        spannableString.setSpan(black, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellow, left.length(), left.length()+middle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(black2, left.length()+middle.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
    public void setBrandText(String tag,String text){
        // Text size in pixels, read before setText, so both size spans scale from the size the
        // view had on entry.
        float oS = getTextSize();
        // Clears the text and returns when there is no text.
        if (isStringEmpty(text)){
            setText("");
            return;
        }
        String first;
        if (isStringEmpty(tag)){
            first = "";
        }else{
            first = tag;
        }

        // A non-empty tag is wrapped in 【】. An empty one leaves first as "", so the red and
        // small-size spans below are empty at 0.
        if (isStringNotEmpty(first)){
            first = String.format("【%s】", first);
        }

        String content = first+text;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red1));
        ForegroundColorSpan blace = new ForegroundColorSpan(FONT_COLOR_BLACK);
//        设置颜色
        spannableString.setSpan(red, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blace, first.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bracketed tag is drawn at 70% of the size: at 40px it becomes (int)28.0 = 28px,
        // while the text keeps 40px.
        spannableString.setSpan(new AbsoluteSizeSpan((int)(oS*0.7)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int)(oS)), first.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
    /**
     * Same layout as setBrandText, but the tag's color comes from the resource id passed as red
     * and is resolved through ContextCompat.getColor.
     */
    public void setBrandFirstColorText(int red,String tag,String text){

        float oS = getTextSize();
        if (isStringEmpty(text)){
            setText("");
            return;
        }
        String first;
        if (isStringEmpty(tag)){
            first = "";
        }else{
            first = tag;
        }

        if (isStringNotEmpty(first)){
            first = String.format("【%s】", first);
        }

        String content = first+text;
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan red2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), red));
        ForegroundColorSpan blace = new ForegroundColorSpan(FONT_COLOR_BLACK);
//        设置颜色
        spannableString.setSpan(red2, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blace, first.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int)(oS*0.7)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int)(oS)), first.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * Shows content in the color resource contentColor with the drawable resource image before it.
     * Null or empty content clears the view.
     */
    public void setImageBrandText(int image,String content,int contentColor){
        if (isStringEmpty(content)){
            setText("");
            return;
        }
        // the first two characters are placeholders replaced by the image
        String first = "号的"+ content;
        SpannableString spannableString = new SpannableString(first);
        Drawable drawable = ContextCompat.getDrawable(getContext(), image);
        // If the drawable cannot be loaded, no image span is set and the two placeholder
        // characters show as plain text.
        if (drawable!=null){
            // Bounds are set to the intrinsic size before wrapping, since a Drawable starts with
            // empty bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
            ShellSpan span = new ShellSpan(drawable);
            spannableString.setSpan(span,0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This color span starts after the placeholder characters and covers the whole content.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),contentColor)),2,first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);

    }
    /**
     * Formats as a price only when GetInt returns a positive value, and otherwise shows text as
     * the fallback.
     */
    public void setPriceDefault(String string,String text){
        if (GetInt(string) > 0){
            setPrice(string);
        }else{
            setText(text);
        }
    }
    public void setPrice(String string){
        if (isStringEmpty(string)){
            setText("");
        }else {
            float oS = getTextSize();
//        generate 0.00
            String yx = getPriceString(string);

            // The "¥ " prefix takes two characters, so the decimal point index found before
            // prefixing is shifted by 2. If getPriceString returns "12.50", sub is 2 and "¥ 12.50"
            // gets 70% size over 0-2, full size over 2-4 ("12") and 70% over 4-7 (".50").
            int sub = yx.indexOf(".");
            yx = "¥ " + yx;
            SpannableString spannableString = new SpannableString(yx);

            spannableString.setSpan(new AbsoluteSizeSpan((int) (oS * 0.7)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With no dot (sub -1) or a dot at index 0, the whole number after the prefix stays at
            // full size.
            if (sub > 0) {
                spannableString.setSpan(new AbsoluteSizeSpan((int) oS), 2, 2 + sub, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) (oS * 0.7)), 2 + sub, yx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan((int) oS), 2, yx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannableString);
        }
    }
    /**
     * Output is text, then "¥", then the formatted amount, and a null text prints as "null"
     * through String.format. Empty mon clears the text but leaves the paint flags as they are.
     */
    public void setOriginalPriceText(String text,String mon){
        if (isStringEmpty(mon)){
            setText("");
        }else {
//        generate 0.00
            String yx = getPriceString(mon);

            // The strike-through flag is added to the existing flags. The strike-through
            // stays on this view for any later text.
            getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            setText(String.format("%s¥%s", text,yx));
        }
    }
    /**
     * Same format as setOriginalPriceText, but the paint flags are left unchanged.
     */
    public void setNormalPriceText(String text,String mon){
        if (isStringEmpty(mon)){
            setText("");
        }else{
//        generate 0.00
            String yx = getPriceString(mon);
            setText(String.format("%s¥%s", text,yx));
        }
    }

    /**
     * Formatting of the date string is left to TimeUtils.getShortTime, and null or empty clears
     * the text.
     */
    public void setTimer(String date){
        if (isStringEmpty(date)){
            setText("");
        }else{
            setText(TimeUtils.getShortTime(date));
        }
    }

    /**
     * Empty one clears the text and returns. EXCLUSIVE_INCLUSIVE
     * spans grow to cover text inserted at their end.
     */
    public void setColorText(String one,String two){
        if (isStringEmpty(one)){
            setText("");
            return;
        }
        SpannableString spannableString = new SpannableString(String.format("%s%s", one, two));
        ForegroundColorSpan two1 =new ForegroundColorSpan(FONT_COLOR_BLACK);
        ForegroundColorSpan two2 =new ForegroundColorSpan(FONT_COLOR_YELLOW);
        // one is colored FONT_COLOR_BLACK and two FONT_COLOR_YELLOW. two must be non-null, since
        // its length sets the second range.
        spannableString.setSpan(two1, 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(two2, one.length(),one.length()+two.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    /**
     * Sets only visibility and never the text. Non-empty shows the view, and null or empty hides
     * it with GONE so it takes no layout space.
     */
    public void setVisibilityText(String string){
        if (isStringNotEmpty(string)){
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    public void setLeadingMarginSpan(String str){
        SpannableString spannableString = new SpannableString(str);
        // LeadingMarginSpan.Standard(0, rest) keeps the first line flush and indents every wrapped
        // line by 22dp converted to pixels. The span covers the whole string.
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, DensityUtil.dp2px(getContext(),22.0F)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }
    /**
     * Shared by the deprecated timer methods: each start cancels the one before, so only the
     * latest CountDownTimer writes to the view, and cancal stops and clears it.
     */
    @Deprecated
    CountDownTimer timer;


    /**
     * Observable.interval emits 0, 1, 2... on the main thread, the first after one second, and
     * take(SECOND) stops after 60 values. Each value shows SECOND - aLong, so the text runs from
     * "60S" at 0 down to "1S" at 59 while the view stays disabled. onComplete then re-enables the
     * view and sets its final label.
     */
    private void countDown(){
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(SECOND).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long aLong) {
                setText(SECOND - aLong +"S");
                setEnabled(false);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                setEnabled(true);
                setText("重新获取");
            }
        });
    }

    /**
     * An empty or malformed number only shows a toast and returns. activity must implement
     * BaseView, or the cast throws ClassCastException. A new presenter is attached on each call,
     * and countDown runs only from sendCode's onSuccess, so the view stays enabled until then.
     */
    public void getCode(String phone,Activity activity){
        if (isStringEmpty(phone)){
            ToastTool.showShortToast(getContext(),"手机号不能为空");
            return;
        }

        if(!isCellphone(phone)){
            ToastTool.showShortToast(getContext(),"手机号码格式错误");
            return;
        }

        startCountDownTimer(60000);
        SendCodePresenter presenter = new SendCodePresenter();
        presenter.attachView((BaseView) activity);
        presenter.sendCode(phone,false);
    }
    /**
     * Same checks as getCode, but the number first goes to checkMobile. Only its success triggers
     * sendCode, this time with the success toast.
     */
    public void getCodeValidPhone(String phone, BaseActivity activity){
        if (isStringEmpty(phone)){
            ToastTool.showShortToast(getContext(),"手机号不能为空");
            return;
        }

        if(!isCellphone(phone)){
            ToastTool.showShortToast(getContext(),"手机号码格式错误");
            return;
        }

        startCountDownTimer(60000);
        SendCodePresenter presenter = new SendCodePresenter();
        presenter.attachView(activity);
        presenter.validPhone(phone,activity);
    }

    @Deprecated
    public void startCountDownTimer(long time) {
    }

    /**
     * An inner, non-static class, so its callbacks can reach WxTextView.this for countDown and
     * getContext.
     */
    class SendCodePresenter extends AppPresenter<BaseView>{
        /**
         * Runs the request on the io scheduler and delivers results on the main thread, which the
         * view updates in onSuccess need. isShowToast only controls the success toast.
         */
        public void sendCode(final String mobile, final boolean isShowToast){
            RetrofitClientCompat.getApiService()
                    .getCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WxNetWorkSubscriber<HttpModel>(){
                        @Override
                        public void onSuccess(HttpModel model) {
                            if (isShowToast){
                                ToastTool.showShortToast(MainApplication.getContext(),"验证码发送成功，请注意查收");
                            }
                            WxTextView.this.countDown();
                        }
                    });
        }
        /**
         * Calls checkMobile with the number and "403", and on success chains into sendCode with
         * the toast on.
         */
        public void validPhone(final  String mobile, final BaseActivity activity){
            RetrofitClientCompat.getApiService()
                    .checkMobile(mobile, "403")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WxNetWorkSubscriber<HttpModel>(){
                        @Override
                        public void onSuccess(HttpModel model) {
                            SendCodePresenter.this.sendCode(mobile,true);
                        }
                        @Override
                        protected void onErrorCode(BaseEntity entity, String message) {
                            // After the default handling, a dialog is shown only when the entity
                            // is non-null, its code equals _403 and it has a message. The message
                            // becomes the dialog text, and confirming opens UserLoginActivity
                            // through showClearTop.
                            super.onErrorCode(entity, message);
                            if (entity!=null && entity.getCode().equals(_403) && !TextUtils.isEmpty(entity.getMessage())){
                                activity.showDialog(new DialogModel(entity.getMessage()).setSureText("立即登录").setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UserLoginActivity.showClearTop(WxTextView.this.getContext());
                                    }
                                }).setCancelText("取消").setCancelable(true));
                            }
                        }
                    });
        }
    }
    /**
     * time is in milliseconds, and a tick comes every 1000 ms. Each tick shows getTime of the
     * whole seconds left plus txtString, so with 3725000 ms left the text is "1小时2分钟5秒" followed
     * by txtString. When the timer ends, the text is cleared.
     */
    @Deprecated
    public void startCountDownTimer(long time,final String txtString){
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getTime((int) (millisUntilFinished / 1000)) + txtString);
            }

            @Override
            public void onFinish() {
                setText("");
            }
        };

        timer.start();
    }
    /**
     * time is milliseconds held in an int, so the longest countdown is Integer.MAX_VALUE ms, which
     * is 2147483 seconds or about 24.8 days. Each tick shows getTimeWithDay, and the finish text
     * is the all-zero form.
     */
    @Deprecated
    public void startCountDownTimerWithDay(int time){
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getTimeWithDay((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                setText("0天0时0分0秒");
            }
        };

        timer.start();
    }
    /**
     * Stops the shared timer and nulls it. With no timer running it does nothing, so it can be
     * called again.
     */
    @Deprecated
    public void cancal(){
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
