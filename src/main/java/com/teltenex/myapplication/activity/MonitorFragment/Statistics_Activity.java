/*
 * Hosts four statistics pages behind a tab bar of four titles. The first onCreateView inflates the
 * layout, builds the page fragments and the titled tabs in matching order, and hands both to the
 * tab bar, which shows the chosen page in the tab_content1 container. Later calls return the
 * cached view without rebuilding anything.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class Statistics_Activity extends BaseFragment {
    public static int id;

    @Bind(R.id.tab)
    CommonTabLayout tab;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is kept across view recreation, so the tab setup below runs once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_statistics, container, false);
            // This binds the host activity, not this fragment, so tab is fetched from the inflated
            // view on the next line.
            ButterKnife.bind(getActivity());
            tab = (CommonTabLayout) view.findViewById(R.id.tab);
            mFragments.remove(this);
            mFragments.clear();
            mTabs.clear();

            mFragments.add(monitor_date.getInstance());
            mFragments.add(monitor_mouth.getInstance());
            mFragments.add(monitor_year.getInstance());
            mFragments.add(monitor_total.getInstance());

            // One tab per title; the four titles line up by index with the four fragments added
            // above.
            for (int i = 0; i < mTitle.length; i++) {
                mTabs.add(new TabEntity(mTitle[i], 0, 0));
            }
            tab.setTabData(mTabs, getFragmentManager(), R.id.tab_content1, mFragments);
        }
        return view;
    }

    private String[] mTitle = {"日", "月", "年", "总"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
}
