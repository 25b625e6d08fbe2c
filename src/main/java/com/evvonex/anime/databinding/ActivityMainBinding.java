/*
 * Keeps the main layout's ViewPager2 and four radio buttons, each found once by id under the given
 * root.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.ning.heibaid.R;

/**
 * Views of activity_main.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityMainBinding {
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    /**
     * root must be the inflated layout; an id not found under it leaves that field null and fails
     * only at first use.
     */
    public ActivityMainBinding(View root) {
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
    }
}
