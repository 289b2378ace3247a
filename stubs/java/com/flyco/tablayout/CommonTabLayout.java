// Stand-in for CommonTabLayout of the FlycoTabLayout library (com.flyco.tablayout): a row of tabs
// (icon over title, one child cell each, in order) bound to fragments in a container; the first
// tab is current, a tap makes a tab current and shows its fragment, hiding the one shown before;
// after the activity is recreated, the fragments and the current tab it had are kept.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private ArrayList<CustomTabEntity> tabs;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per entity; fragment i belongs to tab i. All fragments are added now, all but the first hidden.
     * Where the manager already holds tab i's fragment (the activity was recreated), that one takes
     * fragment i's place, and the tab whose fragment is shown is current.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentManager fm, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        this.fragmentManager = fm;
        current = 0;
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments.set(i, restored);
                if (!restored.isHidden()) current = i;
                continue;
            }
            t.add(containerViewId, fragments.get(i), "tab" + i);
            if (i != 0) t.hide(fragments.get(i));
        }
        t.commit();
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 8, 0, 8);
            cell.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            final int index = i;
            cell.setClickable(true);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void select(int index) {
        if (index == current) return;
        fragmentManager.beginTransaction().hide(fragments.get(current)).show(fragments.get(index)).commit();
        current = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout cell = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) cell.getChildAt(0);
            int res = i == current ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            icon.setImageResource(res);
            icon.setVisibility(res == 0 ? GONE : VISIBLE);
            ((TextView) cell.getChildAt(1)).setTextColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            cell.setSelected(i == current);
        }
    }
}
