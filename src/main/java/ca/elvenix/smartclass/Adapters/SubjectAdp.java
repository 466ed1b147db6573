/*
 * Backs a single-choice list of plain strings. Each row is inflated from row_spinner, and the
 * string is placed in its CheckedTextView. The count and the lookups read the list passed to the
 * constructor.
 */
package ca.elvenix.smartclass.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import ca.elvenix.smartclass.R;

import java.util.ArrayList;

public class SubjectAdp extends ArrayAdapter<String> {
    Context c;
    ArrayList<String> objects;
    String value;

    public SubjectAdp(Context context, ArrayList<String> values) {
        super(context, android.R.layout.simple_list_item_single_choice, values);
        this.c = context;
        this.objects = values;
    }
    public int getCount() {
        return objects.size();
    }

    /**
     * A fresh row is inflated on each call, and the row position is stored as the text view's tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.row_spinner, null);
        holder = new ViewHolder();

        holder.tag = rootView.findViewById(R.id.tag);
        rootView.setTag(holder);

        holder.tag.setText(objects.get(position));
        holder.tag.setTag(position);
        return rootView;

    }

    public String getValueforPosition(int pn) {
        return objects.get(pn);
    }

    /**
     * Returns the index of the last element equal to id, or 0 when nothing matches. Example: for
     * Math, Art, Math, the id Math gives 2, while Music gives 0, the same result as a match at the
     * first index.
     */
    public int getIndexByProperty(String id) {
        int index = 0;
        for(int i =0; i< objects.size();i++) {
            if(objects.get(i) != null && objects.get(i) .equals(id)) {
                index = i;
            }
        }

        return index;
    }

    private static class ViewHolder {
        CheckedTextView tag;
    }

    /**
     * The item id is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
