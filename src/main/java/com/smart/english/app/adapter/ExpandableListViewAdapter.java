/*
 * Shows chapters as expandable groups whose rows are sub-chapters, and tints rows marked in a
 * per-chapter selection grid. Group rows come from the chapter list by position. Child rows come
 * from a map keyed by that same group position. The selection grid is sized from each chapter's
 * own sub-chapter list, so the map's list for a group and that chapter's sub-chapters must have
 * matching lengths for the grid lookup in the child view to stay in range.
 */
package com.smart.english.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.model.Chapter;
import com.smart.english.app.model.SubChapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Chapter> parentList = new ArrayList<>();
    private HashMap<Integer, List<SubChapter>> childListHashMap = new HashMap<>();
    private ExpandableListView expendListView;
    /**
     * One array per chapter and one flag per sub-chapter; only the child view reads it, to choose
     * the row background.
     */
    private boolean selectedStatus[][];
    private View oldView;

    public ExpandableListViewAdapter(Context context,
                                     List<Chapter> parentList,
                                     HashMap<Integer, List<SubChapter>> childList,
                                     ExpandableListView expendListView) {
        this.context = context;
        this.parentList = parentList;
        this.childListHashMap = childList;
        this.expendListView = expendListView;
        // The constructor reads parentList.size() directly, so a null chapter list fails here even
        // though getGroupCount accepts null.
        this.selectedStatus = new boolean[parentList.size()][];
        for (int i = 0; i < parentList.size(); i++) {
            this.selectedStatus[i] = new boolean[parentList.get(i).getSubChapters().size()];
            for (int j = 0; j < parentList.get(i).getSubChapters().size(); j++) {
                selectedStatus[i][j] = false;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return parentList != null ? parentList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is looked up by group position in the map, so each group index from 0 to
        // getGroupCount() - 1 needs an entry.
        return childListHashMap != null ? childListHashMap.get(i).size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return parentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childListHashMap.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions and hasStableIds returns false, so the list does not keep
        // expansion or selection by id across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Only the child position is returned, so children in different groups share ids; for
        // example, child 0 of every group has id 0.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        Chapter chapter = (Chapter) getGroup(i);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lay_content_list_parent, null);
        }
        ImageView imgNext = (ImageView) view
                .findViewById(R.id.imgNextArrow);
        TextView txtParentID = (TextView) view
                .findViewById(R.id.txtParentId);
        TextView txtParentContent = (TextView) view
                .findViewById(R.id.txtParentTitle);
        // The flag tells whether the group is expanded: expanded groups show the expand icon and
        // collapsed ones the next arrow. Both branches set an icon because a recycled view may
        // still hold the other one.
        if (b) {
            imgNext.setImageResource(R.drawable.ic_expand);
        } else {
            imgNext.setImageResource(R.drawable.ic_next);
        }
        imgNext.setVisibility(View.VISIBLE);
        txtParentID.setText(chapter.getIndex());
        txtParentContent.setText(chapter.getTitle());

        return view;
    }

    @Override
    public View getChildView(int parentPosition, int childPosition, boolean lastChild, View view, ViewGroup viewGroup) {

        SubChapter subChapter = (SubChapter) getChild(parentPosition, childPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lay_content_list_child, null);
        }
        TextView txtChildID = (TextView) view
                .findViewById(R.id.txtChildId);
        TextView txtChildTitle = (TextView) view
                .findViewById(R.id.txtChildTitle);
        txtChildID.setText(subChapter.getIndex());
        txtChildTitle.setText(subChapter.getTitle());
        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if (selectedStatus[parentPosition][childPosition]) {
            view.setBackgroundResource(R.color.selector_blue_focused);
        } else {
            view.setBackgroundResource(R.color.white);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
