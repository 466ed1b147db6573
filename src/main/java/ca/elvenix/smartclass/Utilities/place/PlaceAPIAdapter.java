/*
 * Feeds place suggestions into an autocomplete list by asking PlaceAPI for matches to the typed
 * text. The matches are kept in its own list rather than in the ArrayAdapter's storage, and
 * getCount and getItem read from that list.
 */
package ca.elvenix.smartclass.Utilities.place;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class PlaceAPIAdapter extends ArrayAdapter<String> implements Filterable {
    PlaceAPI mPlaceAPI = new PlaceAPI();
    Context mContext;
    int mResource;
    /**
     * Replaced as a whole on each filter pass and read by getCount and getItem; it stays null
     * until the first successful query.
     */
    ArrayList<String> resultList;

    public PlaceAPIAdapter(Context context, int resource) {
        super(context, resource);
        mContext =context;
        mResource = resource;
    }

    @Override
    public int getCount() {
        // Returning zero before any query keeps getItem from being called on a null list.
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                try {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // performFiltering runs off the main thread, so the matches stay local
                        // here and reach resultList in publishResults. A null constraint, or an
                        // exception from autocomplete, leaves the previous list in place and
                        // returns null.
                        ArrayList<String> matches = mPlaceAPI.autocomplete(constraint.toString());

                        filterResults.values = matches;

                        filterResults.count = matches.size();
                        return filterResults;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // Null results and empty matches both invalidate the list, while any matches
                    // refresh it from resultList.
                    if (results != null) resultList = (ArrayList<String>) results.values;
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
