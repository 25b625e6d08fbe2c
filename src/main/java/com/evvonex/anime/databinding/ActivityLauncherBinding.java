/*
 * Looks up the launcher layout's masker view and container once, from the root passed in;
 * findViewById leaves a field null if the root lacks that id.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.ning.heibaid.R;

/**
 * Views of activity_launcher.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityLauncherBinding {
    public final View masker;
    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        masker = root.findViewById(R.id.masker);
        container = root.findViewById(R.id.container);
    }
}
