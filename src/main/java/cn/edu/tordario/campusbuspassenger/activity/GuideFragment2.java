/*
 * Supplies the second guide page as a centred text slide, built by the shared builder in
 * GuideFragment1.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * 引导页2
 */
public class GuideFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the string resource differs from the other two guide pages.
        return GuideFragment1.slide(getActivity(), R.string.guide_slide_2);
    }
}
