package com.teltenex.myapplication.View;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the account screens.
 */
public class BaseActivity extends FragmentActivity {
}
