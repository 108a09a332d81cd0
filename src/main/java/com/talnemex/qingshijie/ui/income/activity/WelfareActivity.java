/*
 * Shows a welfare screen with a titled toolbar whose image, when tapped, opens
 * ConfirmAddressActivity. onCreate inflates the layout and binds the views before initToolBar uses
 * them.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 *
 * 福利专区
 */

public class WelfareActivity extends BaseNoHttpActivity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_layout);
        ButterKnife.bind(this);

        initToolBar();
    }

    private void initToolBar() {
        // The status bar is painted white; the toolbar's own title is blanked and the text goes
        // into the separate title view.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("福利专区");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    @OnClick(R.id.img)
    void toConfirmAddress(){
        //跳转地址

        if (LecoUtil.noDoubleClick()) {
            // Navigation happens only when LecoUtil.noDoubleClick() returns true, a second guard
            // on top of the click debouncing.
            startActivity(new Intent(getBaseContext(), ConfirmAddressActivity.class));
        }

    }
}
