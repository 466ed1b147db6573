package ca.elvenix.smartclass.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.elvenix.smartclass.ws.model.ListModel;

import java.util.ArrayList;

/**
 * Left menu of the legacy Home screen. Entries of type 0 are section headings, drawn in bold and
 * not clickable; entries of type 1 are the screens the user can pick.
 */
public class HomeLeftMenuListAdp extends BaseAdapter {
    private static final int TYPE_HEADING = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final ArrayList<ListModel> items = new ArrayList<>();

    public HomeLeftMenuListAdp(Context context) {
        this.context = context;
    }

    /**
     * Replaces the entries; the caller calls notifyDataSetChanged afterwards.
     */
    public void addItems(ArrayList<ListModel> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == TYPE_HEADING ? TYPE_HEADING : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean heading = getItemViewType(position) == TYPE_HEADING;
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(heading
                    ? android.R.layout.simple_list_item_1
                    : android.R.layout.simple_list_item_activated_1, parent, false);
        }
        TextView title = row.findViewById(android.R.id.text1);
        title.setText(items.get(position).getTitle());
        title.setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
