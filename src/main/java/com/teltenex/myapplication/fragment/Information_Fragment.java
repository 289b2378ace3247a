/*
 * Shows a paged news list fetched from the server, with pull-down to reload the first page and
 * pull-up to append the next one. onCreateView inflates and binds the layout once, keeps it in
 * mview and starts the first fetch. The refresh listeners call getList with a page number and a
 * mode. getList posts the page request, parses the reply with Gson and merges the rows into
 * information_mobileList, the one list that both the adapter and the item click handler read.
 * loadpage holds the next page to ask for and goes back to 2 whenever page 1 is reloaded.
 */
package com.teltenex.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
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

public class Information_Fragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private View mview;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.fineline_ptrv)
    PullToRefreshView mptrv;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;

    /**
     * Holds only the rows parsed from the latest reply; they are copied into
     * information_mobileList, which stays the adapter's backing list.
     */
    List<information_mobile> information_mobiles;
    List<information_mobile> information_mobileList = new ArrayList<>();
    private information_adapter adapter;
    /**
     * Next page for load more. Page 1 comes from the first load or a pull-down, so this starts at
     * 2 and rises by one only when a load more returns rows; after two such loads with rows it is
     * 4.
     */
    private int loadpage = 2;
    /**
     * Page size sent with every request.
     */
    private int rows = 10;
    public static Information_Fragment getInstance() {
        return new Information_Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the kept view skips inflating and the first fetch when the view is created
        // again; it is bound again because onDestroyView unbound it.
        if (mview != null) {
            ButterKnife.bind(this, mview);
            return mview;
        }

        mview = inflater.inflate(R.layout.activity_information, container, false);
        ButterKnife.bind(this, mview);
        mptrv.setOnHeaderRefreshListener(this);
        mptrv.setOnFooterRefreshListener(this);
        title.setText("新闻资讯");
        loading.setVisibility(View.VISIBLE);
        // Mode 0 fetches page 1; onResponse hides the loading overlay on success and on failure,
        // and onError makes it invisible.
        getList(1,rows,0);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into information_mobileList, the same list the
                // adapter displays.
                String url = URL.NEWS_DETALS+"?id="+information_mobileList.get(position).getId();//拼接路径
                Intent intent = new Intent(getActivity(),Information_Detials.class);
                intent.putExtra("url",url);
                // The id is also passed on its own as a string, next to the url that already
                // carries it.
                intent.putExtra("id",""+information_mobileList.get(position).getId());
                intent.putExtra("title",information_mobileList.get(position).getTitle());
              startActivity(intent);
            }
        });
        return mview;
    }
    /**
     * @param page 页码
     * @param rows 每页条数
     * @param refreshType 0 首次加载，1 下拉刷新，2 上拉加载更多
     */
    private void getList(final int page,final int rows,final int refreshType) {
        OkHttpUtils.post().url(URL.NEWS)
                .addParams("newType","1")
                .addParams("page",""+page)
                .addParams("rows",""+rows)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The reply may arrive after onDestroyView has unbound the fields; with no view,
                // nothing is touched.
                if (getView() == null) return;
                ToastUtil.show(getActivity(), "服务器连接失败");
                loading.setVisibility(View.INVISIBLE);
                // Only the indicator that started this request is ended; mode 0 has no indicator.
                if (refreshType == 1) mptrv.onHeaderRefreshComplete();
                if (refreshType == 2) mptrv.onFooterRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) return;
                Gson gson = new Gson();
                // The reply is first parsed as a wrapper with a success flag and a payload object.
                ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                if (returnsMobile.isSuccess()){
                    Object object = returnsMobile.getObject();
                    // The payload, held as a plain Object, is written back to JSON and read again
                    // with a TypeToken, so that Gson builds a List of information_mobile.
                    information_mobiles = gson.fromJson(gson.toJson(object), new TypeToken<List<information_mobile>>() {}.getType());
                    // After a failed first load, a refresh or load more is the first to fill the
                    // list, so the adapter is made here when it is missing.
                    if (adapter == null) {
                        adapter = new information_adapter(getActivity(), information_mobileList);
                        listItem.setAdapter(adapter);
                    }
                    switch (refreshType){
                        case 0:
                            information_mobileList.clear();
                            information_mobileList.addAll(information_mobiles);
                            // The first load always sets a fresh adapter over the same list and
                            // resets loadpage, so a later load more asks for page 2.
                            adapter = new information_adapter(getActivity(),information_mobileList);
                            listItem.setAdapter(adapter);
                            loading.setVisibility(View.GONE);
                            loadpage = 2;
                            break;
                        case 1:
                            information_mobileList.clear();
                            information_mobileList.addAll(information_mobiles);
                            adapter.notifyDataSetChanged();
                            loadpage = 2;
                            mptrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // An empty page means there are no more rows; loadpage stays the same,
                            // so the next pull-up asks for the same page again.
                            if (information_mobiles.size() > 0) {
                                loadpage++;
                                information_mobileList.addAll(information_mobiles);
                                    adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(getActivity(), "在加载也没有了");
                            }
                            mptrv.onFooterRefreshComplete();
                            break;
                    }
                }else {
                    // On a failed response, only the first load clears the list and hides the
                    // loading overlay. Refreshes keep what is shown and just end their indicator.
                    switch (refreshType){
                        case 0:
                            information_mobileList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);
                            break;
                        case 1:
                            mptrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            mptrv.onFooterRefreshComplete();
                            break;
                    }
                }
            }
        });
    }
    /**
     * Unbinding nulls the bound views, while mview is kept for reuse in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
          // Asks for loadpage, which is raised only in onResponse after a reply with rows arrives.
          getList(loadpage,rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down always reloads page 1 and replaces the list in place rather than appending
        // to it.
        getList(1,rows,1);
    }
}
