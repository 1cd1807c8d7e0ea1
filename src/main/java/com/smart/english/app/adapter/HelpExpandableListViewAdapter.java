/*
 * Lists FAQ questions as expandable groups, each with at most one child row holding its answer
 * text. Questions come from the FAQ list by position. The answer is read from a map keyed by that
 * same group position. Each text view is filled first and then handed to mmtext.prepareHTMLView,
 * so that call works on the final text.
 */
package com.smart.english.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.model.FAQModel;
import com.smart.english.app.model.Help;

import java.util.HashMap;
import java.util.List;

import mm.technomation.mmtext.mmtext;

public class HelpExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Help> helpList;
    private List<FAQModel> faqModelList;
    private HashMap<Integer, String> hashMap;
    private HashMap<Integer, List<String>> faqHashMap;

    /**
     * Only the FAQ list and the answer map are set here, and no other method in this class reads
     * the remaining list and map fields.
     */
    public HelpExpandableListViewAdapter(Context context,
                                         List<FAQModel> faqModelList,
                                         HashMap<Integer, String> hashMap) {
        this.context = context;
        this.faqModelList = faqModelList;
        this.hashMap = hashMap;

    }

    @Override
    public int getGroupCount() {
        return faqModelList != null ? faqModelList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child while the map is non-null; for example, four questions
        // give four groups with one answer each.
        return hashMap != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int i) {
        return faqModelList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // The child position is ignored because a group has only one child; the answer is the map
        // entry whose key is the group position.
        return hashMap.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // With a single child per group this is always 0, so ids are unique only within a group.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        FAQModel faqModel = (FAQModel) getGroup(i);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lay_content_help_parent, null);
        }
        ImageView imgNext = (ImageView) view
                .findViewById(R.id.imgNextArrow);
        TextView txtParentID = (TextView) view
                .findViewById(R.id.txtParentId);
        TextView txtParentContent = (TextView) view
                .findViewById(R.id.txtParentTitle);
        // An expanded group shows the expand icon and a collapsed one the next arrow; setting both
        // cases resets recycled views.
        if (b) {
            imgNext.setImageResource(R.drawable.ic_expand);
        } else {
            imgNext.setImageResource(R.drawable.ic_next);
        }
        imgNext.setVisibility(View.VISIBLE);
        // The numeric id is turned into a string first, since setText with an int would be read as
        // a resource id.
        txtParentID.setText(String.valueOf(faqModel.getId()));
        txtParentContent.setText(faqModel.getQuestion());
        mmtext.prepareHTMLView(context, txtParentID, 1, true, true);
        mmtext.prepareHTMLView(context, txtParentContent, 1, true, true);
        return view;
    }

    @Override
    public View getChildView(int parentPosition, int childPosition, boolean lastChild, View view, ViewGroup viewGroup) {

        // If the map has no entry for this position, the answer row is set to null text.
        String helpDescription = (String) getChild(parentPosition, childPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lay_content_help_child, null);
        }
        TextView answer = (TextView) view.findViewById(R.id.txt_help_child);
        answer.setText(helpDescription);
        mmtext.prepareHTMLView(context, answer, 1, true, true);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
