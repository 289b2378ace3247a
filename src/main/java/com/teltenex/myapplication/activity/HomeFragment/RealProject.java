/*
 * Shows a paged list of project entries fetched from the server, with pull-down to reload page one
 * and pull-up to append the next page. onCreate binds views and starts the first load; getList
 * posts page and rows, and its callback merges the result into listN, the list the adapter
 * displays, according to the refresh type. loadpage holds the next page to ask for and is reset to
 * 2 whenever page 1 is loaded. Tapping a row opens the details screen with that row's id.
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
import com.teltenex.myapplication.adapter.ReslProjectMoAdp;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReslProjectMobile;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 项目实景
 */
public class RealProject extends FragmentActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @Bind(R.id.news_common_sense)
    ListView listView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;//加载布局
    /**
     * Next page a load more will request; it stays 1 until the first successful load sets it to 2.
     */
    private int loadpage = 1;//加载页数
    private int rows = 10;//每页条数
    @Bind(R.id.fineline_ptrv)
    PullToRefreshView ptrv;
    @Bind(R.id.iv_back)
    ImageView back;//返回
    ReslProjectMoAdp adapter;
    /**
     * list only holds the latest fetched page; listN is the accumulated rows that the adapter
     * shows and that item clicks index into.
     */
    List<ReslProjectMobile> list = new ArrayList<>();
    List<ReslProjectMobile> listN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_sense);
        // Binding must come after setContentView, since the fields are looked up in that layout.
        ButterKnife.bind(this);
        title.setText("项目实景");
        loading.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        ptrv.setOnHeaderRefreshListener(this);
        ptrv.setOnFooterRefreshListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A divider height of 0 removes the lines between rows.
        listView.setDividerHeight(0);
        // Type 0 is the first load; it hides the loading view whether it succeeds or fails.
        getList(1, rows, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(RealProject.this,RealProjectDetails.class);
                // The row's id goes as a string extra, which the details screen reads back with
                // getStringExtra.
                intent.putExtra("id",listN.get(position).getId()+"");
                startActivity(intent);
            }
        });

    }

    /**
     * refreshType: 0 = first load, 1 = pull-down refresh, 2 = load more (appends page pageNo).
     */
    private void getList(int pageNo, int pageRows, final int refreshType) {
        // Page and rows go as string form parameters; the callback below runs later, after this
        // method has returned.
        OkHttpUtils.post().url(URL.LOADITEMSINFO).addParams("page", pageNo + "").addParams("rows", pageRows + "").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                ToastUtil.show(RealProject.this, "服务器连接失败");
                loading.setVisibility(View.GONE);
                // Only the indicator matching the refresh type is stopped; type 0 has none and
                // relies on the loading view.
                if (refreshType == 1) ptrv.onHeaderRefreshComplete();
                if (refreshType == 2) ptrv.onFooterRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                Gson gson = new Gson();
                ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                if (returnsMobile.isSuccess()) {
                    // The payload is written back to JSON and parsed again with a TypeToken so its
                    // elements become ReslProjectMobile objects.
                    list = gson.fromJson(gson.toJson(returnsMobile.getObject()), new TypeToken<List<ReslProjectMobile>>() {
                    }.getType());
                    // After a failed first load, a refresh or load more is the first to fill the
                    // list, so the adapter is made here when it is missing.
                    if (adapter == null) {
                        adapter = new ReslProjectMoAdp(RealProject.this, listN);
                        listView.setAdapter(adapter);
                    }
                    switch (refreshType) {
                        case 0:
                            listN.clear();
                            listN.addAll(list);
                            // On the first load a fresh adapter is set over listN, replacing any
                            // one made just above.
                            adapter = new ReslProjectMoAdp(RealProject.this, listN);
                            listView.setAdapter(adapter);
                            // Page 1 is now shown, so the next load more asks for page 2.
                            loadpage = 2;
                            loading.setVisibility(View.GONE);
                            break;
                        case 1:
                            listN.clear();
                            listN.addAll(list);
                            adapter.notifyDataSetChanged();
                            loadpage = 2;
                            ptrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // Appends only when the fetched page has rows. With an empty page it
                            // shows a toast and loadpage stays the same.
                            if (list.size() > 0) {
                                // Example: with loadpage 2, a footer pull fetches page 2; if it
                                // holds 10 rows they are appended and loadpage becomes 3, so the
                                // following pull asks for page 3.
                                loadpage = loadpage + 1;
                                listN.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(RealProject.this, "在加载也没有了");
                            }
                            ptrv.onFooterRefreshComplete();
                            break;
                    }
                } else {
                    // On failure, types 1 and 2 only stop their indicators and the list keeps its
                    // rows. Type 0 hides the loading view.
                    switch (refreshType) {
                        case 0:
                            // Clearing only shows on screen when an adapter exists to be notified.
                            listN.clear();
                            // the adapter is only created once a load succeeds
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);
                            break;
                        case 1:
                            ptrv.onHeaderRefreshComplete();
                            break;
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
        // Unbinding sets the view fields to null, which is what the loading == null checks in late
        // callbacks detect.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the page after the last one appended.
        getList(loadpage, rows, 2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Always reloads from page 1; the success path replaces listN rather than appending to it.
        getList(1, rows, 1);
    }
}
