// Stand-in for the tab entry interface of the FlycoTabLayout library (com.flyco.tablayout): a tab's
// title and its icons when selected and unselected.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
