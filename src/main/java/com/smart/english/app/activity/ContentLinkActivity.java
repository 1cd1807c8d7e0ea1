/*
 * Shows one piece of HTML content, passed in the launching intent, inside a WebView under a titled
 * toolbar whose up button closes the screen. onCreate reads the content and title extras, applies
 * the blue theme before the superclass sets up the window, inflates and binds the layout, logs an
 * app event, then fills the toolbar and the WebView in that order. Fonts in the native views come
 * from the Calligraphy wrapper attached in attachBaseContext.
 */
package com.smart.english.app.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.theme.MaterialTheme;

import org.xml.sax.XMLReader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContentLinkActivity extends AppCompatActivity {

    private MaterialTheme mCurrentTheme;

    @BindView(R.id.txt_content_detail_link)
    WebView txtContentDetailLink;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView txtToolBarTitle;

    private String content, title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Without extras, content and title stay null. String concatenation then puts the text
        // "null" into the page body, and the toolbar shows no title.
        Bundle args = getIntent().getExtras();
        if (args == null) {
            mCurrentTheme = null;
        } else {
            content = args.getString("content_link_detail");
            title = args.getString("content_title");
        }

        if (mCurrentTheme == null) {
            mCurrentTheme = MaterialTheme.THEME_BLUE;
        }
        // setTheme has to run before super.onCreate so the theme applies to the window and to
        // every view inflated afterwards.
        setTheme(mCurrentTheme.getThemeResId());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_detail_link);

        // Binding must follow setContentView because the annotated fields are looked up in the
        // inflated layout. The setup calls below depend on those fields being non-null.
        ButterKnife.bind(this);

        //fb log
        fbLogEvent();


        //toolbar
        setupToolBar();

        //ContentLink
        setupContentLink();

    }

    private void fbLogEvent() {
        AppEventsLogger.newLogger(this).logEvent("Content_Link");
    }


    private void setupToolBar() {

        // The action bar's own title is blanked so that only the custom toolbar_title text view
        // shows the title.
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();

        txtToolBarTitle.setText(title);

        if (ab != null) {
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupContentLink() {

        String htmlHead = "<html><head><style type=\"text/css\">" + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/OpenSans-Regular.ttf\")}" + "body {font-family: MyFont;font-size: medium;text-align: justify;line-height:200%;}"
                + "</style></head>" + "<body>";

        String htmlEnd = "</body></html>";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //for api 24
            txtContentDetailLink.loadDataWithBaseURL(null, htmlHead + content + htmlEnd, "text/html", "utf-8", null);

        } else {
            txtContentDetailLink.loadDataWithBaseURL(null, htmlHead + content + htmlEnd, "text/html", "utf-8", null);
        }

    }

    /**
     * A tag handler for Html.fromHtml. It appends a newline at each closing ul, and a newline, tab
     * and bullet at each opening li, so a list becomes bulleted lines of plain text.
     */
    public class UlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            if (tag.equals("ul") && !opening)
                output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t•  ");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean value;
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up finishes this activity, which returns to the screen beneath it; true marks
                // the menu item as handled.
                finish();

                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }
        return value;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
