/*
 * Shows one page of a chapter's content list inside a pager. The static create method packs the
 * page number, titles and content list into arguments, and onCreate unpacks them. onCreateView
 * binds the views, then prepareData fills them and calls showContentBody, which splits the story
 * text on an image marker into text and image views. A floating button collapses the app bar and
 * jumps to the bottom. The link label opens ContentLinkActivity, first showing a reminder dialog
 * unless a stored preference says it was already checked. The content field is set in prepareData
 * and read later by the link handler.
 */
package com.smart.english.app.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.activity.ContentLinkActivity;
import com.smart.english.app.dialog.CustomNoticeRememberDialog;
import com.smart.english.app.model.Content;
import com.smart.english.app.model.Image;
import com.smart.english.app.utils.FileUtils;
import com.smart.english.app.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentPageFragment extends Fragment {

    @BindView(R.id.txtChapter) TextView txtChapter;
    @BindView(R.id.txtChapterTitle) TextView txtChapterTitle;
    @BindView(R.id.txtSubTitle) TextView txtSubTitle;
    @BindView(R.id.layout_content) LinearLayout layoutContent;
    @BindView(R.id.txt_link_content) TextView txtDetailLink;
    @BindView(R.id.nested_scroll) NestedScrollView mainNestedScroll;
    @BindView(R.id.btnFabSkip) FloatingActionButton btnFabSkip;

    private String title, titleContent;
    private List<Content> contents;
    private List<Image> imageList;
    private Typeface font;
    private int pageNumber;
    private AppBarLayout appBarLayout;
    /**
     * Content item for this page, set by prepareData and read by nexttoContentPage; it stays null
     * when the content list is empty.
     */
    private Content content;

    /**
     * Everything the page needs travels in the arguments Bundle so the fragment can be recreated
     * from it. The list is cast to ArrayList, so callers must pass an ArrayList or the cast
     * throws.
     */
    public static ContentPageFragment create(int pageNumber, List<Content> contentList, String title, String contentTitle  )
    {
        ContentPageFragment fragment     = new ContentPageFragment();
        Bundle              args         = new Bundle();
        args.putInt("page_number", pageNumber);
        args.putString("title", title);
        args.putString("content_title", contentTitle);
        args.putParcelableArrayList("content_obj_list", (ArrayList<? extends Parcelable>) contentList);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contents = getArguments().getParcelableArrayList("content_obj_list");
        pageNumber          = getArguments().getInt("page_number");
        title               = getArguments().getString("title");
        titleContent        = getArguments().getString("content_title");
        // Looks up the app bar in the host activity, so the activity layout must contain
        // R.id.appBar; the skip button collapses it later.
        appBarLayout        = (AppBarLayout) getActivity().findViewById(R.id.appBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_pager_detail, container, false);
        ButterKnife.bind(this, view);
        // Raised above its siblings so the floating button draws over the scrolling content.
        btnFabSkip.bringToFront();
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        // prepareData must run after ButterKnife.bind because it writes into the bound views; the
        // listeners are attached after the content is in place.
        prepareData();
        scrollChangeListener();
        onClickListener();
        return view;
    }

    private void prepareData() {
        // With an empty list nothing is filled in and content stays null; pageNumber is used
        // directly as the list index.
        if(!contents.isEmpty()){
            if(contents.get(pageNumber) != null){

                content     = contents.get( pageNumber);
                SmartEnglishApp.recordScreenView(getActivity(), content.getIndex(), "Content_Detail");

                txtChapter.setText(title);
                txtChapter.setTypeface(font);

                txtChapterTitle.setText(titleContent);
                txtChapterTitle.setTypeface(font);

                // OR-ing the underline flag into the current flags keeps any paint flags already
                // set.
                txtSubTitle.setPaintFlags(txtSubTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                txtSubTitle.setText("( "+content.getIndex()+" ) "+content.getTitle());
                txtSubTitle.setTypeface(font);

                showContentBody();

                // The link label is shown only when the item has linked detail text. Its wording
                // depends on the index part before the first dot: "1.3" gives section "1" and the
                // first title string, while "2.1" gives the second. An index without a dot shows
                // the label without setting its text or font.
                if( !TextUtils.isEmpty(content.getContent())){
                    txtDetailLink.setVisibility(View.VISIBLE);

                    String titleName = content.getIndex();
                    int index = titleName.indexOf(".");
                    if(index!= -1){
                        String section = titleName.substring(0, index);
                        if(section.equalsIgnoreCase("1")){
                            txtDetailLink.setText(getResources().getString(R.string.txt_link_title1));
                        }else{
                            txtDetailLink.setText(getResources().getString(R.string.txt_link_title2));
                        }
                        txtDetailLink.setTypeface(font);
                    }

                }else{
                    txtDetailLink.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Any upward or downward movement shows the skip button, and reaching the top hides it. The
     * checks run in order, so the scrollY == 0 hide wins over an earlier show. The last check
     * compares scrollY with the child height minus the viewport height, which is the largest
     * scroll offset: a 3000 px child in a 1000 px viewport reaches the bottom at 2000.
     */
    private void scrollChangeListener(){
        mainNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    btnFabSkip.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    btnFabSkip.setVisibility(View.VISIBLE);
                }
                if (scrollY == 0) {
                    btnFabSkip.setVisibility(View.GONE);
                }
                if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    btnFabSkip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Splits the story on the literal marker [#img#] and adds one HTML-rendered TextView per
     * segment, with an image between each pair of segments. For example, "A[#img#]B[#img#]C" with
     * two or more images gives text A, image 0, text B, image 1, text C. split drops trailing
     * empty strings, so a marker at the very end of the story adds no image.
     */
    private void showContentBody(){
        imageList  = content.getImages();
        String[] separatedBody = content.getStory().split("\\[#img#]");
        for (int i = 0; i < separatedBody.length; i++) {
            TextView contentTextView = new TextView(getActivity());
            // From API 24 the flag-taking fromHtml overload is used with compact mode; older
            // versions fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentTextView.setText(Html.fromHtml(separatedBody[i], Html.FROM_HTML_MODE_COMPACT));
            } else {
                contentTextView.setText(Html.fromHtml(separatedBody[i]));
            }
            contentTextView.setTypeface(font);
            // Adds 1.5 px of extra spacing and multiplies line height by 1.7.
            contentTextView.setLineSpacing(1.5f, 1.7f);
            contentTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_txt));
            layoutContent.addView(contentTextView);

            // Images go only between segments, never after the last one. They are added only when
            // there is at least one image per gap; with fewer images, no image is shown at all.
            if( separatedBody.length > 1 && i != separatedBody.length - 1){
                if(imageList.size() >= separatedBody.length -1){
                    // The break ends this loop after its first pass, so each gap gets exactly one
                    // image, taken at the same index i as the text segment before it.
                    for (int j = 0; j < imageList.size(); j++) {
                        String imagePath = imageList.get(i).getName();
                        // A name matching a bundled drawable is loaded by resource id; any other
                        // name is handed to Glide as a string model.
                        Boolean flag = FileUtils.hasResourceFile(getActivity(), "drawable", imagePath);
                        ImageView contentImageView = new ImageView(getActivity());
                        contentImageView.setAdjustViewBounds(true);
                        if(flag){
                            int resId = getResources().getIdentifier(imagePath, "drawable", getActivity().getPackageName());

                            // The placeholder drawable shows while Glide loads, and
                            // DiskCacheStrategy.ALL keeps both the source and transformed results
                            // in its disk cache.
                            Glide.with(getContext())
                                    .load(resId)
                                    .placeholder(R.drawable.bitmap)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(contentImageView);
                        }else{
                            Glide.with(getContext())
                                    .load(imageList.get(i).getName())
                                    .placeholder(R.drawable.bitmap)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(contentImageView);
                        }
                        layoutContent.addView(contentImageView);
                        break;
                    }
                }
            }
        }
    }

    private void onClickListener(){
        txtDetailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "show_checked" preference defaults to false, so the reminder dialog appears
                // until the preference is stored as true.
                Boolean checked = (Boolean) SharedPrefsUtils.getInstance(getActivity()).getPrimitivePrefs("show_checked", Boolean.class, false);

                if (!checked) {
                    // Navigation waits for the dialog; a result that is not confirmed does nothing
                    // here, and the user stays on this page.
                    final CustomNoticeRememberDialog noticeDialog = new CustomNoticeRememberDialog(getActivity(), getResources().getString(R.string.txt_remember_dialog), true, "content_detail");
                    noticeDialog.showDialog();
                    noticeDialog.setListener(new CustomNoticeRememberDialog.onDialogClickListener() {
                        @Override
                        public void onDialogClickListener(Boolean confirmed) {
                            if (confirmed) {
                                nexttoContentPage();
                                noticeDialog.hideDialog();
                            }
                        }
                    });
                }else{
                    nexttoContentPage();
                }

            }
        });

        btnFabSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the app bar before scrolling so the bottom of the content is fully
                // visible after the jump.
                appBarLayout.setExpanded(false);
                mainNestedScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Opens ContentLinkActivity with this page's linked detail text and title. A freshly built
     * Intent carries no extras, so getExtras returns null here and a new Bundle is used.
     */
    private void nexttoContentPage(){
        Intent intent = new Intent(getActivity(), ContentLinkActivity.class);
        Bundle bu = intent.getExtras();

        if ( bu == null ) {
            bu = new Bundle();
        }
        bu.putString("content_link_detail", content.getContent());
        bu.putString("content_title", content.getTitle());
        intent.putExtras( bu);
        startActivity(intent);
    }
}
