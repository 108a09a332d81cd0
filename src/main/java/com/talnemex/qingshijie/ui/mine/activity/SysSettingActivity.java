/*
 * Settings screen. On create it shows the total cache size and the current version name, registers
 * on the default EventBus and starts a version check with false. Row taps open the account, help
 * or about screens, clear the cache and show the new size, or run a version check with true. An
 * event with message code 1027 replaces the version label with an up-to-date text. Every tap
 * handler first has to pass LecoUtil.noDoubleClick.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.AppVersionChecker;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.utils.DataCleanManager;
import com.talnemex.qingshijie.utils.LecoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysSettingActivity extends UserInfoBasedActvity
{
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.cache_data)
    TextView mCacheData;

    @Bind(R.id.version)
    TextView mVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mUserCache = UserCache.getInstance(SysSettingActivity.this);

        setContentView(R.layout.sys_setting_layout);

        // Binding must follow setContentView so the required views exist; initToolBar and the
        // label writes below use the bound fields.
        ButterKnife.bind(SysSettingActivity.this);

        initToolBar();

        try
        {
            // A failure to read the cache size is only logged, and the label keeps its layout
            // text.
            mCacheData.setText(DataCleanManager.getTotalCacheSize(SysSettingActivity.this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        mVersion.setText("当前版本：" + LecoUtil.getCurrentVersionName(getBaseContext()));

        // This registration lets onUserInfoUpdated receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);

        // The only difference from the check in checkUP is the false argument.
        new AppVersionChecker(SysSettingActivity.this).getNewVersion(false);
    }


    private void initToolBar()
    {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        //toolbar配置
        mToolbar.setTitle("");
        mTitle.setText("系统设置");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

    }

    /**
     * Runs on the main thread, so it may write mVersion; any message code other than 1027 leaves
     * the label unchanged.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg)
    {
        // 1027: 版本检查结果为已是最新版
        if(msg.getMsg() == 1027)
        {
            mVersion.setText("已是最新版");
        }
    }

    //账号与安全
    @OnClick(R.id.account_with_safe)
    void toAccountWithSafe()
    {
        if(LecoUtil.noDoubleClick())
        {
            startActivity(new Intent(getBaseContext(), AccountWithSafeActivity.class));
        }
    }


    //帮助与反馈
    @OnClick(R.id.help_with_feedback)
    void toHelp()
    {
        if(LecoUtil.noDoubleClick())
        {
            startActivity(new Intent(getBaseContext(), HelpWithFeedbackActivity.class));
        }
    }

    //清除缓存
    @OnClick(R.id.clear_cache)
    void clearCache()
    {
        if(LecoUtil.noDoubleClick())
        {
            // The cache is cleared first and the size is then read again, so the label shows what
            // remains.
            DataCleanManager.clearAllCache(SysSettingActivity.this);

            try
            {
                mCacheData.setText(DataCleanManager.getTotalCacheSize(SysSettingActivity.this));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    //关于我们
    @OnClick(R.id.about_us)
    void aboutUs()
    {
        if(LecoUtil.noDoubleClick())
        {
            startActivity(new Intent(getBaseContext(), AboutUsActivity.class));
        }
    }


    //检查版本升级
    @OnClick(R.id.update_version)
    void checkUP()
    {
        if(LecoUtil.noDoubleClick())
        {
            // Passes true, unlike the check started from onCreate.
            new AppVersionChecker(SysSettingActivity.this).getNewVersion(true);
        }

    }

}
