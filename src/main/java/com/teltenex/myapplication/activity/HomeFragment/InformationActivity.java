/*
 * Shows a paged news list fetched from the server and opens a tapped item in Information_Detials.
 * onCreate binds the views, wires the back icon, pull-down refresh and pull-up load-more, and
 * requests page 1. getList posts the page request, parses the reply, and merges the items into
 * information_mobileList, the list the adapter shows. loadpage carries the next page number
 * between load-more calls. Both request callbacks return early when the views have been unbound by
 * onDestroy.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.teltenex.myapplication.activity.InformationFragment.Information_Detials;
import com.teltenex.myapplication.adapter.information_adapter;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.mobile.information_mobile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class InformationActivity  extends FragmentActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.list_item)
    ListView list_item;
    @Bind(R.id.fineline_ptrv)
    PullToRefreshView ptrv;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;
     /**
      * This field has the same name as its element type. Java reads the name as this field in
      * expressions and as the class inside generic arguments, such as the TypeToken below. It
      * holds only the items of the latest successful reply.
      */
     List<information_mobile> information_mobile= new ArrayList<>();
     /**
      * Backing list of the adapter. Item clicks index it by position, so it must stay the list the
      * adapter was given.
      */
     List<information_mobile> information_mobileList= new ArrayList<>();
    private information_adapter adapter;
    /**
     * Next page for load-more. Example: the first load sets it to 2, and a load-more that returns
     * items asks for page 2 and then sets it to 3.
     */
    private int loadpage = 1;
    private int rows = 10;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrv.setOnHeaderRefreshListener(this);
        ptrv.setOnFooterRefreshListener(this);
        title.setText("新闻资讯");
        loading.setVisibility(View.VISIBLE);
        // Mode 0 marks the first load, which ends by hiding the loading panel rather than a pull
        // indicator.
        getList(1,rows,0);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the id as a string, the title, and an address built from
                // NEWS_DETALS with the id as a query parameter, for example "?id=7".
                String url = URL.NEWS_DETALS + "?id=" + information_mobileList.get(position).getId();
                Intent intent = new Intent(InformationActivity.this, Information_Detials.class);
                intent.putExtra("id", "" + information_mobileList.get(position).getId());
                intent.putExtra("title", information_mobileList.get(position).getTitle());
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

    }
    /**
     * refreshType decides how a result is merged. Mode 0 builds the adapter, mode 1 replaces the
     * contents, and mode 2 appends.
     */
    private void   getList(int page,int pageSize,final int refreshType){
        // Page and size go out as form fields turned into strings. For example, page 3 with 10
        // rows posts page=3 and rows=10.
        OkHttpUtils
                .post()
                .url(URL.NEWS)
                .addParams("newType", "1")
                .addParams("page", ""+page)
                .addParams("rows", "" + pageSize)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The views are unbound once the screen is destroyed.
                        if (loading == null) return;
                        // A connection failure shows a toast and ends the loading view or the
                        // indicator of the request; the list keeps its rows.
                        ToastUtil.show(InformationActivity.this, "服务器连接失败");
                        loading.setVisibility(View.GONE);
                        // Only the indicator of the current mode is ended: the header for refresh
                        // and the footer for load-more.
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
                            // The reply object is written back to JSON and parsed again with a
                            // TypeToken to get a typed list of information_mobile.
                            information_mobile=   gson.fromJson(gson.toJson(returns.getObject()), new TypeToken<List<information_mobile>>() {
                            }.getType());
                            // After a failed first load, a refresh or load more is the first to
                            // fill the list, so the adapter is made here when it is missing.
                            if (adapter == null) {
                                adapter = new information_adapter(InformationActivity.this, information_mobileList);
                                list_item.setAdapter(adapter);
                            }
                            switch (refreshType) {
                                //普通模式
                                case 0:
                                    information_mobileList.clear();
                                    information_mobileList.addAll(information_mobile);
                                    // The first load always installs a new adapter on the list,
                                    // even right after the one made above. It then sets loadpage
                                    // to 2, because page 1 is shown.
                                    adapter=new information_adapter(InformationActivity.this,information_mobileList);
                                    list_item.setAdapter(adapter);
                                    loadpage=2;
                                    loading.setVisibility(View.GONE);
                                    break;
                                //下拉刷新
                                case 1:
                                    information_mobileList.clear();
                                    information_mobileList.addAll(information_mobile);
                                    // A refresh swaps the rows in place, keeps the adapter, and
                                    // restarts paging at 2.
                                    adapter.notifyDataSetChanged();
                                    loadpage=2;
                                    ptrv.onHeaderRefreshComplete();
                                    break;
                                //上拉加载
                                case 2:
                                    // An empty page leaves loadpage unchanged and shows a toast,
                                    // so a later load-more asks for that page again.
                                    if(information_mobile.size()>0){
                                        loadpage++;
                                        information_mobileList.addAll(information_mobile);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        ToastUtil.show(InformationActivity.this, "在加载也没有了");
                                    }
                                    ptrv.onFooterRefreshComplete();
                                    break;
                            }
                        } else{
                            switch (refreshType) {
                                //普通模式
                                case 0:
                                    // A failed first load empties the list. The adapter may still
                                    // be missing here, since it is only created on success.
                                    information_mobileList.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    loading.setVisibility(View.GONE);
                                    break;
                                //下拉刷新
                                case 1:
                                    // A failed refresh or load-more only ends its indicator, and
                                    // both the rows and loadpage stay unchanged.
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
    public void onDestroy() {
        super.onDestroy();
        // The callbacks rely on unbinding nulling the view fields, because a reply can still
        // arrive after the screen has closed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Load-more requests loadpage, which the success path raises only when the page had items.
        getList(loadpage,rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Refresh always asks for page 1 and replaces the shown rows.
        getList(1,rows,1);
    }
}
