/*
 * Shows a fixed "about" page. onCreateView inflates the layout, binds the text view with
 * ButterKnife, records the screen view in analytics and logs a Facebook app event. It then
 * retitles the host activity's toolbar and fills the text view with HTML whose links can be
 * tapped.
 */
package com.smart.english.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;

public class AboutUsFragment extends Fragment {

    @BindView(R.id.txt_about_us) TextView txtAboutUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Must run before setupPage, because txtAboutUs is null until ButterKnife fills it from
        // the inflated view.
        ButterKnife.bind(this, view);

        SmartEnglishApp.recordScreenView(getActivity(), "About Us","Content_AboutUs");
        fbLogEvent();

        setupToolbar();
        setupPage();

        return view;
    }
    /**
     * Sends the same Content_AboutUs name used as the screen-view label above to Facebook app
     * events, through a logger made from the host activity.
     */
    private void fbLogEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        logger.logEvent("Content_AboutUs");
    }

    private void setupToolbar() {
        // The toolbar belongs to the host activity, not this fragment's view, so the fragment must
        // be attached and the activity layout must hold R.id.toolbar containing
        // R.id.toolbar_title.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.toolbar_about));
    }

    private void setupPage() {
        // Android N added the flags overload of Html.fromHtml and deprecated the one-argument
        // form, so the version check only picks the overload; both branches render the same HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtAboutUs.setText(Html.fromHtml("<p>Acme Initiative (<a href=\"http://www.acme-initiative.example/\">www.acme-initiative.example</a>) is a project since 2013, with the aim to scaling up and institutionalizing successful practice in garment sector of Myanmar. Acme Initiative facilitates on environmental sustainability, workplace safety & health and other topics such as human resources management and cross-cultural communication for  garment factories in Myanmar. More information are available on our Facebook Page, <a href=\"https://www.facebook.com/acmeinitiativeproject\">facebook.com/acmeinitiativeproject</a>.\n" +
                    "Sample App is designed by Acme Initiative with supports from European Union and German Development Agency, GIZ. The contents in this application are not concerned with the European Union and GIZ, but only to Acme Initiative. Technical developments of the App have been taken care by Example Devs</p>",Html.FROM_HTML_MODE_COMPACT));
        }else {
            txtAboutUs.setText(Html.fromHtml("<p>Acme Initiative (<a href=\"http://www.acme-initiative.example/\">www.acme-initiative.example</a>) is a project since 2013, with the aim to scaling up and institutionalizing successful practice in garment sector of Myanmar. Acme Initiative facilitates on environmental sustainability, workplace safety & health and other topics such as human resources management and cross-cultural communication for  garment factories in Myanmar. More information are available on our Facebook Page, <a href=\"https://www.facebook.com/acmeinitiativeproject\">facebook.com/acmeinitiativeproject</a>.\n" +
                    "Sample App is designed by Acme Initiative with supports from European Union and German Development Agency, GIZ. The contents in this application are not concerned with the European Union and GIZ, but only to Acme Initiative. Technical developments of the App have been taken care by Example Devs</p>"));

        }
        // Without LinkMovementMethod the anchor spans produced by fromHtml are drawn as links, but
        // tapping them does nothing.
        txtAboutUs.setMovementMethod(LinkMovementMethod.getInstance());
        // Adds 1.3 pixels to each line and multiplies the line height by 1.5.
        txtAboutUs.setLineSpacing(1.3f, 1.5f);
    }
}
