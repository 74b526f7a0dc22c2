// Stand-in for the IM ui kit's group chat panel: a title bar, the group's messages, an input and a send button, built in code.
package com.tencent.qcloud.uikit.business.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.uikit.business.chat.group.model.GroupChatManager;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

/**
 * Sends and shows text alone, unlike the IM ui kit's own group chat panel, whose input also offers
 * voice, emoji and media.
 */
public class GroupChatPanel extends LinearLayout {
    private PageTitleBar mTitleBar;
    private ListView mListView;
    private LinearLayout mBottomPanel;
    private EditText mInput;
    private ArrayAdapter<MessageInfo> mAdapter;

    public GroupChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        removeAllViews();
        mTitleBar = new PageTitleBar(getContext());
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListView = new ListView(getContext());
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mBottomPanel = new LinearLayout(getContext());
        mInput = new EditText(getContext());
        mBottomPanel.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        mBottomPanel.addView(send);
        addView(mBottomPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBaseChatId(String chatId) {
        // The adapter shows the manager's own list, which grows as messages come and go out.
        mAdapter = new ArrayAdapter<MessageInfo>(getContext(), 0,
                GroupChatManager.getInstance().openGroupChat(chatId, () -> mAdapter.notifyDataSetChanged())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                int padding = Math.round(8 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                MessageInfo info = getItem(position);
                row.setGravity(info.self ? Gravity.END : Gravity.START);
                row.setText((info.nickName != null ? info.nickName : info.fromUser) + "：" + info.text);
                return row;
            }
        };
        mListView.setAdapter(mAdapter);
        mTitleBar.setTitle(getGroupName());
    }

    public PageTitleBar getTitleBar() {
        return mTitleBar;
    }

    public String getGroupName() {
        return GroupChatManager.getInstance().getGroupName();
    }

    public void setCustomTitle(int memberCount) {
        mTitleBar.setTitle(getGroupName() + "(" + memberCount + ")");
    }

    public void showBottomPannel(boolean show) {
        mBottomPanel.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * An empty input sends nothing; the input clears once the message is sent.
     */
    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        GroupChatManager.getInstance().sendMessage(text, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mInput.setText("");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
