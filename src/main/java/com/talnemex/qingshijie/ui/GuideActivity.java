/*
 * Shows a three-page guide in a banner and, when the matching page is tapped, opens HomeActivity
 * and closes itself. onCreate inflates the layout, binds mBanner through ButterKnife, makes the
 * status bar translucent and then calls initBanner. initBanner fills the banner with image
 * resource ids, loads each page's image with Glide and installs the click delegate. onDestroy
 * unbinds the views before the activity is torn down.
 */
package com.talnemex.qingshijie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.ui.home.activity.HomeActivity;
import com.talnemex.qingshijie.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends AppCompatActivity {
    @Bind(R.id.banner)
    BGABanner mBanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_layout);
        // Must run before initBanner, because mBanner stays null until binding and the setup calls
        // would throw.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this,null);
        initBanner();
     }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void initBanner(){
        // With autoplay off, the banner does not advance pages on its own.
        mBanner.setAutoPlayAble(false);
        List<Integer> list=new ArrayList<>();
        list.add(R.mipmap.qdt_1);list.add(R.mipmap.qdt_2);list.add(R.mipmap.qdt_3);
        // Page models are drawable resource ids, and the adapter below receives each one as its
        // Integer model.
        mBanner.setData(list,null);
        MLog.e("dddd mBanner.getChildCount() = " +mBanner.getChildCount());
        mBanner.setAdapter(new BGABanner.Adapter<ImageView,Integer>(){
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                try {
                    RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Glide takes the resource id directly, crops the image to fill the page and
                    // caches it on disk with strategy ALL.
                    Glide.with(GuideActivity.this.getBaseContext()).load(model).apply(options).into(itemView);
                }catch (OutOfMemoryError error){}
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, Integer>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Integer model, int position) {
                // Only a tap whose position equals the banner's current child count navigates;
                // taps at any other position are ignored.
                if(position==mBanner.getChildCount()) {
                    AppManager.getInstance().openActivity(HomeActivity.class);
                    GuideActivity.this.finish();
                }
            }
        });
    }
}
