/*
 * Shows a member's avatar full screen. The arguments carry the avatar address and a sex code. When
 * the avatar is not empty, init loads it through GlideHelps. Otherwise it shows a default head
 * image chosen from the sex code. Tapping anywhere on all_view calls the base class's left-menu
 * handler.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.bigimage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.vp.base.WxFragment;
import com.raltevia.common.base.Pub;

public class ShowBigImageFragment extends WxFragment {

    @BindView(R.id.big_image)
    ImageView bigImage;

    /**
     * Both start empty, and init treats an empty avatar as having no picture.
     */
    String avatar = "";
    String sex = "";

    public static ShowBigImageFragment newInstance(String avatar, String sex) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putString("sex", sex);
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.all_view})
    void onClick(View view) {
        super.OnLeftMenuClick();
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        avatar = getParamsString("avatar");
        sex = getParamsString("sex");
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // Only the empty-avatar branch supplies a placeholder.
        if (Pub.isStringNotEmpty(avatar)) {
            GlideHelps.showImage(avatar, bigImage);
        } else {
            // The placeholder comes from getDefaultImage on the parsed sex code, e.g. a code that
            // parses to 2 picks girl_default.
            GlideHelps.showImageSelfHold(avatar, bigImage, getDefaultImage(Pub.GetInt(sex)));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_big_image;
    }

    /**
     * 1 maps to boy_default, 2 to girl_default, and every other value falls back to
     * default_user_head.
     */
    public int getDefaultImage(int sex) {
        switch (sex) {
            case 1:
                return R.drawable.boy_default;
            case 2:
                return R.drawable.girl_default;
            default:
                return R.drawable.default_user_head;
        }
    }
}
