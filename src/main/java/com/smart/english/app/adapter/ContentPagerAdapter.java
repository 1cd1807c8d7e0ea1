/*
 * Feeds a view pager one page per item in the content list; every page gets the whole list, the
 * shared title and title content, and its own position. The page count is zero when the list is
 * null.
 */
package com.smart.english.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.smart.english.app.fragment.ContentPageFragment;
import com.smart.english.app.model.Content;

import java.util.List;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Content> mContentList;
    private String mTitle;
    private String mTitleContent;

    /**
     * The list is kept by reference, so changes made to it later show up only after the pager is
     * told its data changed.
     */
    public ContentPagerAdapter(FragmentManager fm,
                               List<Content> contentList, String title, String titleContent) {
        super(fm);
        this.mContentList = contentList;
        this.mTitle = title;
        this.mTitleContent = titleContent;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page is built from its position plus the full list rather than a single item, so
        // the page fragment picks its own item by index.
        return ContentPageFragment.create(i, mContentList, mTitle, mTitleContent);
    }

    @Override
    public int getCount() {
        return mContentList != null ? mContentList.size() : 0;
    }
}
