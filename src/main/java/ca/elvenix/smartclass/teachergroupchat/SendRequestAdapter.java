/*
 * Shows StaffDetailsBean rows from mItemList in a RecyclerView and keeps each row's selection
 * state on the bean itself. addItem sorts each incoming batch and appends it, and onBindViewHolder
 * fills a row and wires its selection icon. On a non-group-chat row, a tap asks the activity to
 * send an invitation. On a group-chat row, a tap flips the bean's selected flag and updates the
 * activity's button through makeButtonEnabled. The getSelected methods read the flags back, either
 * as the beans or as new ParticipantBean copies. The context is cast to SendRequestActivity, so
 * the adapter only works inside that activity.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Gets a copy of every added batch, and more of mItemList in filterLists; getItemCount and
     * binding read only mItemList, so this list never drives what is shown.
     */
    public List<StaffDetailsBean> dummyList = new ArrayList<>();
    /**
     * makeButtonEnabled sets this to true when it finds a selected bean; only the group-chat
     * toggle handler sets it back to false, right after that call.
     */
    private boolean isAnyItemSelected = false;
    private Context context;
    /**
     * Both lists are only cleared, in filterLists; they can be null there, which the size checks
     * guard against.
     */
    ArrayList<InviteParentParams> communicationList;
    ArrayList<InviteParentParams> communicationListCopy;
    private SetStaffSelectedListener setStaffSelectedListener;
    private boolean isSingleChoice = false;
    /**
     * The list that is shown: adapter position n is index n here, and the bean's selected flag
     * holds that row's selection.
     */
    public List<StaffDetailsBean> mItemList = new ArrayList<>();

    /**
     * The context must be a SendRequestActivity, because binding and makeButtonEnabled cast it to
     * call SendInvitation and setButtonEnabled.
     */
    public SendRequestAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates raw_send_p2p_request; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new DataViewHolder(mInflater.inflate(R.layout.raw_send_p2p_request, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            // The position indexes mItemList directly, so that list must not change between notify
            // and bind.
            final StaffDetailsBean item = mItemList.get(position);

            // Name text is set in two steps: first name alone, then replaced by "first last" when
            // a last name exists. With no first name but a last name, only the last name is shown.
            ((DataViewHolder) viewHolder).txtName.setText("");
            if (item.getFirstName() != null && !item.getFirstName().isEmpty()) {
                ((DataViewHolder) viewHolder).txtName.setText(item.getFirstName());
            }
            if (item.getLastName() != null && !item.getLastName().isEmpty()) {
                ((DataViewHolder) viewHolder).txtName.setText((item.getFirstName() != null && !item.getFirstName().isEmpty() ? item.getFirstName() + " " : "") + item.getLastName());
            }
            // Fields that are empty are cleared, so a recycled row does not keep the previous
            // item's name or email.
            if (item.getEmailId() != null && !item.getEmailId().isEmpty()) {
                ((DataViewHolder) viewHolder).txtEmail.setText(item.getEmailId());
            } else {
                ((DataViewHolder) viewHolder).txtEmail.setText("");
            }

            if (item.getProfilePic() != null && !item.getProfilePic().isEmpty()) {
                // The server path is added to AppApi.BASE_URL and fetched with an AuthToken
                // header; with no picture, the no_image drawable is loaded instead, so a recycled
                // row never shows the previous person's photo.
                String URL = AppApi.BASE_URL + item.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(URL, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                        .build());

                Glide.with(context)
                        .load(glideUrl)
                        .into(((DataViewHolder) viewHolder).myImageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((DataViewHolder) viewHolder).myImageView);

            }
            // The status text shows only on non-group-chat rows.
            if (item.isGroupChat()) {
                ((DataViewHolder) viewHolder).txtSend.setVisibility(View.GONE);
            } else {
                ((DataViewHolder) viewHolder).txtSend.setVisibility(View.VISIBLE);
            }

            // The background follows the bean's selected flag only when the row is bound; a toggle
            // in the click handler changes the icon but not this background.
            if (item.isSelected())
                ((DataViewHolder) viewHolder).rlMain.setBackgroundResource(R.drawable.selected_item_back);
            else
                ((DataViewHolder) viewHolder).rlMain.setBackgroundResource(R.drawable.item_back);

            // Non-group rows reset the icon to normal on every bind; a tap marks it present and
            // sends the invitation right away, without touching the selected flag.
            if (!item.isGroupChat()) {
                ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_normal);
                ((DataViewHolder) viewHolder).iv_Selection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_present);
                        ((SendRequestActivity) context).SendInvitation(item);
                    }
                });
            } else {
                ((DataViewHolder) viewHolder).iv_Selection.setImageResource(item.isSelected() ? R.drawable.ic_present : R.drawable.ic_normal);
                ((DataViewHolder) viewHolder).iv_Selection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag stored on the bean, so the choice outlives recycling and
                        // is seen by the getSelected methods.
                        item.setSelected(!item.isSelected());
                        if (item.isSelected())
                            ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_present);
                        else
                            ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_normal);


                        // Recomputes the activity's button state from every bean's flag, then
                        // clears isAnyItemSelected ready for the next toggle.
                        makeButtonEnabled();
                        isAnyItemSelected = false;
                    }
                });
            }

        }
    }

    /**
     * Clears every flag except the one at position, updates the button, then redraws all rows so
     * their backgrounds and icons match the flags.
     */
    private void deselectOthers(int position) {
        for (int i = 0; i < mItemList.size(); i++) {
            if (i != position) mItemList.get(i).setSelected(false);
        }
        makeButtonEnabled();
        notifyDataSetChanged();
    }

    public void setSingleChoiceMode(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    /**
     * Tells the listener true when one is set; with no listener, nothing happens.
     */
    private void setSubmitEnable() {
        if (setStaffSelectedListener != null) {
            setStaffSelectedListener.onSetStaffSelected(true);
        } else if (setStaffSelectedListener != null) {
            setStaffSelectedListener.onSetStaffSelected(false);
        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.iv_Selection)
        ImageView iv_Selection;
        @BindView(R.id.show_status)
        TextView txtSend;
        @BindView(R.id.rlsend)
        RelativeLayout rlsend;

        View mView;

        DataViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, before any bind reads the annotated fields.
            ButterKnife.bind(this, itemView);
            this.mView = itemView;
        }

    }

    /**
     * Leaves mItemList unchanged, so the rows shown stay the same; the work goes into dummyList
     * and the two communication lists. With 3 items, empty text and a non-null copy list,
     * dummyList grows by 6: 3 items are added first and 3 more in the empty-text branch. A null
     * text throws inside the second try and is caught and printed, and notifyDataSetChanged still
     * runs.
     */
    public void filterLists(String text) {

        try {

            if (communicationListCopy != null && communicationListCopy.size() > 0) {
                communicationListCopy.clear();
            }

            if (mItemList != null && !mItemList.isEmpty()) {
                dummyList.addAll(mItemList);
            }

            if (communicationList != null && communicationList.size() > 0) {
                communicationList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This second stage runs only on API 24 (Android N) and above; on older devices only the
        // clearing above happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                if (!text.isEmpty()) {
                    communicationList.clear();
                    for (int i = 0; i < communicationListCopy.size(); i++) {

                    }
                } else {

                    if (communicationList != null && communicationList.size() > 0) {
                        communicationList.clear();
                    }

                    if (communicationListCopy != null) {
                        dummyList.addAll(mItemList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        notifyDataSetChanged();
    }


    /**
     * Builds a new ParticipantBean for each selected bean, in list order. The staff id becomes the
     * profile id, the status is INITIATED, and the type is STAFF_PARTICIPENT. The result is empty
     * when nothing is selected.
     */
    public List<ParticipantBean> getSelectedMembers() {
        List<ParticipantBean> selectedMembers = new ArrayList<>();
        for (StaffDetailsBean staff : mItemList) {
            if (staff.isSelected()) {
                ParticipantBean participant = new ParticipantBean();
                participant.setEmailId(staff.getEmailId());
                participant.setFirstName(staff.getFirstName());
                participant.setLastName(staff.getLastName());
                participant.setProfilePic(staff.getProfilePic());
                participant.setProfileType(App_Constants.STAFF_PARTICIPENT);
                participant.setProfileId(staff.getStaffId());
                participant.setStatus("INITIATED");

                selectedMembers.add(participant);
            }
        }

        return selectedMembers;
    }

    /**
     * Sets the same fields as getSelectedMembers but returns an ArrayList, for callers that need
     * that type.
     */
    public ArrayList<ParticipantBean> getSelectedToEmail() {
        ArrayList<ParticipantBean> staffList = new ArrayList<>();
        for (StaffDetailsBean staff : mItemList) {
            if (staff.isSelected()) {
                ParticipantBean participant = new ParticipantBean();
                participant.setEmailId(staff.getEmailId());
                participant.setFirstName(staff.getFirstName());
                participant.setLastName(staff.getLastName());
                participant.setProfilePic(staff.getProfilePic());
                participant.setProfileId(staff.getStaffId());
                participant.setStatus("INITIATED");
                participant.setProfileType(App_Constants.STAFF_PARTICIPENT);

                staffList.add(participant);
            }
        }

        return staffList;
    }

    /**
     * Scans every bean and enables the activity's button if the flag is already true or any bean
     * is selected.
     */
    private void makeButtonEnabled() {
        for (StaffDetailsBean staffDetailsBean : mItemList) {
            if (staffDetailsBean.isSelected()) {
                isAnyItemSelected = true;
            }
        }

        if (isAnyItemSelected) {
            ((SendRequestActivity) context).setButtonEnabled(true);
        } else {
            ((SendRequestActivity) context).setButtonEnabled(false);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are added, cleared or
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView only reuses holders of the same
        // type, so a row holder is never reused at another position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Guards a null list, though mItemList starts as an empty list and is only cleared, never
        // reassigned.
        return mItemList == null ? 0 : mItemList.size();
    }

    public void clear() {
        // Empties only the shown list; dummyList keeps everything it was given.
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the beans themselves rather than copies, so changing one changes the shown row's
     * state too.
     */
    public List<StaffDetailsBean> getSelectedStaffList() {
        List<StaffDetailsBean> list = new ArrayList<>();
        for (StaffDetailsBean staffDetailsBean : mItemList) {
            if (staffDetailsBean.isSelected()) {
                list.add(staffDetailsBean);
            }
        }
        return list;
    }


    /**
     * Sorts the caller's list in place by first name, ignoring case, before appending it. A null
     * first name sorts as an empty name. Sorting applies to this batch only, so the
     * combined list can be out of order across calls.
     */
    public void addItem(List<StaffDetailsBean> list) {
        Collections.sort(list, new Comparator<StaffDetailsBean>() {
            @Override
            public int compare(StaffDetailsBean o1, StaffDetailsBean o2) {
                // For example, "amy" comes before "Bob", since case is ignored, and a null first
                // name sorts as "" ahead of both.
                String n1 = o1.getFirstName() == null ? "" : o1.getFirstName();
                String n2 = o2.getFirstName() == null ? "" : o2.getFirstName();
                return n1.compareToIgnoreCase(n2);
            }
        });
        mItemList.addAll(list);
        dummyList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears every selection, redraws the rows, then recomputes the button state from the
     * now-cleared flags.
     */
    void resetData() {
        for (StaffDetailsBean staff : mItemList) {
            staff.setSelected(false);
        }
        notifyDataSetChanged();
        makeButtonEnabled();
    }

    public void setSetStaffSelectedListener(SetStaffSelectedListener setStaffSelectedListener) {
        this.setStaffSelectedListener = setStaffSelectedListener;
    }
}
