/*
 * onCreate wires the toolbar and drawer toggle, fills the drawer menu, adds the first fragment
 * only on a fresh start, and then runs the terms check. A drawer tap maps the chosen item's id to
 * a fragment, which openFragment swaps in with a back-stack entry. Each back-stack change then
 * decides which header the shown fragment gets. menuList and menuAdapter are shared by setupMenu,
 * showMenu and onItemClick, and a row's position in the adapter must match its position in
 * menuList. Retrofit delivers the enqueue callbacks on the main thread, where they update prefs
 * before the views.
 */
package com.smart.english.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.english.app.R;
import com.smart.english.app.config.AppConfig;
import com.smart.english.app.dialog.CustomNoticeRememberDialog;
import com.smart.english.app.dialog.CustomTermsAndConditionDialog;
import com.smart.english.app.fragment.AboutUsFragment;
import com.smart.english.app.fragment.FAQFragment;
import com.smart.english.app.fragment.FullTimeOrPartTimeEmployeeFragment;
import com.smart.english.app.fragment.HomeFragment;
import com.smart.english.app.fragment.NextCalculateFragmentOne;
import com.smart.english.app.fragment.SalaryFragment;
import com.smart.english.app.model.NavMenuResponse;
import com.smart.english.app.model.NaviMenu;
import com.smart.english.app.model.TermsAndConditionResponse;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.NavMenuService;
import com.smart.english.app.rest.service.TermsAndConditionService;
import com.smart.english.app.theme.MaterialTheme;
import com.smart.english.app.utils.SharedPrefsUtils;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the app's screens in framelayoutContent, starting with the chapter grid of HomeFragment.
 * The drawer lists the menu of app/sidebar/en, kept under nav_list for offline starts. The terms
 * show until they are accepted with their box ticked.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        FragmentManager.OnBackStackChangedListener {

    private MaterialTheme mCurrentTheme;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_menu)
    ListView navMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.imgCollapsing)
    AspectRatioImageView imgCollapsing;
    @BindView(R.id.btn_calculate)
    Button btnCalculate;

    /**
     * Items behind the drawer rows, by position. showMenu replaces it whole and onItemClick reads
     * it, so its order must stay in step with menuAdapter's rows.
     */
    private List<NaviMenu> menuList = new ArrayList<>();
    /**
     * Holds only titles; each row's id is looked up in menuList at the same position.
     */
    private ArrayAdapter<String> menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the other activities, the theme is set before super.onCreate so the views use it.
        mCurrentTheme = MaterialTheme.THEME_BLUE;
        setTheme(mCurrentTheme.getThemeResId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The empty title keeps the bar from showing the activity label. The null check covers
        // getSupportActionBar's nullable result.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState puts the toggle's indicator in step with the drawer's current open or closed
        // state.
        toggle.syncState();

        setupMenu();
        // The first HomeFragment below is not added to the back stack, so onBackStackChanged does
        // not run for it. The header starts as the layout declares.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // On recreation the fragment manager restores the previous fragment itself, and replacing
        // it again would discard the screen the user was on.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayoutContent, new HomeFragment())
                    .commit();
        }
        checkTerms();
    }

    @SuppressWarnings("unchecked")
    private void setupMenu() {
        // The adapter starts empty, so rows appear only once showMenu runs, from prefs or from the
        // network.
        menuAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        navMenu.setAdapter(menuAdapter);
        navMenu.setOnItemClickListener(this);
        // A stored menu shows at once, so an offline start still has a drawer. If saved is null,
        // the drawer stays empty until a request succeeds.
        List<NaviMenu> saved = SharedPrefsUtils.getInstance(this).getList(AppConfig.PREF_NAV_LIST);
        if (saved != null) {
            showMenu(saved);
        }
        // Offline, the stored list is all there is. Online, a successful reply overwrites both the
        // stored list and the rows.
        if (NetworkUtil.isNetworkConnected(this)) {
            NavMenuService service = RestClient.getRetrofit(this).create(NavMenuService.class);
            service.getMenus().enqueue(new Callback<NavMenuResponse>() {
                @Override
                public void onResponse(Call<NavMenuResponse> call, Response<NavMenuResponse> response) {
                    // Only a reply with no error body and a non-null list is used. Anything else,
                    // and onFailure, leave the stored menu in place.
                    if (response.errorBody() == null && response.body() != null && response.body().getNavMenuList() != null) {
                        SharedPrefsUtils.getInstance(HomeActivity.this)
                                .setList(AppConfig.PREF_NAV_LIST, response.body().getNavMenuList());
                        showMenu(response.body().getNavMenuList());
                    }
                }

                @Override
                public void onFailure(Call<NavMenuResponse> call, Throwable t) {
                }
            });
        }
    }

    private void showMenu(List<NaviMenu> menus) {
        // The field takes this list itself, so positions read in onItemClick refer to exactly the
        // titles added here. Clearing first makes the second call (stored list, then network)
        // replace the rows instead of appending to them.
        menuList = menus;
        menuAdapter.clear();
        for (NaviMenu menu : menus) {
            menuAdapter.add(menu.getTitle());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer closes on every tap, including ids with no case below, which then do nothing
        // more.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Dispatch is by the item's id, not its position, so the menu's order can change without
        // changing what each entry opens. For example, an item with id 4 opens FAQFragment
        // wherever it sits in the list.
        switch (menuList.get(position).getId()) {
            case 1:
                openFragment(new HomeFragment());
                break;
            case 2:
                // Id 2 goes through the notice check rather than opening the fragment directly.
                openCalculator();
                break;
            case 3:
                openFragment(new SalaryFragment());
                break;
            case 4:
                openFragment(new FAQFragment());
                break;
            case 5:
                openFragment(new AboutUsFragment());
                break;
        }
    }

    /**
     * The calculator notice shows until it is confirmed with its remember box ticked, which
     * CustomNoticeRememberDialog stores under calculator_checked.
     */
    private void openCalculator() {
        // Defaults to false when nothing is stored, so the notice shows on first use.
        Boolean checked = (Boolean) SharedPrefsUtils.getInstance(this)
                .getPrimitivePrefs(AppConfig.PREF_SHOW_CALCULATOR_CHECKED, Boolean.class, false);
        if (checked) {
            openFragment(new FullTimeOrPartTimeEmployeeFragment());
            return;
        }
        final CustomNoticeRememberDialog noticeDialog = new CustomNoticeRememberDialog(this,
                getString(R.string.txt_calculator_notice), true, "calculator");
        noticeDialog.showDialog();
        // Only a true result opens the employee type screen and hides the dialog; a false result
        // leaves the dialog showing.
        noticeDialog.setListener(new CustomNoticeRememberDialog.onDialogClickListener() {
            @Override
            public void onDialogClickListener(Boolean confirmed) {
                if (confirmed) {
                    openFragment(new FullTimeOrPartTimeEmployeeFragment());
                    noticeDialog.hideDialog();
                }
            }
        });
    }

    private void openFragment(Fragment fragment) {
        // Each screen adds an unnamed back-stack entry, so Back returns to the previous screen and
        // fires onBackStackChanged.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The salary screens have their own header (toolbar2, the header image and the calculate
     * button) in place of the toolbar.
     */
    @Override
    public void onBackStackChanged() {
        // Reads the fragment in the container after the change, so this covers both forward
        // navigation and Back.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.framelayoutContent);
        // For example, going Back from SalaryFragment to HomeFragment makes salary false, which
        // shows toolbar and hides toolbar2, the image and the button.
        boolean salary = shown instanceof SalaryFragment || shown instanceof NextCalculateFragmentOne;
        toolbar.setVisibility(salary ? View.GONE : View.VISIBLE);
        toolbar2.setVisibility(salary ? View.VISIBLE : View.GONE);
        imgCollapsing.setVisibility(salary ? View.VISIBLE : View.GONE);
        btnCalculate.setVisibility(salary ? View.VISIBLE : View.GONE);
    }

    /**
     * The terms come from app/term/en when online and are kept under terms_and_condition, so they
     * show offline too.
     */
    private void checkTerms() {
        Boolean checked = (Boolean) SharedPrefsUtils.getInstance(this)
                .getPrimitivePrefs(AppConfig.PREF_SHOW_TERMSANDCONDITION_CHECKED, Boolean.class, false);
        // Once the terms are accepted, no request is made and nothing shows.
        if (checked) {
            return;
        }
        // Offline, showTerms uses whatever text an earlier run stored.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showTerms();
            return;
        }
        TermsAndConditionService service = RestClient.getRetrofit(this).create(TermsAndConditionService.class);
        service.getContent().enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                // A good reply refreshes the stored text first. A bad reply or a failure still
                // calls showTerms, which then uses the older stored text.
                if (response.errorBody() == null && response.body() != null && response.body().getResult() != null) {
                    SharedPrefsUtils.getInstance(HomeActivity.this).setPrimitivePrefs(
                            AppConfig.PREF_TERMS_CONDITIONS, response.body().getResult(), String.class);
                }
                showTerms();
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                showTerms();
            }
        });
    }

    private void showTerms() {
        String terms = (String) SharedPrefsUtils.getInstance(this)
                .getPrimitivePrefs(AppConfig.PREF_TERMS_CONDITIONS, String.class, "");
        // With no stored text nothing shows, as on a first run that is offline or whose request
        // fails.
        if (TextUtils.isEmpty(terms)) {
            return;
        }
        final CustomTermsAndConditionDialog termsDialog = new CustomTermsAndConditionDialog(this, terms, false);
        termsDialog.showDialog();
        // Whatever result arrives, this listener only hides the dialog.
        termsDialog.setListener(new CustomTermsAndConditionDialog.onClickListener() {
            @Override
            public void onClickListener(Boolean result) {
                termsDialog.hideDialog();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
