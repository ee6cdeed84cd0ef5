/*
 * Supplies rows for an expandable menu list: each group is a header string, and its children are
 * the strings stored in a map under that same header. The adapter keeps the caller's list and map
 * as given and reads them on every call, so the widget shows changes only once it is told to
 * redraw. Each group row gets an icon and an up/down arrow chosen by its position. From position 5
 * onward, that choice also depends on a "logintype" value that is read again from default shared
 * preferences each time a group row is bound.
 */
package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Package-visible and overwritten at the start of every getGroupView call, so it only holds
     * the value read for the row being bound.
     */
    String logintype;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: find the header at groupPosition, then use that header as the map key.
        // Every header in the list needs a map entry, or the chained get fails on null. Two equal
        // headers share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; because hasStableIds returns false, the widget does not expect
        // them to survive data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // The widget passes back a previously returned row for reuse when it has one, so inflation
        // only happens for a fresh row.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        // The text is set on every call because a reused row still shows the text of whatever
        // child it displayed before.
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same header-to-map lookup as getChild, so a header without a map entry fails
        // here too.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Read on each group bind rather than once in the constructor, so a change to the stored
        // login type shows up on the next redraw. An absent key yields null, which falls through
        // to the final else branch.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_context);
        logintype = pref.getString("logintype", null);

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // A null family with BOLD gives the default typeface in bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        ImageView updown = (ImageView) convertView.findViewById(R.id.updown);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);

        // Positions 0 to 4 look the same for every login type. The arrow is visible and shows
        // toparrow when the group is expanded, downarrow otherwise.
        if(groupPosition==0) {
            icon.setBackgroundResource(R.drawable.sestimate);
            updown.setVisibility(View.VISIBLE);
            if(isExpanded){
                updown.setBackgroundResource(R.drawable.toparrow);
            }else {
                updown.setBackgroundResource(R.drawable.downarrow);
            }
        }else if(groupPosition==1) {
            updown.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.sinvoice);
            if(isExpanded){
                updown.setBackgroundResource(R.drawable.toparrow);
            }else {
                updown.setBackgroundResource(R.drawable.downarrow);
            }
        }else if(groupPosition==2){
            updown.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.sinvoice);
            if(isExpanded){
                updown.setBackgroundResource(R.drawable.toparrow);
            }else {
                updown.setBackgroundResource(R.drawable.downarrow);
            }
        }else if(groupPosition==3){
            updown.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.scustomer);
            if(isExpanded){
                updown.setBackgroundResource(R.drawable.toparrow);
            }else {
                updown.setBackgroundResource(R.drawable.downarrow);
            }
        }else if(groupPosition==4){
            updown.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.sproducts);
            if(isExpanded){
                updown.setBackgroundResource(R.drawable.toparrow);
            }else {
                updown.setBackgroundResource(R.drawable.downarrow);
            }
        }else if("SuperAdmin".equals(logintype)) {

            if(groupPosition==5){
                updown.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.spayment);
                if(isExpanded){
                    updown.setBackgroundResource(R.drawable.toparrow);
                }else {
                    updown.setBackgroundResource(R.drawable.downarrow);
                }
            }else if(groupPosition==6){
                updown.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.sexpense);
                if(isExpanded){
                    updown.setBackgroundResource(R.drawable.toparrow);
                }else {
                    updown.setBackgroundResource(R.drawable.downarrow);
                }
            }else if(groupPosition==7){
                updown.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.graph);
                if(isExpanded){
                    updown.setBackgroundResource(R.drawable.toparrow);
                }else {
                    updown.setBackgroundResource(R.drawable.downarrow);
                }
            }else if(groupPosition==8){
                    updown.setVisibility(View.VISIBLE);
                    icon.setBackgroundResource(R.drawable.ssetting);
                    if(isExpanded){
                        updown.setBackgroundResource(R.drawable.toparrow);
                    }else {
                        updown.setBackgroundResource(R.drawable.downarrow);
                    }
            }else if(groupPosition==9) {
                // GONE hides the arrow and frees its space; the expanded state is not consulted
                // for this row.
                updown.setVisibility(View.GONE);
                icon.setBackgroundResource(R.drawable.scampaing);
            }else if(groupPosition==10) {
                updown.setVisibility(View.GONE);
                icon.setBackgroundResource(R.drawable.saboutus);
            }
        }else {
            // Non-"SuperAdmin" menus map their later positions differently: 5 and 6 keep the
            // arrow, and 7 hides it. A position not matched by any branch sets neither image, so a
            // reused row keeps its earlier icon and arrow.
            if(groupPosition==5){
                updown.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.sexpense);
                if(isExpanded){
                    updown.setBackgroundResource(R.drawable.toparrow);
                }else {
                    updown.setBackgroundResource(R.drawable.downarrow);
                }
            }else if(groupPosition==6) {
                updown.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.ssetting);
                if(isExpanded){
                    updown.setBackgroundResource(R.drawable.toparrow);
                }else {
                    updown.setBackgroundResource(R.drawable.downarrow);
                }
            }else if(groupPosition==7) {
                    updown.setVisibility(View.GONE);
                    icon.setBackgroundResource(R.drawable.saboutus);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the widget that ids may refer to different items after the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable, so the widget can deliver a click for any
        // of them.
        return true;
    }
}
