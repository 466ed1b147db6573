/*
 * Shows students as selectable rows for sending chat requests, hosted by a SendRequestActivity
 * that the code casts its context to. Callers feed students through addItem, which sorts each
 * batch and appends it. onBindViewHolder then draws each row and attaches a tap handler. Outside
 * group chat, a tap sends one invitation at once through the activity. In group chat, a tap
 * toggles the student's selected flag, and makeButtonEnabled tells the activity whether any row is
 * selected. The selection is later read back as new participant beans through getSelectedMembers
 * or getSelectedToEmail.
 */
package ca.elvenix.smartclass.teachergroupchat.adapter;

import android.content.Context;
import android.os.Build;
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
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.teachergroupchat.SendRequestActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. Binding, the selection readers and resetData all walk this list, and
     * the selection state lives on the beans themselves.
     */
    public List<StudentAcademicBean> mItemList = new ArrayList<>();
    public List<StudentAcademicBean> dummyList = new ArrayList<>();
    ArrayList<InviteParentParams> communicationList;
    ArrayList<InviteParentParams> communicationListCopy;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Scratch flag for makeButtonEnabled, which only ever sets it to true, so the group-chat click
     * handler clears it after each check.
     */
    private boolean isAnyItemSelected = false;

    public StudentRequestAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(mInflater.inflate(R.layout.raw_send_p2p_request, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof StudentRequestAdapter.DataViewHolder) {

            // position indexes mItemList directly, so the list must not change without a notify
            // call, or a stale position can throw IndexOutOfBoundsException.
            final StudentAcademicBean bean = mItemList.get(position);
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((DataViewHolder) viewHolder).txtName.setText(bean.getFirstName());
            }
            // A last name overrides the first-name-only text; with a null first name only the last
            // name is shown. Stale text from a recycled row stays when both are empty.
            if (bean.getLastName() != null && !bean.getLastName().isEmpty()) {
                ((DataViewHolder) viewHolder).txtName.setText((bean.getFirstName() != null ? bean.getFirstName() + " " : "") + bean.getLastName());
            }

            // A missing email also leaves whatever text a recycled row showed before.
            if (bean.getEmailId() != null && !bean.getEmailId().isEmpty()) {
                ((DataViewHolder) viewHolder).txtEmail.setText(bean.getEmailId());
            }


            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The stored picture path is relative and is appended to the API base URL, and the
                // request sends the current AuthToken as a header.
                String pathimg = AppApi.BASE_URL + bean.getProfilePic();

                GlideUrl profileURL = new GlideUrl(pathimg,
                        new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken() )
                                .build());
                Glide.with(context)
                        .load(profileURL)
                        .into(((DataViewHolder) viewHolder).myImageView);
            } else {
                // Loading the placeholder also replaces any picture a recycled row had loaded.
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((DataViewHolder) viewHolder).myImageView);
            }

            if (bean.isGroupChat()) {
                ((DataViewHolder) viewHolder).txtSend.setVisibility(View.GONE);
            } else {
                ((DataViewHolder) viewHolder).txtSend.setVisibility(View.VISIBLE);
            }
            // The background follows the bean's selected flag on every bind, so a selection
            // survives scrolling and recycling.
            if (bean.isSelected()) {
                ((DataViewHolder) viewHolder).rlMain.setBackgroundResource(R.drawable.selected_item_back);
            } else {
                ((DataViewHolder) viewHolder).rlMain.setBackgroundResource(R.drawable.item_back);
            }

            // OnClickListener
            if (!bean.isGroupChat()) {
                ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_normal);
                ((DataViewHolder) viewHolder).iv_Selection.setOnClickListener(new View.OnClickListener() {  // Single send
                    // Shows the sent icon and asks the activity to invite this student; the
                    // context must be a SendRequestActivity or the cast throws. The bean's
                    // selected flag is not changed, so a later rebind shows the normal icon again.
                    @Override
                    public void onClick(View v) {
                        ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_present);

                      ((SendRequestActivity)context).SendInvitation(bean);
                    }
                });
            } else { // Send Broadcast
                ((DataViewHolder) viewHolder).iv_Selection.setImageResource(bean.isSelected() ? R.drawable.ic_present : R.drawable.ic_normal);
                ((DataViewHolder) viewHolder).iv_Selection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the selection and updates the icon in place without a notify call,
                        // then recomputes whether the activity's button should be enabled.
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_present);
                        } else {
                            ((DataViewHolder) viewHolder).iv_Selection.setImageResource(R.drawable.ic_normal);
                        }
                        makeButtonEnabled();
                        // Reset here because makeButtonEnabled never sets the flag back to false,
                        // so the next check must start from false.
                        isAnyItemSelected = false;
                    }
                });
            }
        }


    }

    public void filterLists(String query) {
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


        // The query-dependent branch runs only on Android N (API 24) or later; earlier versions go
        // straight to the redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (!query.isEmpty()) {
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
        this.notifyDataSetChanged();
    }

    /**
     * Builds a new participant for each selected row, in list order, tagged as a student with
     * status INITIATED and carrying class and grade ids. An empty result means nothing is
     * selected.
     */
    public List<ParticipantBean> getSelectedMembers() {
        List<ParticipantBean> beanList = new ArrayList<>();
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
                ParticipantBean participant = new ParticipantBean();
                participant.setEmailId(bean.getEmailId());
                participant.setFirstName(bean.getFirstName());
                participant.setLastName(bean.getLastName());
                participant.setClassId(bean.getClassId());
                participant.setGradeId(bean.getGradeId());
                participant.setProfilePic(bean.getProfilePic());

                participant.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                participant.setProfileId(bean.getStudentId());
                participant.setStatus("INITIATED");
                beanList.add(participant);
            }
        }
        return beanList;
    }

    /**
     * Like getSelectedMembers, but copies only name, email, picture and student id, leaving
     * profile type, status, class and grade unset.
     */
    public ArrayList<ParticipantBean> getSelectedToEmail() {
        ArrayList<ParticipantBean>  beanList = new ArrayList<>();
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
                ParticipantBean participant = new ParticipantBean();
                participant.setEmailId(bean.getEmailId());
                participant.setFirstName(bean.getFirstName());
                participant.setLastName(bean.getLastName());
                participant.setProfilePic(bean.getProfilePic());
                participant.setProfileId(bean.getStudentId());

                beanList.add(participant);
            }
        }
        return beanList;
    }

    /**
     * Enables the activity's send button when at least one row is selected and disables it
     * otherwise; it relies on isAnyItemSelected being false on entry.
     */
    private void makeButtonEnabled() {
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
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
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify a row only while the list order stays fixed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Empties the rows only; dummyList keeps its entries.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the sorted batch to both mItemList and dummyList, and earlier rows keep their place,
     * so two calls give two sorted runs rather than one sorted list. Example: first names bob,
     * null, Alice become null, Alice, bob.
     */
    public void addItem(List<StudentAcademicBean> itemList) {
        // Sorts the incoming list in place by first name, ignoring case; a null first name sorts
        // as an empty name.
        Collections.sort(itemList, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean lhs, StudentAcademicBean rhs) {
               String lhsName = lhs.getFirstName() == null ? "" : lhs.getFirstName();
               String rhsName = rhs.getFirstName() == null ? "" : rhs.getFirstName();
               return lhsName.compareToIgnoreCase(rhsName);
            }
        });
        mItemList.addAll(itemList);
        dummyList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Clears every selection, redraws all rows, then updates the activity's button.
     */
    void resetData() {
        for (StudentAcademicBean bean : mItemList) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
        makeButtonEnabled();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through
     * StudentRequestAdapter$DataViewHolder_ViewBinding.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.show_status)
        TextView txtSend;
        @BindView(R.id.rlsend)
        RelativeLayout rlsend;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;
        @BindView(R.id.iv_Selection)
        ImageView iv_Selection;
        View mView;

        DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }
}
