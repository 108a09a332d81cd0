/*
 * Home screen fragment. It fetches one home-page payload from the server, splits its ads by
 * position into a top banner and three section banners, and splits its products by classify code
 * into three two-column grids; it may then show a coupon ad and one configured popup. onCreateView
 * binds the views, configures the grids and pull-to-refresh, registers for EventBus, and starts
 * the home request plus, when a user is logged in, a coupon-availability request; a
 * pull-to-refresh repeats those two requests. Each successful home response rebuilds every list
 * and adapter through initUI. Click handlers open other screens, three of them going to login when
 * no user is logged in, and the scan button obtains camera permission before opening the QR
 * scanner, whose result onActivityResult handles.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.CaptureActivity;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.HomeData;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.PopupSettingVo;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAd;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.model.TYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.TBSX5WebviewActivity;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.AllQsGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.IntegralGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.MyHuodongActivity;
import com.talnemex.qingshijie.ui.home.activity.SearchActivity;
import com.talnemex.qingshijie.ui.home.adapter.GoodsAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.login.RegisterActivity;
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.activity.MyShareCodeActivity;
import com.talnemex.qingshijie.ui.mine.activity.YouhuiquanActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.SharedPreUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyAdDialog;
import com.talnemex.qingshijie.view.PopUpDialog;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on UserInfoBasedFragment for the mUserCache field and the onUserInfoUpdated hook it
 * overrides; this class assigns mUserCache itself in onCreateView before any request reads it.
 */
public class MainFragment extends UserInfoBasedFragment {
    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and nulled by the binder's
     * unbind; the binder assigns them directly, so they must not be private.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.msg_tip)
    RoundTextView msgTip;
    @Bind(R.id.banner)
    BGABanner mBanner;
    @Bind(R.id.banner_1)
    BGABanner mBanner1;
    @Bind(R.id.banner_2)
    BGABanner mBanner2;
    @Bind(R.id.banner_3)
    BGABanner mBanner3;
    @Bind(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @Bind(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @Bind(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @Bind(R.id.youhui_tip)
    RoundTextView mYouhuiTip;
    /**
     * There is one adapter per grid, replaced by a new instance on every successful home response.
     * The item click lambdas read these fields at tap time, so they always use the current
     * adapter.
     */
    private GoodsAdapter mGoodsAdapter1;
    private GoodsAdapter mGoodsAdapter2;
    private GoodsAdapter mGoodsAdapter3;
    /**
     * These ad buckets are filled by initUI from position codes 1 to 4 and cleared at the start of
     * each call, so refreshes don't pile up duplicates.
     */
    private List<TAd> topBanner = new ArrayList<>();
    private List<TAd> waifu = new ArrayList<>();
    private List<TAd> neifu = new ArrayList<>();
    private List<TAd> youpin = new ArrayList<>();
    /**
     * These product buckets hold classify codes 1, 2 and 3. The grid init methods may append one
     * empty TProduct to a bucket, and the next initUI clear removes it.
     */
    private List<TProduct> waifu_P = new ArrayList<>();
    private List<TProduct> neifu_p = new ArrayList<>();
    private List<TProduct> youpin_p = new ArrayList<>();
    /**
     * Counts coupon-dialog showings for this fragment instance. It is never reset here, so only a
     * new instance starts again at zero.
     */
    private int showYhqcount=0;
    /**
     * Steps run in a fixed order. Views are bound first because every init method dereferences
     * bound fields, and the grids get their layout managers before any adapter arrives. The
     * refresh listener and EventBus registration are in place before the first response can come
     * back.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache must be set before the requests below, since getHomePageMsg and the login
        // check both read it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.home_fm_layout, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView1();
        initRecyclerView2();
        initRecyclerView3();
        initRefresh();
        EventBus.getDefault().register(this);
        getHomePageMsg();
        // The coupon request needs a user id and token, so it runs only for a logged-in session;
        // otherwise mYouhuiTip keeps the visibility the layout gives it.
        if(mUserCache.isLogined()){
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            getCanReciveYhqByUser(mobileUserSession.getUser().getId(),mobileUserSession.getToken());
        }

        return view;
    }

    /**
     * Runs on the main thread and acts on the numeric code. 1001 and 1005 reload the home data,
     * 1029 to 1031 show the message dot and 1032 hides it; other codes are ignored. initUI posts
     * 1031 itself, so this fragment also receives its own post and sets the dot visible again.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        switch (msg.getMsg()) {
            case 1001:
            case 1005:
                getHomePageMsg();
                break;
            case 1029:
            case 1030:
            case 1031:
                msgTip.setVisibility(View.VISIBLE);
                break;
            case 1032:
                msgTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A pull repeats exactly the startup requests. Only the home request's callbacks turn the
     * spinner off, on success and on failure, so the coupon request never affects the refresh
     * state.
     */
    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomePageMsg();
                if(mUserCache.isLogined()){
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    getCanReciveYhqByUser(mobileUserSession.getUser().getId(),mobileUserSession.getToken());

                }
            }
        });
        // Load-more is switched off, so the layout only offers pull-down refresh.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Rebuilds the screen from one HomeData in this order: the message dot and its saved flag, the
     * four banners, the three product grids, the coupon dialog, then at most one popup. Clearing
     * every bucket first lets each refresh call it again.
     */
    private void initUI(final HomeData data) {
        topBanner.clear();
        waifu.clear();
        neifu.clear();
        youpin.clear();
        waifu_P.clear();
        neifu_p.clear();
        youpin_p.clear();
        // Both flags are boxed Integers and are null-checked before comparing. Null or any value
        // other than 1 counts as no, and a logged-out response always hides the dot and clears the
        // saved flag.
        if (data.getIsLogin()!=null&&data.getIsLogin() == 1) {
            if (data.getHasMessage()!=null&&data.getHasMessage() == 1) {
                msgTip.setVisibility(View.VISIBLE);
                // Besides the local dot, the unread state is broadcast as event 1031 and saved
                // through SharedPreUtil; toMsg clears the same saved flag.
                EventBus.getDefault().post(new EventMsg(1031));
                SharedPreUtil.setHasMsg(getActivity(), true);
            } else {
                msgTip.setVisibility(View.GONE);
                SharedPreUtil.setHasMsg(getActivity(), false);
            }
        } else {
            msgTip.setVisibility(View.GONE);
            SharedPreUtil.setHasMsg(getActivity(), false);
        }
        List<TAd> tads = data.getTads();
        // Banners are only rebuilt when the response has at least one ad. With a null or empty
        // list, all four banners keep their previous data and visibility. Ads whose position is
        // outside 1 to 4 are dropped.
        if (tads != null && tads.size() > 0) {
            for (TAd ad : tads) {
                if (ad.getPosition()==1) {
                    topBanner.add(ad);
                } else if (ad.getPosition()==2) {
                    waifu.add(ad);
                } else if (ad.getPosition()==3) {
                    neifu.add(ad);
                } else if (ad.getPosition()==4) {
                    youpin.add(ad);
                }
            }
            // Each banner gets only its own bucket. An empty bucket hides a section banner, but
            // the top banner stays visible with its old data.
            initBanner(topBanner);
            initBannerWaifu(waifu);
            initBannerNeifu(neifu);
            initBannerYoupin(youpin);
        }
        // A product whose classify code is not 1, 2 or 3 goes into no grid.
        if (data.getProducts() != null && data.getProducts().size() > 0) {
            for (TProduct product : data.getProducts()) {
                if (product.getProduct_classify()==1) {
                    waifu_P.add(product);
                } else if (product.getProduct_classify()==2) {
                    neifu_p.add(product);
                } else if (product.getProduct_classify()==3) {
                    youpin_p.add(product);
                }
            }
        }
        // These run even with no products, so each grid gets a fresh empty adapter and its old
        // items disappear.
        initProductWaifu(waifu_P);
        initProductNeifu(neifu_p);
        initProductYoupin(youpin_p);
        // The dialog needs a coupon with a non-empty image. A coupon whose image is null or empty
        // is skipped and does not count as shown.
        if (data.getTyhq() != null && !TextUtils.isEmpty(data.getTyhq().getImage())) {
            int count = showYhqcount;
            // The new-user coupon ad shows once per home screen, not again on a refresh.
            if (count == 0) {
                MyAdDialog dialog = new MyAdDialog(getActivity());
                dialog.setmYhq(data.getTyhq());
                dialog.show();
                showYhqcount++;
            }
        }
        // Popups are handled after the coupon dialog, so when both appear the popup's dialog is
        // shown second.
        initPopup(data.getPopupSettingList());
    }

    /**
     * Shows at most one popup per call. The list is walked in server order, and the first setting
     * still allowed to show is displayed before the method returns. All type 0 entries share a
     * single first-boot flag, while every other type has its own per-id counter in SharedPreUtil.
     */
    private void initPopup(List<PopupSettingVo> list) {
        if(list!=null&&list.size()>0){
            for(PopupSettingVo settingVo:list){
                // Once the first-boot flag is cleared, later type 0 entries are skipped and the
                // loop moves on to the next setting.
                if(settingVo.getType()==0){//第一次打开
                    if(SharedPreUtil.getFistBoot(getActivity())){
                        PopUpDialog dialog = new PopUpDialog(getActivity());
                        dialog.setmSetting(settingVo);
                        dialog.show();
                        SharedPreUtil.setFistBoot(getActivity(),false);
                        return;
                    }
                }else{
                    int times = SharedPreUtil.getPopupTimes(getActivity(),settingVo.getId());
                    // A setting shows while its stored count is below show_times. For example,
                    // show_times 3 with a stored 1 shows the dialog; after the third showing the
                    // stored 3 is no longer below 3, so it stops. A show_times of 0 or less never
                    // shows.
                    if(settingVo.getShow_times() > times){
                        PopUpDialog dialog = new PopUpDialog(getActivity());
                        dialog.setmSetting(settingVo);
                        dialog.show();
                        // Saves count + 1, so each display uses one of the allowed times for that
                        // id.
                        SharedPreUtil.setPopupTimes(getActivity(),settingVo.getId(),times + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Makes a two-column vertical grid that cannot take focus. A spacing of 2 is drawn between
     * cells in the default background colour.
     */
    private void initRecyclerView1() {
        mRecyclerView1
                .setFocusable(false);
        // canScrollVertically returning false means drags never scroll this grid itself.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(manager);
        // The decoration is added once per view creation; later adapter swaps don't add more.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(2)
                .spaceSize(2)
                .mPaint(getResources().getColor(R.color.default_bg)));
        mRecyclerView1.addItemDecoration(gridItemDecoration);
    }

    /**
     * Same setup as initRecyclerView1, applied to the second grid.
     */
    private void initRecyclerView2() {
        mRecyclerView2
                .setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView2.setLayoutManager(manager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(2)
                .spaceSize(2)
                .mPaint(getResources().getColor(R.color.default_bg)));
        mRecyclerView2.addItemDecoration(gridItemDecoration);
    }

    /**
     * Same setup as initRecyclerView1, applied to the third grid.
     */
    private void initRecyclerView3() {
        mRecyclerView3
                .setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView3.setLayoutManager(manager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(2)
                .spaceSize(2)
                .mPaint(getResources().getColor(R.color.default_bg)));
        mRecyclerView3.addItemDecoration(gridItemDecoration);
    }

    /**
     * Pads an odd-sized list with one empty TProduct so the two-column grid ends on a full row; 5
     * products become 6. The argument is the bucket field itself, so the padding stays there until
     * the next initUI clear.
     */
    private void initProductWaifu(List<TProduct> list) {
        if (list != null && list.size() > 0 && list.size() % 2 != 0) list.add(new TProduct());
        // A new adapter is built on every call rather than updating the old one, so setAdapter
        // replaces the grid's whole content.
        mGoodsAdapter1 = new GoodsAdapter(getActivity());
        mGoodsAdapter1.addItems(list);
        mRecyclerView1.setAdapter(mGoodsAdapter1);
        // A tap on an item whose id is null opens nothing; otherwise the id is passed to
        // GoodsDetailActivity as a string extra.
        mGoodsAdapter1.setItemClickListener((view, position) -> {
            Integer id = mGoodsAdapter1.getItemData(position).getId();
            if(id!=null) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Same as initProductWaifu, for the second grid, adapter and bucket.
     */
    private void initProductNeifu(List<TProduct> list) {
        if (list != null && list.size() > 0 && list.size() % 2 != 0) list.add(new TProduct());
        mGoodsAdapter2 = new GoodsAdapter(getActivity());
        mGoodsAdapter2.addItems(list);
        mRecyclerView2.setAdapter(mGoodsAdapter2);
        mGoodsAdapter2.setItemClickListener((view, position) -> {
            Integer id = mGoodsAdapter2.getItemData(position).getId();
            if(id!=null) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        });
    }



    /**
     * Same as initProductWaifu, for the third grid, adapter and bucket.
     */
    private void initProductYoupin(List<TProduct> list) {
        if (list != null && list.size() > 0 && list.size() % 2 != 0) list.add(new TProduct());
        mGoodsAdapter3 = new GoodsAdapter(getActivity());
        mGoodsAdapter3.addItems(list);
        mRecyclerView3.setAdapter(mGoodsAdapter3);
        mGoodsAdapter3.setItemClickListener((view, position) -> {
            Integer id = mGoodsAdapter3.getItemData(position).getId();
            if(id!=null) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Sizes the top banner to the full window width, with a height of 0.66 times that width,
     * truncated; a 1080-pixel-wide window gives 712.8, so 712. Auto-play runs only with two or
     * more ads. Unlike the section banners, this one is never hidden.
     */
    private void initBanner(List<TAd> list) {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = DisplayUtil.windowWith(getActivity());
        layoutParams.height = (int) (layoutParams.width * 0.66);
        mBanner.setLayoutParams(layoutParams);
        if (list != null && list.size() > 1) {
            mBanner.setAutoPlayAble(true);
        } else {
            mBanner.setAutoPlayAble(false);
        }
        if (list != null && list.size() > 0) {
            mBanner.setData(list,null);
        }
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                // Each image is centre-cropped, cached on disk in all forms, and shows a
                // placeholder until it loads; the ad's image path is appended to the server image
                // base URL. An OutOfMemoryError while starting the load is swallowed, so that page
                // keeps whatever it showed before.
                try {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity()).load(UrlConstant.SERVER_IMG_URL + model
                            .getImage()).apply(requestOptions).into(itemView);
                }catch (OutOfMemoryError e){
                }

            }
        });
        // A tap does nothing when the ad has no URL. Otherwise show_type picks the target: 0 opens
        // the URL in TBSX5WebviewActivity with the ad's name, image and content, 1 treats the URL
        // as a product id for GoodsDetailActivity, and 2 treats it as an id for
        // DiscoverGroupActiveDetailActivity. Any other value does nothing.
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type()==0) {
                        Intent intent = new Intent(getActivity(), TBSX5WebviewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        Log.e("zs","image="+model.getImage());
                        Log.e("zs","content="+model.getContent());
                        intent.putExtra("image", model.getImage());
                        intent.putExtra("content", model.getContent());
                        startActivity(intent);
                    } else if (model.getShow_type()==1){
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }else if (model.getShow_type()==2){
                        Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Section banners are window width by half that width, for example 1080 by 540. They are
     * hidden when their bucket is empty, so a section without ads takes no space.
     */
    private void initBannerWaifu(List<TAd> list) {
        ViewGroup.LayoutParams layoutParams = mBanner1.getLayoutParams();
        layoutParams.width = DisplayUtil.windowWith(getActivity());
        layoutParams.height = layoutParams.width / 2;
        mBanner1.setLayoutParams(layoutParams);
        if (list != null && list.size() > 1) {
            mBanner1.setAutoPlayAble(true);
        } else {
            mBanner1.setAutoPlayAble(false);
        }
        if (list != null && list.size() > 0) {
            mBanner1.setData(list,null);
            mBanner1.setVisibility(View.VISIBLE);
        }else {
            mBanner1.setVisibility(View.GONE);
        }
        mBanner1.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                try {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity()).load(UrlConstant.SERVER_IMG_URL + model
                            .getImage()).apply(requestOptions).into(itemView);
                }catch (OutOfMemoryError e){
                }
            }
        });
        // Same click routing as the top banner, except show_type 0 opens WebViewActivity and
        // passes only the URL and title.
        mBanner1.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type()==0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    } else if (model.getShow_type()==1){
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }else if (model.getShow_type()==2){
                        Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Same as initBannerWaifu, applied to mBanner2 with the second section's ads.
     */
    private void initBannerNeifu(List<TAd> list) {
        ViewGroup.LayoutParams layoutParams = mBanner2.getLayoutParams();
        layoutParams.width = DisplayUtil.windowWith(getActivity());
        layoutParams.height = layoutParams.width / 2;
        mBanner2.setLayoutParams(layoutParams);
        if (list != null && list.size() > 1) {
            mBanner2.setAutoPlayAble(true);
        } else {
            mBanner2.setAutoPlayAble(false);
        }
        if (list != null && list.size() > 0) {
            mBanner2.setData(list,null);
            mBanner2.setVisibility(View.VISIBLE);
        }else {
            mBanner2.setVisibility(View.GONE);
        }
        mBanner2.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                try {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity()).load(UrlConstant.SERVER_IMG_URL + model
                            .getImage()).apply(requestOptions).into(itemView);
                }catch (OutOfMemoryError e){
                }

            }
        });
        mBanner2.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type()==0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    } else if (model.getShow_type()==1){
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }else if (model.getShow_type()==2){
                        Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Same as initBannerWaifu, applied to mBanner3 with the third section's ads.
     */
    private void initBannerYoupin(List<TAd> list) {
        ViewGroup.LayoutParams layoutParams = mBanner3.getLayoutParams();
        layoutParams.width = DisplayUtil.windowWith(getActivity());
        layoutParams.height = layoutParams.width / 2;
        mBanner3.setLayoutParams(layoutParams);
        if (list != null && list.size() > 1) {
            mBanner3.setAutoPlayAble(true);
        } else {
            mBanner3.setAutoPlayAble(false);
        }
        if (list != null && list.size() > 0) {
            mBanner3.setData(list,null);
            mBanner3.setVisibility(View.VISIBLE);
        }else {
            mBanner3.setVisibility(View.GONE);
        }
        mBanner3.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                try {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity()).load(UrlConstant.SERVER_IMG_URL + model
                            .getImage()).apply(requestOptions).into(itemView);
                }catch (OutOfMemoryError e){
                }

            }
        });
        mBanner3.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type()==0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    } else if (model.getShow_type()==1){
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }else if (model.getShow_type()==2){
                        Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    

    /**
     * Opens the scanner at once when the camera permission is already held. Otherwise it requests
     * the permission with code 200, and a rationale dialog's buttons resume or cancel that
     * request. permissionListener opens the scanner when the permission is granted.
     */
    @OnClick(R.id.scan)
    void toScan() {
        // Every handler here is gated by LecoUtil.noDoubleClick(); when that returns false, the
        // tap is ignored entirely.
        if(LecoUtil.noDoubleClick()) {
            if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                toScanQr();
            } else {
                // 申请权限。
                AndPermission.with(this).permission(Manifest.permission.CAMERA)
                        .requestCode(200).rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AlertDialog.newBuilder(getActivity())
                                .setTitle("Tips")
                                .setMessage("Request permission to recommend content for you.")
                                .setPositiveButton("OK", (dialog, which) -> rationale.resume())
                                .setNegativeButton("NO", (dialog, which) -> rationale.cancel())
                                .show();
                    }
                }).callback(permissionListener).start();
            }
        }
    }
    /**
     * SearchActivity receives type 1 as an int extra.
     */
    @OnClick(R.id.to_search)
    void toSearch() {
        if(LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }
    /**
     * The dot and saved flag are cleared before the message screen opens, so the dot stays hidden
     * until new home data or event 1029 to 1031 sets it again.
     */
    @OnClick(R.id.msg)
    void toMsg() {
        if(LecoUtil.noDoubleClick()) {
            msgTip.setVisibility(View.GONE);
            SharedPreUtil.setHasMsg(getActivity(), false);
            startActivity(new Intent(getActivity(), MsgActivity.class));
        }
    }

    /**
     * This handler and the next two open their screen only for a logged-in user; otherwise they
     * open LoginActivity instead.
     */
    @OnClick(R.id.my_yaoqingma)
    void yaoqing() {
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                startActivity(new Intent(getActivity(), MyShareCodeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }
    @OnClick(R.id.jiangli)
    void tojiangli() {
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                startActivity(new Intent(getActivity(), MyHuodongActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }
    @OnClick(R.id.youhuiquan)
    void youHuiQuan() {
        if(LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                startActivity(new Intent(getActivity(), YouhuiquanActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    

    /**
     * Opens the integral goods list with no login check.
     */
    @OnClick(R.id.integral_goods)
    void toIntegralGoods() {
        if(LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getActivity(), IntegralGoodsActivity.class));
        }
    }

    /**
     * The three "all" buttons open the same AllQsGoodsActivity and differ only in the type extra:
     * 2, 3 and 4 respectively.
     */
    @OnClick(R.id.all_waifu)
    void toAllWaifu() {
        if(LecoUtil.noDoubleClick()) {
            Intent intent=new Intent(getActivity(), AllQsGoodsActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        }
    }
    @OnClick(R.id.all_neifu)
    void toAllNeifu() {
        if(LecoUtil.noDoubleClick()) {
            Intent intent=new Intent(getActivity(), AllQsGoodsActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
        }
    }
    @OnClick(R.id.all_youpin)
    void toAllYoupin() {
        if(LecoUtil.noDoubleClick()) {
            Intent intent=new Intent(getActivity(), AllQsGoodsActivity.class);
            intent.putExtra("type",4);
            startActivity(intent);
        }
    }

    /**
     * Configures the scanner through intent extras (photo flag, beep, vibration, frame colour and
     * hint text) and starts it with request code 1000, the code onActivityResult checks.
     */
    private void toScanQr() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("intent_key_photo_flag", true);
        // 是否播放提示音。
        intent.putExtra("intent_key_beep_flag", true);
        // 是否震动。
        intent.putExtra("intent_key_vibrate_flag", true);
        intent.putExtra("intent_key_scsncolor", "#FFFF00");
        // 提示文字
        intent.putExtra("intent_key_hinttext", "请将二维码放入框中....");
        startActivityForResult(intent, 1000);
    }

    /**
     * Acts only on request code 200. A grant opens the scanner, a denial shows a short toast, and
     * other codes are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 200) {
                toScanQr();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 200) {
                ToastUtils.showShort("获取相机权限失败");
            }
        }
    };
    /**
     * Handles only request code 1000 with non-null data. Result code 0 reads the scanned text, 1
     * toasts the error extra, and 2 toasts a fixed message; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data == null) return;
            switch (resultCode) {
                case 0:// 成功。
                    String result = data.getStringExtra("intent_key_result_success");
                    // Only a scan containing the registration path with higher_up_code leads
                    // anywhere, and everything after the last '=' becomes the code. For example, a
                    // scan ending in "higher_up_code=AB12" yields "AB12", but with a trailing
                    // "&x=1" it would yield "1".
                    if(!TextUtils.isEmpty(result)&&result.contains("mobile/reg/register.htm?higher_up_code")){
                        //进入注册
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        intent.putExtra("code",result.substring(
                                result.lastIndexOf("=")+1, result.length()));
                        startActivity(intent);
                    }
                    break;

                case 1:// 失败。
                    ToastUtils.showShort(data.getStringExtra("intent_key_result_error"));
                    break;

                case 2:// 取消扫码。
                    ToastUtils.showShort("取消扫码");
                    break;
            }
        }
    }

    /**
     * Holds the last parsed home payload, replaced on each successful response; initUI works from
     * its parameter, not from this field.
     */
    HomeData homeData;

    /**
     * Posts to the home-page endpoint, adding user_id only when a user is logged in. The cache
     * mode tries the network first and serves the cached copy under this key when the network
     * request fails.
     */
    private void getHomePageMsg() {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getHomePageMsg.htm", RequestMethod.POST);
        request.setCacheKey(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getHomePageMsg.htm");
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        if (mUserCache.isLogined()) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            request.add("user_id", userSession.getUser().getId().intValue());
        }
        NoHttpUtil.getInstance(getActivity()).sendRequest(8, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The spinner is stopped before any parsing, so it stops even when the body turns
                // out to be unusable.
                mSwipeToLoadLayout.setRefreshing(false);
                MLog.e("ddd getHomePageMsg onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // A non-200 HTTP status is routed to onFailed, which only stops the spinner. A 200
                // status with a body code other than 200 is dropped silently, and the screen keeps
                // its old content.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int retcode = resultJson.getCode();
                    if (retcode == 200) {
                        // The data field is untyped, so it is written back to JSON and parsed
                        // again to get a typed HomeData.
                        homeData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), HomeData.class);
                        MLog.e("ddd getHomePageMsg =========== " +homeData.getPopupSettingList());
                        initUI(homeData);
                    }
                }else{
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, false);
    }

    /**
     * Asks the server for the coupons this user can receive. It shows the mYouhuiTip badge when
     * the returned list is non-empty and hides it when the list is null or empty. A non-200
     * status, a null body or a body code other than 200 leaves the badge unchanged.
     */
    private void getCanReciveYhqByUser(int userId,String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getCanReciveYhqByUser.htm", RequestMethod.POST);
        request.add("user_id",userId);
        request.add("client_type","android");
        request.add("token",token);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getCanReciveYhqByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(resultJson!=null){
                        int retcode = resultJson.getCode();
                        if (retcode == 200) {
                            // A TypeToken is used because a plain class literal cannot carry the
                            // List<TYhq> element type through Gson.
                            List<TYhq> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TYhq>>() {
                            }.getType());
                            if(list!=null&&list.size()>0){
                                mYouhuiTip.setVisibility(View.VISIBLE);
                            }else{
                                mYouhuiTip.setVisibility(View.GONE);
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure only logs the status and body; the badge is left as it was.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

}
