/*
 * Shows the salary_calculation drawable in a zoomable image view and, on close, goes to a screen
 * chosen by the full_or_part_time argument. onCreate reads the argument before any view exists, so
 * the close handler always sees it. full_time clears the back stack and opens CalculatorFragment,
 * and part_time does the same with HomeFragment. Any other value, including a missing argument,
 * only builds a No Data toast.
 */
package com.smart.english.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smart.english.app.R;
import com.smart.english.app.utils.custom.CustomToast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PhotoCalculatorFragment extends Fragment {

    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.image_zoom)
    ImageViewTouch imageZoom;

    // Without arguments the close button takes its default branch.
    private String fullOrPartTime = "no_data";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key also falls back to no_data.
            fullOrPartTime = bundle.getString("full_or_part_time", "no_data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_calculator, container, false);
        ButterKnife.bind(this, rootView);

        setupPage();

        return rootView;
    }

    private void setupPage() {
        // The drawable is looked up by name at run time; getIdentifier returns 0 when no resource
        // has that name.
        int resID = getResources().getIdentifier("salary_calculation", "drawable", getActivity().getPackageName());

        // Glide loads the resource id into the zoom view, fading it in and fitting it to the
        // view's bounds, with every cache form kept on disk.
        Glide.with(getContext())
                .load(resID)
                .crossFade()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageZoom);

        // The image is scaled to fit the screen when not zoomed, and pinch zoom starts from that
        // size.
        imageZoom.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    @OnClick(R.id.btn_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // The comparison ignores case, so FULL_TIME matches too.
                if (fullOrPartTime.equalsIgnoreCase("full_time")) {
                    //Remove All BackStack Fragment
                    getActivity().getSupportFragmentManager().popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment fragment = new CalculatorFragment();
                    replaceFragment(fragment);
                } else if (fullOrPartTime.equalsIgnoreCase("part_time")) {
                    //Remove All BackStack Fragment
                    getActivity().getSupportFragmentManager().popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment fragment = new HomeFragment();
                    replaceFragment(fragment);
                } else {
                    //default
                    CustomToast toast = new CustomToast(getActivity(), "No Data");
                }
                break;
        }
    }

    private void replaceFragment(Fragment fragment) {
        // A null fragment is skipped; otherwise it takes framelayoutContent and is pushed onto the
        // back stack the callers have just emptied.
        if (fragment != null) {
            // Insert the fragment by replacing any existing fragment
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.framelayoutContent, fragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
