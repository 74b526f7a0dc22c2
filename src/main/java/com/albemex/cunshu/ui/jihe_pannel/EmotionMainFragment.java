/*
 * Fragment with a comment input, an emotion button, a send button and a pager of emotion panels.
 * On init it restores an unsent draft, builds an EmotionKeyboard around the content view, the
 * input and the button, and puts one EmotiomComplateFragment in the pager. The presenter then
 * calls setHintStr, which sets the hint, shows or hides the input and attaches the shared
 * GlobalOnItemClickManagerUtils either to this input or to an external EditText from
 * bindToEditText. Sending posts the trimmed text and drops the stored draft; a save-comment event
 * stores the draft unless it was already sent or saving is off.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.ResTool;
import com.raltevia.common.tool.SpUtils;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EmotionMainFragment extends WxFragment<Object, EmotionMainView, EmotionMainPresent> implements EmotionMainView {

    /**
     * 评论输入框
     */
    @BindView(R.id.addsharecomment_et)
    EditText addsharecomment_et;

    /**
     * 表情按钮 小黄脸
     */
    @BindView(R.id.emotion_button)
    ImageView emotion_button;

    @BindView(R.id.send_message)
    TextView send_message;

    /**
     * 表情选择控件
     */
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    /**
     * While this is false, the default, a save-comment event stores nothing; setSaveMessage
     * changes it.
     */
    private boolean saveMessage = false;
    //是否已经发送消息
    private boolean isSendMessage = false;

    @OnClick(R.id.send_message)
    void sendMessage(View v)
    {
        // Marks the current text as sent so that a later save-comment event won't store it; any
        // edit resets this through onCommentTextChanged.
        isSendMessage = true;
        //发送即清空
        SpUtils.remove(getHoldingActivity(), ResTool.getString(R.string.key_comment_area));
        // The trimmed text goes out only as the event's String parameter; the input field itself
        // is not cleared here.
        Event event = Event.create(R.id.event_emotion_send_message);
        event.putParam(String.class,addsharecomment_et.getText().toString().trim());
        EventWrapper.post(event);
        CloseKeyboard(addsharecomment_et);
    }

    @OnTextChanged(R.id.addsharecomment_et)
    void onCommentTextChanged() {
        // Any edit after a send makes the text eligible for saving again.
        isSendMessage = false;
    }

    /**
     * Returns the value it has just stored, so the caller gets its own argument back.
     */
    public boolean setSaveMessage(boolean saveMessage) {
        this.saveMessage = saveMessage;
        return this.saveMessage;
    }

    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);
        //只有存储消息
        if(event._id == R.id.event_save_comment_message)
        {
            //发送消息 或者 不存储消息的 就不保存直接清空
            if(isSendMessage || !saveMessage)
                return;
            // Stores the raw, untrimmed text under the same key that init reads and sendMessage
            // removes.
            String t = addsharecomment_et.getText().toString();
            SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_comment_area),t);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_emotion_layout;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        //恢复先前没来得及发送的有
        String oldmessage = SpUtils.getString(getHoldingActivity(), ResTool.getString(R.string.key_comment_area));
        // Only a non-empty draft is restored, after ExpressUtils.changeStringToSpan turns it into
        // a span with baseline alignment and size 14.
        if(!Pub.isStringEmpty(oldmessage))
        {
            SpannableString spannableString = ExpressUtils.changeStringToSpan(getHoldingActivity(), oldmessage, ExpressUtils.ImgSpan_Vertical_Type.IMAGE_VERTICAL_TYPE_BASELINE, 14);
            addsharecomment_et.setText(spannableString);
        }
        // contentView must already have been set through bindToContentView at this point; the
        // keyboard first binds to this fragment's own input and may be rebound in setHintStr.
        mEmotionKeyboard = EmotionKeyboard.with(getHoldingActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))
                .setEmotionButton(emotion_button)
                .bindToContent(contentView)
                .bindToEditText(addsharecomment_et)
                .bindToEmotionButton(emotion_button)
                .build();
        initListener();
        // Runs after the views are bound, because it sets the adapter on viewPager.
        replaceFragment();
    }

    @Override
    public EmotionMainPresent createPresenter() {
        return new EmotionMainPresent();
    }

    protected void initListener() {
    }
    /**
     * The external input that is used when setHintStr gets isBindToBarEditText false; it has to be
     * set before that call.
     */
    private EditText editTextView;
    public void bindToEditText(EditText contentView)
    {
        editTextView = contentView;
    }
    public EditText bindEditText()
    {
        return addsharecomment_et;
    }
    private EmotionKeyboard mEmotionKeyboard;

    private View contentView;
    /**
     * contentView is read in init, so this must be called before init for the keyboard to get the
     * view.
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }
    private void replaceFragment() {
        // Clearing first keeps the list at a single fragment if init runs again.
        fragments.clear();
        EmotiomComplateFragment fragment = (EmotiomComplateFragment) EmotiomComplatePresent.toEmotionMainFrament();
        fragments.add(fragment);
        // getFragmentManager is the manager this fragment belongs to, not a child manager, so the
        // panel fragment is added there.
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
    List<Fragment> fragments = new ArrayList<Fragment>();
    public boolean isInterceptBackPress() {
        // Delegates to the keyboard, which exists only once init has built it.
        return mEmotionKeyboard.interceptBackPress();
    }

    @Override
    public void setHintStr( String hintStr, boolean isHidEditText, boolean isBindToBarEditText) {
        // An empty hint leaves the existing hint unchanged.
        if(!Pub.isStringEmpty(hintStr))
        addsharecomment_et.setHint(hintStr);
        // Hiding takes both the input and the send button out of the layout; showing them also
        // opens the soft keyboard on the input.
        if(isHidEditText)
        {
            addsharecomment_et.setVisibility(View.GONE);
            send_message.setVisibility(View.GONE);
        }else
        {
            addsharecomment_et.setVisibility(View.VISIBLE);
            send_message.setVisibility(View.VISIBLE);
            openKeyboard(addsharecomment_et);
        }
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(getHoldingActivity());
        globalOnItemClickListener.attachToEditText(addsharecomment_et);
        if(isBindToBarEditText) {
            //绑定到本控件的输入框 否则绑定外部传入的输入框
            globalOnItemClickListener.attachToEditText(addsharecomment_et);
        } else {
            // The external input also becomes the keyboard's bound input and replaces the one set
            // in init.
            globalOnItemClickListener.attachToEditText(editTextView);
            mEmotionKeyboard.bindToEditText(editTextView);//重新邦定
        }
    }
    protected void CloseKeyboard(EditText view) {
        if (view == null) {
            return ;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the given view.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
    /**
     * 开启软键盘
     *
     * @param et 输入框
     */
    protected void openKeyboard( EditText et) {
        if (null == et) {
            return ;
        }
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The soft input is shown 100 ms after focus is requested; the Timer runs on its own
        // thread and cancels itself after that single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                timer.cancel();
            }
        }, 100L);
    }
    @Override
    public void onDestroy() {
        // Detaches the input from the shared click manager before the fragment goes away.
        GlobalOnItemClickManagerUtils.getInstance(getHoldingActivity()).removeEditText();
        super.onDestroy();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
