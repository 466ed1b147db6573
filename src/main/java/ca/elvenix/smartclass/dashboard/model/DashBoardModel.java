package ca.elvenix.smartclass.dashboard.model;

import androidx.fragment.app.Fragment;

import lombok.Data;

/**
 * One dashboard tile: its label, icon, the fragment it opens, and its badge and enabled state.
 */
@Data
public class DashBoardModel {
    private final String name;
    private final int image;
    private final Fragment fragment;
    private final boolean needBadge;
    private final int notificationCount;
    private final boolean enabled;
}
