/*
 * Shows a popup image and sends the user to a screen chosen by the link type of a PopupSettingVo.
 * onCreateView inflates the layout and binds mImg and mClose, and setUiBeforShow relies on those
 * fields. setUiBeforShow loads the image and attaches the click handlers. The setting is read
 * there without a null check, so setmSetting must be called before the dialog is shown. Tapping
 * the image either opens a target screen, opens login, or closes the dialog. The close icon only
 * dismisses it.
 */
package com.talnemex.qingshijie.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.PopupSettingVo;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverDetailActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverPorductProDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.IntegralGoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.MyHuodongActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.YouhuiquanActivity;

public class PopUpDialog extends BaseDialog<PopUpDialog> {

    /**
     * Kept as the Activity because every Intent and the Glide request are started from it.
     */
    private Activity mContext;
    @Bind(R.id.img)
    RoundedImageView mImg;
    @Bind(R.id.close)
    ImageView mClose;

    /**
     * Drives both the picture shown and the click routing. It is assigned only through
     * setmSetting.
     */
    private PopupSettingVo mSetting;

    @Override
    public View onCreateView() {
        // Scales the dialog width to 0.85 through BaseDialog before the content view is returned.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.ad_dialog_layout, null);
        // Fills mImg and mClose, which setUiBeforShow uses afterwards.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // The image path is appended to the server base URL. The default drawable shows until that
        // load finishes.
        Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + mSetting.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.default_img))
                .into(mImg);
        mImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v1) {
                UserCache userCache = UserCache.getInstance(mContext);
                // link_type: 0 goods, 1 coupons, 2-4 activity tabs, 5-7 discover detail pages
                if (mSetting.getLink_type() == 0) {
                    // Goods routing needs both the ref id and the product, because the product's
                    // integral flag picks the detail screen. If either is null, the dialog closes
                    // without navigating.
                    if (mSetting.getRef_id() != null && mSetting.getProduct()!=null) {
                        if(mSetting.getProduct().getIs_integral()==1){
                            Intent intentx = new Intent(mContext, IntegralGoodsDetailActivity.class);
                            // The id is passed as a String by concatenation, for example ref id 42
                            // becomes "42".
                            intentx.putExtra("id", "" + mSetting.getRef_id());
                            mContext.startActivity(intentx);
                        }
                        else {
                            Intent intentx = new Intent(mContext, GoodsDetailActivity.class);
                            intentx.putExtra("id", "" + mSetting.getRef_id());
                            mContext.startActivity(intentx);
                        }
                    }
                    // Runs whether or not a detail screen was opened, so the goods case always
                    // closes the popup.
                    dismiss();
                } else if (mSetting.getLink_type() == 1) {

                    // A ref id must be present, but only the coupon screen with index 1 is opened.
                    // The id itself is not passed on.
                    if (mSetting.getRef_id() != null) {
                        if (userCache.isLogined()) {
                            Intent intentx = new Intent(mContext, YouhuiquanActivity.class);
                            intentx.putExtra("index", 1);
                            mContext.startActivity(intentx);
                            dismiss();
                        } else {
                            // When not logged in, login opens and the popup stays up, so the user
                            // can tap the image again after signing in.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else {
                        dismiss();
                    }
                } else if (mSetting.getLink_type() == 2) {

                    // Link types 2, 3 and 4 follow the same flow and differ only in the index
                    // extra, 0, 1 or 2, sent to MyHuodongActivity. No ref id is checked for them.
                    if (userCache.isLogined()) {
                        Intent intentx = new Intent(mContext, MyHuodongActivity.class);
                        intentx.putExtra("index", 0);
                        mContext.startActivity(intentx);
                        dismiss();
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                } else if (mSetting.getLink_type() == 3) {

                    if (userCache.isLogined()) {
                        Intent intentx = new Intent(mContext, MyHuodongActivity.class);
                        intentx.putExtra("index", 1);
                        mContext.startActivity(intentx);
                        dismiss();
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                } else if (mSetting.getLink_type() == 4) {

                    if (userCache.isLogined()) {
                        Intent intentx = new Intent(mContext, MyHuodongActivity.class);
                        intentx.putExtra("index", 2);
                        mContext.startActivity(intentx);
                        dismiss();
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (mSetting.getLink_type() == 5) {
                    // Types 5, 6 and 7 each open a discover detail screen with the ref id as a
                    // String extra. They dismiss even when the ref id is null.
                    if (mSetting.getRef_id() != null) {
                        Intent intentx = new Intent(mContext, DiscoverPorductProDetailActivity.class);
                        intentx.putExtra("id", "" + mSetting.getRef_id());
                        mContext.startActivity(intentx);
                    }
                    dismiss();
                } else if (mSetting.getLink_type() == 6) {
                    if (mSetting.getRef_id() != null) {
                        if (mSetting.getRef_id() != null) {
                            Intent intentx = new Intent(mContext, DiscoverDetailActivity.class);
                            intentx.putExtra("id", "" + mSetting.getRef_id());
                            mContext.startActivity(intentx);
                        }
                    }
                    dismiss();
                } else if (mSetting.getLink_type() == 7) {
                    if (mSetting.getRef_id() != null) {
                        Intent intentx = new Intent(mContext, DiscoverGroupActiveDetailActivity.class);
                        intentx.putExtra("id", "" + mSetting.getRef_id());
                        mContext.startActivity(intentx);
                    }
                    dismiss();
                } else {
                    // Any unknown link type just closes the popup without navigating.
                    dismiss();
                }
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public PopUpDialog(Activity context) {
        super(context);
        this.mContext = context;
        // Taps outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
    }

    public PopupSettingVo getmSetting() {
        return mSetting;
    }

    public void setmSetting(PopupSettingVo mSetting) {
        this.mSetting = mSetting;
    }
}
