package ca.elvenix.smartclass.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.appointment.AppointmentMainFragment;
import ca.elvenix.smartclass.attendance.AttendanceFragment;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;
import ca.elvenix.smartclass.dashboard.model.DashBoardModel;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.viewmessage.ViewSingleMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DashBoardModel> dashBoardModels;
    private DashBoardFragment dashboardFragment;
    FragmentManager fragmentManager;

    public DashboardAdapter(Context context, DashBoardFragment dashBoardFragment) {
        this.context = context;
        this.dashboardFragment = dashBoardFragment;
        this.dashBoardModels = new ArrayList<>();
        // Context must be a HomeActivity, or this cast throws ClassCastException; the click
        // handlers below make the same cast.
        fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_dashboard, parent, false);
        return new DashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DashViewHolder) {
            DashBoardModel bean = dashBoardModels.get(position);
            DashViewHolder viewHolder = (DashViewHolder) holder;
            viewHolder.txtName.setText(bean.getName());
            viewHolder.mView.setEnabled(bean.isEnabled());
            // Disabled tiles are drawn at half opacity, while setEnabled on the root stops the
            // click listener from firing.
            viewHolder.rl.setAlpha(bean.isEnabled() ? 1f : 0.5f);
            viewHolder.txtName.setAlpha(bean.isEnabled() ? 1f : 0.5f);
            viewHolder.img.setImageResource(bean.getImage());
            // The badge shows only when the tile asks for one and its count is not 0; views are
            // reused, so it is hidden again in every other case.
            if (bean.isNeedBadge()) {
                if (bean.getNotificationCount() == 0) {
                    viewHolder.counter.setVisibility(View.GONE);
                } else {
                    viewHolder.counter.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped in the text, e.g. 150 shows as "99+".
                    if (bean.getNotificationCount() > 99) {
                        viewHolder.counter.setText("99+");
                    } else {
                        viewHolder.counter.setText(String.valueOf(bean.getNotificationCount()));
                    }
                }
            } else
                viewHolder.counter.setVisibility(View.GONE);

            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tile whose fragment is a DashBoardFragment opens the logout dialog instead
                    // of navigation; every other tile replaces the content frame and can be undone
                    // with Back.
                    if (!(bean.getFragment() instanceof DashBoardFragment)) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.frame, bean.getFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        ((HomeActivity) context).LogoutDialog();
                    }
                    // Keeps the drawer selection in step with the screen just opened; fragments
                    // not listed leave the selection unchanged.
                    if (bean.getFragment() instanceof AttendanceFragment) {
                        ((HomeActivity) context).setNavigationItemChecked("attadance");

                    } else if (bean.getFragment() instanceof HomeWorkFragment) {

                        ((HomeActivity) context).setNavigationItemChecked("homework");

                    } else if (bean.getFragment() instanceof ViewSingleMessageFragment) {
                        ((HomeActivity) context).setNavigationItemChecked("messgae");

                    } else if (bean.getFragment() instanceof AppointmentMainFragment) {
                        ((HomeActivity) context).setNavigationItemChecked("appointment");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // updateList may set a null list, so the count guards against it.
        return dashBoardModels == null ? 0 : dashBoardModels.size();
    }

    /**
     * Appends to the items already shown; call clear() first to replace them. A null list is
     * ignored.
     */
    public void addItems(ArrayList<DashBoardModel> beans) {
        if (beans == null) {
            return;
        }
        this.dashBoardModels.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dashBoardModels.clear();
        notifyDataSetChanged();
    }

    class DashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.counter)
        TextView counter;
        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.rl)
        RelativeLayout rl;

        View mView;

        DashViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mView = v;
        }
    }

    public void updateList(List<DashBoardModel> fillAll) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up here
        // and addItems or clear also change the caller's list.
        this.dashBoardModels = fillAll;
        notifyDataSetChanged();
    }


}
