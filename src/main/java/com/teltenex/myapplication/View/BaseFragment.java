package com.teltenex.myapplication.View;

import android.support.v4.app.Fragment;

/**
 * Common base of the tab and monitor fragments.
 */
public class BaseFragment extends Fragment {
}
