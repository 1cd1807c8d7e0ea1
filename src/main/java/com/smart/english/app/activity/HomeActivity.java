package com.smart.english.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.english.app.R;
import com.smart.english.app.fragment.HomeFragment;
import com.smart.english.app.theme.MaterialTheme;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the app's screens in framelayoutContent, starting with the chapter grid of HomeFragment.
 */
public class HomeActivity extends AppCompatActivity {

    private MaterialTheme mCurrentTheme;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the other activities, the theme is set before super.onCreate so the views use it.
        mCurrentTheme = MaterialTheme.THEME_BLUE;
        setTheme(mCurrentTheme.getThemeResId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayoutContent, new HomeFragment())
                    .commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
