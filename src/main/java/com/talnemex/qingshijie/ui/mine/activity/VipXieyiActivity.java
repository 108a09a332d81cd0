/*
 * Reads a grade id, price and level from the intent and finishes when level is negative. Otherwise
 * it titles the toolbar and requests help entry "7", whose title and content fill the two text
 * views. Submit hands the same three values, under the same keys, to UpdateVipGoodsActivity, which
 * reads them the same way.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Shows agreement text fetched from the server. Submit goes on to the upgrade goods of the grade.
 */
public class VipXieyiActivity extends BaseNoHttpActivity
{
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.xieyi_title)
    TextView mXieyiTitle;
    @Bind(R.id.content_tv)
    TextView mContent;

    @Bind(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * These three values are only relayed to the next screen; this id is not the one getHelpInfo
     * sends.
     */
    private String id;
    private double price;
    /**
     * -1 stands for a missing level, and onCreate finishes on any negative value.
     */
    private Integer level = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_xieyi_layout);
        ButterKnife.bind(VipXieyiActivity.this);
        APP.getInstance().addActivityStep(VipXieyiActivity.this);

        //获取参数id
        Intent intent = getIntent();
        if (intent != null)
        {
            id = intent.getStringExtra("id");
            price = intent.getDoubleExtra("price", 0.00);
            level = intent.getIntExtra("level", -1);
        }

        // Without a "level" extra getIntExtra returns -1, so the screen closes before the toolbar
        // is set or the agreement is requested.
        if (level < 0)
        {
            finish();
            return;
        }

        initToolBar();

        initUI();

        // 获取协议内容
        getHelpInfo("7");
    }


    private void initToolBar()
    {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        //toolbar配置
        mToolbar.setTitle("");
        mTitle.setText("会员协议");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

    }


    /**
     * Left empty; the labels are filled from getHelpInfo's response.
     */
    private void initUI()
    {
    }


    //继续
    @OnClick(R.id.submit)
    void toNext()
    {
        // Guarded against double taps, in addition to the binder's debouncing listener.
        if(LecoUtil.noDoubleClick())
        {
            // The extras keep the names id, price and level, which UpdateVipGoodsActivity reads on
            // the next screen.
            Intent intent = new Intent(getBaseContext(), UpdateVipGoodsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("price", price);
            intent.putExtra("level", level);
            startActivity(intent);
        }
    }


    /**
     * 获取帮助内容
     *
     * @param id 帮助条目ID
     */
    private void getHelpInfo(String id)
    {

        // POSTs only the entry id to the open getHelpInfo endpoint, with no token.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/" +
                "getHelpInfo.htm", RequestMethod.POST);

        request.add("id", id);


        NoHttpUtil.getInstance(VipXieyiActivity.this).sendRequest(
                0, request, new HttpListener<String>()
                {
                    @Override
                    public void onSucceed(int what, Response<String> response)
                    {
                        MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());

                        // Only HTTP 200 bodies are parsed; other statuses are only logged.
                        if (response.responseCode() == 200)
                        {
                            Gson gson = GsonUtil.getGson();

                            ResultJson resultJson = gson.fromJson(response.get(), ResultJson.class);

                            if (resultJson != null)
                            {
                                switch (resultJson.getCode())
                                {
                                    case 200:
                                        // resultJson's data is written back to JSON and read again
                                        // as a THelp, whose title and content fill the labels.
                                        THelp help = GsonUtil.getGson().fromJson(gson.toJson(resultJson.getData()), THelp.class);

                                        mXieyiTitle.setText(help.getTitle());

                                        mContent.setText(help.getContent());

                                        break;

                                    // -201 opens login; any other code leaves the labels
                                    // unchanged.
                                    case -201:
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response)
                    {
                        // On failure the response is only logged and the labels keep their layout
                        // text.
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }

}
