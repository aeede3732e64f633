/*
 * STAND-IN for XTabLayout (com.androidkun.xtablayout; the library is not served): the design
 * library's TabLayout, which does what the app asks of it (tabs set up from a ViewPager).
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
