/*
 * Lists knowledge articles fetched page by page from the server and opens a tapped one in
 * WebViewIn. onCreate binds the views, hooks pull-down refresh and pull-up load-more to the
 * PullToRefreshView, and requests page 1. getList posts a page request and merges the parsed items
 * into common_seN, the list the adapter shows. loadpage holds the next page to ask for. Both
 * callbacks check the bound views first, because onDestroy unbinds them.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.PullToRefreshView;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.adapter.CommonSeAdp;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.CommonSenseMobile;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommonSense extends FragmentActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    @Bind(R.id.news_common_sense)
    ListView news;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;
    @Bind(R.id.fineline_ptrv)
    PullToRefreshView ptrv;
    /**
     * Holds only the items of the latest successful response, which are then merged into
     * common_seN.
     */
    private List<CommonSenseMobile> common_se = new ArrayList<CommonSenseMobile>();
    /**
     * Backing list of the adapter. The item click reads it by position, so positions match the
     * rows shown.
     */
    private List<CommonSenseMobile> common_seN = new ArrayList<>();
    /**
     * Next page for load-more. Example: after page 1 loads it is 2, and a load-more that returns
     * items asks for page 2 and raises it to 3.
     */
    private int loadpage = 1;
    private int rows = 10;
   CommonSeAdp adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_sense);
        ButterKnife.bind(this);
        title.setText("光伏小常识");
        loading.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        ptrv.setOnHeaderRefreshListener(this);
        ptrv.setOnFooterRefreshListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSense.this.finish();
            }
        });
        // Mode 0 is the first load, and it ends by hiding the full-screen loading panel instead of
        // a pull indicator.
        getList(1, rows, 0);
        news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommonSense.this,WebViewIn.class);
                // The detail address is the detail URL with the item's id added as an id query
                // parameter, for example "?id=42".
                long ids =common_seN.get(position).getId();
                intent.putExtra("url", URL.FINDKNOWLEDGEDETAILS + "?id=" + ids);
                startActivity(intent);
            }
        });
    }
    /**
     * refreshType decides how a result is merged. Mode 0 builds the adapter, mode 1 replaces the
     * contents, and mode 2 appends.
     */
    private void   getList(int page,int pageSize,final int refreshType){
        OkHttpUtils
                .post()
                .url(URL.FINDALLKNOWLEDGE)
                .addParams("newType", "3")
                .addParams("page", ""+page)
                .addParams("rows", "" + pageSize)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                ToastUtil.show(CommonSense.this, "服务器连接失败");
                loading.setVisibility(View.GONE);
                // Each mode ends only the indicator it started: the header for refresh and the
                // footer for load-more.
                if (refreshType == 1) ptrv.onHeaderRefreshComplete();
                if (refreshType == 2) ptrv.onFooterRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                Gson gson = new Gson();
                ReturnsMobile returns = gson.fromJson(response, ReturnsMobile.class);
                if (returns.isSuccess() == true) {
                    // getObject is turned back into JSON and parsed again with a TypeToken to get
                    // a typed list of CommonSenseMobile.
                    common_se=   gson.fromJson(gson.toJson(returns.getObject()), new TypeToken<List<CommonSenseMobile>>() {
                    }.getType());
                    // After a failed first load, a refresh or load more is the first to fill the
                    // list, so the adapter is made here when it is missing.
                    if (adapter == null) {
                        adapter = new CommonSeAdp(CommonSense.this, common_seN);
                        news.setAdapter(adapter);
                    }
                    switch (refreshType) {
                        //普通模式
                        case 0:
                            common_seN.clear();
                            common_seN.addAll(common_se);
                             // Mode 0 puts a fresh adapter on the list even when one was just made
                             // above. It then sets loadpage to 2, since page 1 is now shown.
                             adapter=new CommonSeAdp(CommonSense.this,common_seN);
                            news.setAdapter(adapter);
                            loadpage=2;
                            loading.setVisibility(View.GONE);
                            break;
                        //下拉刷新
                        case 1:
                            common_seN.clear();
                            common_seN.addAll(common_se);
                            // A refresh keeps the existing adapter, only reports that the shared
                            // list changed, and restarts paging at 2.
                            adapter.notifyDataSetChanged();
                            loadpage=2;
                            ptrv.onHeaderRefreshComplete();
                            break;
                        //上拉加载
                        case 2:
                            // An empty page leaves loadpage unchanged, so the next load-more asks
                            // for the same page again.
                            if(common_se.size()>0){
                                loadpage++;
                                common_seN.addAll(common_se);
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtil.show(CommonSense.this, "在加载也没有了");
                            }
                            ptrv.onFooterRefreshComplete();
                            break;
                    }
                } else{
                    switch (refreshType) {
                        //普通模式
                        case 0:
                            // A failed first load empties the list. The adapter can still be null
                            // here, because it is only made on success.
                            common_seN.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);
                            break;
                        //下拉刷新
                        case 1:
                            // On a failed refresh or load-more, the rows and loadpage stay as they
                            // were.
                            ptrv.onHeaderRefreshComplete();
                            break;
                        //上拉加载
                        case 2:
                            ptrv.onFooterRefreshComplete();
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the view fields are null, and the loading checks in the callbacks rely
        // on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Load-more asks for loadpage, which the success path raises only when rows came back.
        getList(loadpage,rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Refresh always asks for page 1 and replaces the whole list.
        getList(1,rows,1);
    }
}
