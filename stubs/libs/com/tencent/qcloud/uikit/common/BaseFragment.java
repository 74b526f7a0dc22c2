// Stand-in for the IM ui kit's base fragment: a framework Fragment, as ChatActivity adds it through getFragmentManager().
package com.tencent.qcloud.uikit.common;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
