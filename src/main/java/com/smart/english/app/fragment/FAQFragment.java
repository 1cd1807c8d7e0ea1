/*
 * Shows frequently asked questions fetched from the server in an expandable list, with one group
 * open at a time. onCreateView binds the views, logs screen and Facebook events, sets the toolbar
 * title, then starts the fetch. getExpandableDatas shows a progress dialog and queues a Retrofit
 * call when online. A non-empty result goes to setupExpandableListView, which maps each position
 * to its answer and attaches the adapter and the expand listener. Every other outcome shows the
 * no-data image and hides the dialog. faqModel is shared with onGroupExpand, which collapses
 * groups using its size.
 */
package com.smart.english.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.adapter.HelpExpandableListViewAdapter;
import com.smart.english.app.dialog.CustomProgressDialog;
import com.smart.english.app.model.FAQModel;
import com.smart.english.app.model.FAQResponse;
import com.smart.english.app.model.Help;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.FAQService;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.custom.ScalableImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FAQFragment extends Fragment implements ExpandableListView.OnGroupExpandListener{

    private static final String TAG =  FAQFragment.class.getSimpleName();
    @BindView(R.id.faq_layout) FrameLayout frameLayout;
    @BindView(R.id.img_faq_nodata) ImageView imgFaqNoData;
    @BindView(R.id.help_expandableListview) ExpandableListView helpExpandableListview;

    private HelpExpandableListViewAdapter adapter;
    private List<Help> helpList;
    /**
     * Maps each list position to its answer text, built in setupExpandableListView and handed to
     * the adapter.
     */
    private HashMap<Integer, String> hashMap;

    private List<FAQModel> faqModel;
    private HashMap<Integer, List<String>> faqHashMap;
    private int lastExpandedGroupPosition = -1;
    ScalableImageView scalableImageView;

    private CustomProgressDialog customProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);
        SmartEnglishApp.recordScreenView(getActivity(), "FAQ PAGE", "FAQ");
        fbLogEvent();
        setupToolBar();
        getExpandableDatas();
        return view;
    }

    private void fbLogEvent(){
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());

        logger.logEvent("FAQ");
    }

    private void setupToolBar() {
        // Assumes the host activity has a toolbar containing a toolbar_title TextView.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.toolbar_faq));

    }

    public FAQFragment() {
        // Empty constructor required for fragment subclasses
    }

    private void getExpandableDatas(){
        customProgressDialog = new CustomProgressDialog(getActivity(), getString(R.string.txt_wait), false);
        customProgressDialog.showDialog();

        // When offline, no request is made and the no-data image appears at once.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            Retrofit retrofit = RestClient.getRetrofit(getActivity());
            FAQService service = retrofit.create(FAQService.class);

            Call<FAQResponse> call = service.getFAQs();
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can touch the views directly.
            call.enqueue(new Callback<FAQResponse>() {
                @Override
                public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                    // An error body, a missing body or a null list all count as no data. An empty
                    // list also shows the no-data image, and the list view keeps its layout
                    // visibility.
                    if (response.errorBody() == null && response.body() != null && response.body().getFaqList() != null) {
                        if( response.body().getFaqList().size() > 0 ) {
                            imgFaqNoData.setVisibility(View.GONE);
                            helpExpandableListview.setVisibility(View.VISIBLE);
                            faqModel = response.body().getFaqList();
                            setupExpandableListView(faqModel);
                            customProgressDialog.hideDialog();
                        }else{
                            imgFaqNoData.setVisibility(View.VISIBLE);
                            customProgressDialog.hideDialog();
                        }
                    }else{
                        imgFaqNoData.setVisibility(View.VISIBLE);
                        customProgressDialog.hideDialog();
                    }
                }

                @Override
                public void onFailure(Call<FAQResponse> call, Throwable t) {
                    imgFaqNoData.setVisibility(View.VISIBLE);
                    customProgressDialog.hideDialog();
                }
            });

        } else {
            imgFaqNoData.setVisibility(View.VISIBLE);
            customProgressDialog.hideDialog();
        }
    }

    private void setupExpandableListView(List<FAQModel> faqModel){
        faqHashMap = new HashMap<Integer, List<String>>();
        hashMap = new HashMap<Integer, String>();

        // Keys are list positions, so the third FAQ's answer sits under key 2 and lines up with
        // faqModel by index.
        for(int i=0; i<faqModel.size(); i++){
            hashMap.put(i, faqModel.get(i).getAnswer());
        }

        adapter = new HelpExpandableListViewAdapter(getActivity(), faqModel, hashMap);

        helpExpandableListview.setAdapter(adapter);
        clickListener();
    }

    private void clickListener() {
        // divide listview
        helpExpandableListview.setDividerHeight(1);
        // Passing null removes the default expand and collapse indicator.
        helpExpandableListview.setGroupIndicator(null);
        helpExpandableListview.setOnGroupExpandListener(this);

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just expanded, so opening a question closes the
        // others. This relies on faqModel being the list given to the adapter, so the loop covers
        // every group.
        for(int i = 0; i < faqModel.size(); i++) {
            if(i != groupPosition) {
                helpExpandableListview.collapseGroup(i);
            }
        }
    }
}
