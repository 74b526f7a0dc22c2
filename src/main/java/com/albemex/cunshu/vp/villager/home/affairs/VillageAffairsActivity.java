/*
 * Shows a list of HomeNoticeModel rows on a screen whose title depends on an integer type carried
 * in the launching Intent. show puts the type under the key "type". init reads it back, picks the
 * title, sets up an add button and hands the type to the presenter. The list base class calls
 * doConvert for each row, which fills in the image, title, publisher and time, colours read rows,
 * and opens the detail screen on a tap.
 */
package com.albemex.cunshu.vp.villager.home.affairs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albemex.cunshu.R;
import com.albemex.cunshu.global.GlideHelps;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.ui.WxButton;
import com.albemex.cunshu.ui.WxImageView;
import com.albemex.cunshu.vp.base.basequick.BaseQuickControl;
import com.albemex.cunshu.vp.base.basequick.WxListQuickActivity;
import com.albemex.cunshu.vp.villager.home.detail.VillageEventDetailActivity;
import com.raltevia.common.tool.BoolEnum;

public class VillageAffairsActivity
        extends WxListQuickActivity<HomeNoticeModel, VillageBusinessView, VillageBusinessPresenter>
        implements VillageBusinessView {

    @BindView( R.id.wx_button)
    WxButton wxButton ;

    /**
     * The "type" extra written here is the only Intent value that init reads.
     */
    static public void show (Context context , int type) {
        Intent intent = new Intent( context ,VillageAffairsActivity.class );
        intent.putExtra( "type", type );
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public VillageBusinessPresenter createPresenter() {
        return new VillageBusinessPresenter();
    }

    @Override
    protected void init() {
        super.init();
        // Defaults to 0 when the extra is missing; 0, or any value other than 5, 7, 8 or 9, makes
        // no setAppTitle call below.
        int type = getIntent().getIntExtra("type",0) ;

        // For example, show(ctx, 7) gives the title home_village_accounting_open, and show(ctx, 9)
        // gives home_village_study.
        if ( type == 5 ){
            mTitleLayout.setAppTitle( getString(R.string.village_business_open));
        }else if ( type == 7 ) {
            mTitleLayout.setAppTitle( getString(R.string.home_village_accounting_open) );
        } else if ( type == 9 ){
            mTitleLayout.setAppTitle( getString(R.string.home_village_study) ) ;
        } else if ( type == 8 ){
            mTitleLayout.setAppTitle( getString(R.string.village_party_open ) );
        }

        // The button is set GONE here, yet its label and listener are still set up.
        wxButton.setVisibility( View.GONE );
        wxButton.setText("新增公告");
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches make the same call with the type as a string, such as "5"; for any
                // other type a click does nothing.
                if ( type == 5 ){
                    StwActivityChangeUtil.toVillagerEvent( getContext() , String.valueOf( type ) ) ;
                }else if ( type == 7 ) {
                    StwActivityChangeUtil.toVillagerEvent( getContext() , String.valueOf( type ) ) ;
                }
            }
        });

        // The presenter receives the type last, after the title and button are set up.
        getPresenter().setType( type );
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {

        // The builder's title is village_business_open, the same string that type 5 sets; the row
        // and screen layouts come from here too.
        return new  BaseQuickControl.Builder()
                .setAppTitle( getString(R.string.village_business_open) )
                .setItemResourceId( R.layout.item_village_business )
                .setLayoutResId( R.layout.recycler_rf_noc_hastitle_button) ;
    }

    /**
     * The model is final because the row's click listener captures it.
     */
    @Override
    protected void doConvert(BaseViewHolder holder, final HomeNoticeModel model, int position) {
        WxImageView iv_big =(WxImageView) holder.getView( R.id.iv_big ) ;
        GlideHelps.showImage( model.getImage() , iv_big );
        ImageView iv_icon =(ImageView) holder.getView( R.id.iv_icon ) ;
        // The icon is hidden on every row.
        iv_icon.setVisibility(View.GONE );
        TextView tv_content = holder.getView( R.id.tv_content );

        TextView tv_publisher = holder.getView( R.id.tv_publisher ) ;

        TextView tv_time = holder.getView( R.id.tv_time ) ;

        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before: viewed items get gray3, others black1.
        if ( BoolEnum.isTrue( model.getViewed() ) ){
            tv_content.setTextColor( ContextCompat.getColor( getContext(),  R.color.gray3 ) );
        }else {
            tv_content.setTextColor( ContextCompat.getColor( getContext(),  R.color.black1 ) );
        }

        tv_time.setText( model.getCreated_at() );
        tv_content.setText( model.getTitle() );
        tv_publisher.setText( model.getFullname() );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View view) {
                        // TextUtils.isEmpty treats null and "" the same, so the activity id is
                        // used whenever the notice id is missing; for example, notice id "" with
                        // activity id "12" opens the detail screen with "12".
                        if( !TextUtils.isEmpty( model.getNotice_id()) ) {
                            VillageEventDetailActivity.show(getContext(), model.getNotice_id());
                        }else {
                            VillageEventDetailActivity.show( getContext() , model.getActivity_id());
                        }
                    }
                });
    }

    /**
     * Returns false to the base class's initial-refresh check.
     */
    @Override
    protected boolean isInitRefresh() {
        return false;
    }
}
