/*
 * Runs the screen from its selection state: the text of txt_user_type decides whether the staff or
 * the student list is shown, and gradeId and classId, picked from the teacher's timetable held in
 * teacherBeans, feed both the student request and the invitation body. Each list answer builds a
 * fresh adapter, so ticks clear and the send button is disabled whenever the list changes. Every
 * request is kept in a field so onDestroy can cancel it, and the failure handlers skip their UI
 * work for canceled calls. Each list request passes its API tag to APIError.parseError, and the
 * same tags are what onActivityResult matches to repeat a request. Both adapter invitations and
 * the group send end in onSent or onSendFailed.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.TeacherTimetable;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.AddParentToGroupParamas;
import ca.elvenix.smartclass.server.AddParentToGroupResponse;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.GetAllStaffResponse;
import ca.elvenix.smartclass.server.InviteParentParams;
import ca.elvenix.smartclass.server.SendInvitationResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.teachergroupchat.adapter.StudentRequestAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a staff conversation. With "chat_type" = "one_on_one", tapping a person's selection mark
 * sends the invitation at once; with "GROUP", people are ticked, a group name is entered and the
 * send button invites them all. People are listed by type: staff of the chosen role (also found by
 * name with the search box) or, for the student type, the students of a grade and section of the
 * teacher's timetable. A sent invitation broadcasts "updateCommList" and closes the screen.
 * Given an existing group (App_Constants.GROUPID and GROUPNAME), the ticked people are added to it
 * instead: the change is broadcast as App_Constants.GROUPINFOUPDATE and the screen closes with
 * RESULT_OK.
 */
public class SendRequestActivity extends AppCompatActivity implements SetStaffSelectedListener {

    /**
     * Intent extra key; its value is compared with GROUP ignoring case.
     */
    public static final String CHAT_TYPE = "chat_type";
    public static final String GROUP = "GROUP";
    /**
     * Internal markers telling show_drop_down_to_select_option which drop-down is open; they are
     * only compared with equals, never shown.
     */
    private static final String GRADE = "grade";
    private static final String CLASS = "class";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_userType)
    RelativeLayout rl_userType;
    @BindView(R.id.ll_grade_section)
    LinearLayout ll_grade_section;
    @BindView(R.id.txt_user_type)
    TextView txt_user_type;
    @BindView(R.id.rl_teacher_name)
    RelativeLayout rl_teacher_name;
    @BindView(R.id.txt_teacher_name)
    TextView txt_teacher_name;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.txt_grade)
    TextView txt_grade;
    @BindView(R.id.rl_section)
    RelativeLayout rl_section;
    @BindView(R.id.txt_section)
    TextView txt_section;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.et_group_name)
    EditText etGroupName;

    /**
     * True only when the chat_type extra equals GROUP ignoring case; a missing extra gives false.
     * It sets the visibility of the group name and send button and is copied onto every listed
     * person with setGroupChat.
     */
    private boolean isGroup;
    /**
     * Non-null means members are added to an existing group: sendGroupInvitation then calls
     * addMembers instead of creating a group.
     */
    private String groupId;
    /**
     * The signed-in staff member; it supplies school id, school year and staff id to every request
     * and is the sender of each invitation.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * Replaced on every list load; sendGroupInvitation reads the ticks from whichever adapter
     * matches the current type.
     */
    private SendRequestAdapter staffAdapter;
    private StudentRequestAdapter studentAdapter;
    /**
     * Timetable rows of the teacher, null until the first answer; showStudentMode requests them
     * only while null, so they load once per screen.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    /**
     * Rebuilt from the string resources each time the type popup opens, so clear() keeps it from
     * growing.
     */
    private final List<String> userTypeList = new ArrayList<>();
    /**
     * Both null until picked; showStudentMode resets both and a new grade resets classId. They are
     * sent as is in the invitation body and the student list request.
     */
    private String gradeId;
    private String classId;
    /**
     * Each new request overwrites its field, so onDestroy cancels only the latest call of each
     * kind.
     */
    private Call<GetAllStaffResponse> staffCall;
    private Call<StudentListModel> studentCall;
    private Call<TeacherClassScheduleModel> scheduleCall;
    private Call<SendInvitationResponse> inviteCall;
    private Call<AddParentToGroupResponse> addCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_request);
        ButterKnife.bind(this);
        isGroup = GROUP.equalsIgnoreCase(getIntent().getStringExtra(CHAT_TYPE));
        groupId = getIntent().getStringExtra(App_Constants.GROUPID);
        // An existing group arrives with its name, which is shown and locked so the group name
        // check in sendGroupInvitation uses it.
        if (groupId != null) {
            etGroupName.setText(getIntent().getStringExtra(App_Constants.GROUPNAME));
            etGroupName.setEnabled(false);
        }
        setHeaderInfo();
        // Must be set before getStaffList below, which reads the school id and year from it.
        entity = SmartClassApp.getInstance().getTeacher();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        etGroupName.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        btnSend.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        // Stays disabled until an adapter reports a tick through onSetStaffSelected.
        setButtonEnabled(false);

        // The label is the only record of the chosen type, so it must be set before showStaffMode
        // reads it to pick the prompt.
        txt_user_type.setText(getString(R.string.teacher));
        showStaffMode();
        getStaffList();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.teacher_communication) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private boolean isStudentType() {
        // The chosen type is read back from the TextView and compared with the localized string,
        // so labels and these checks must use the same resources.
        return txt_user_type.getText().toString().equalsIgnoreCase(getString(R.string.student));
    }

    private void showStaffMode() {
        ll_grade_section.setVisibility(View.GONE);
        rl_teacher_name.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.VISIBLE);
        // Every type without its own prompt, the teacher type included, falls to the last branch.
        String type = txt_user_type.getText().toString();
        if (type.equalsIgnoreCase(getString(R.string.admin))) {
            txt_teacher_name.setText(getString(R.string.select_admin));
        } else if (type.equalsIgnoreCase(getString(R.string.staff))) {
            txt_teacher_name.setText(getString(R.string.select_staff));
        } else if (type.equalsIgnoreCase(getString(R.string.principal))) {
            txt_teacher_name.setText(getString(R.string.select_principal));
        } else if (type.equalsIgnoreCase(getString(R.string.vicePrincipal))) {
            txt_teacher_name.setText(getString(R.string.select_viceprincipal));
        } else if (type.equalsIgnoreCase(getString(R.string.studentCounsellor))) {
            txt_teacher_name.setText(getString(R.string.select_studentCounceller));
        } else {
            txt_teacher_name.setText(getString(R.string.select_teacher));
        }
        // The new adapter is empty until the staff request answers, and this activity listens for
        // its ticks.
        staffAdapter = new SendRequestAdapter(this);
        staffAdapter.setSetStaffSelectedListener(this);
        recyclerView.setAdapter(staffAdapter);
    }

    private void showStudentMode() {
        ll_grade_section.setVisibility(View.VISIBLE);
        rl_teacher_name.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        // Grade and section start unset on every switch to the student type, and the empty student
        // adapter waits for a section to be picked.
        txt_grade.setText(getString(R.string.select_grade_label));
        txt_section.setText(getString(R.string.select_class_label));
        gradeId = null;
        classId = null;
        studentAdapter = new StudentRequestAdapter(this);
        recyclerView.setAdapter(studentAdapter);
        if (teacherBeans == null) {
            getTimetable();
        }
    }

    @OnClick({R.id.rl_userType, R.id.rl_teacher_name, R.id.rl_grade, R.id.rl_section, R.id.btn_search,
            R.id.btn_send, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userType:
                showUserTypes();
                break;
            case R.id.rl_teacher_name:
                // Tapping the name row drops any search and reloads the whole staff list.
                etSearch.setText("");
                getStaffList();
                break;
            case R.id.rl_grade:
                show_drop_down_to_select_option(rl_grade, GRADE);
                break;
            case R.id.rl_section:
                show_drop_down_to_select_option(rl_section, CLASS);
                break;
            case R.id.btn_search:
                Utility.hideKeyboard(this);
                // A blank search box falls back to the full list rather than searching for an
                // empty name.
                if (etSearch.getText().toString().trim().isEmpty()) {
                    getStaffList();
                } else {
                    searchStaff(etSearch.getText().toString().trim());
                }
                break;
            case R.id.btn_send:
                sendGroupInvitation();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void showUserTypes() {
        userTypeList.clear();
        userTypeList.add(getString(R.string.teacher));
        userTypeList.add(getString(R.string.staff));
        userTypeList.add(getString(R.string.admin));
        userTypeList.add(getString(R.string.student));
        userTypeList.add(getString(R.string.principal));
        userTypeList.add(getString(R.string.vicePrincipal));
        userTypeList.add(getString(R.string.studentCounsellor));
        // Any new type disables send, since the list and its ticks are replaced; staff types
        // reload at once, while the student type waits for grade and section.
        TeacherTimetable.popup(this, rl_userType, R.layout.list_dropdown_item, userTypeList, new TeacherTimetable.Pick() {
            @Override
            public void onPick(String picked) {
                txt_user_type.setText(picked);
                setButtonEnabled(false);
                if (isStudentType()) {
                    showStudentMode();
                } else {
                    showStaffMode();
                    getStaffList();
                }
            }
        });
    }

    /**
     * Whether a staff member belongs to the chosen type: teacher and admin by user type, the
     * leadership roles by role, and "staff" for every other role except drivers.
     */
    private boolean matchesType(StaffDetailsBean bean) {
        String type = txt_user_type.getText().toString();
        // A missing role is treated as empty, so the comparisons below never see null and the
        // final branch leaves such a person out.
        String role = bean.getRole() != null ? bean.getRole() : "";
        // Teacher and admin are matched on userType, while the other named types are matched on
        // role.
        if (type.equalsIgnoreCase(getString(R.string.teacher))) {
            return App_Constants.TEACHER_PARTICIPENT.equalsIgnoreCase(bean.getUserType());
        } else if (type.equalsIgnoreCase(getString(R.string.admin))) {
            return App_Constants.ADMIN_PARTICIPENT.equalsIgnoreCase(bean.getUserType());
        } else if (type.equalsIgnoreCase(getString(R.string.principal))) {
            return role.equalsIgnoreCase(App_Constants.PRINCIPAL);
        } else if (type.equalsIgnoreCase(getString(R.string.vicePrincipal))) {
            return role.equalsIgnoreCase(App_Constants.VICEPRINCIPAL);
        } else if (type.equalsIgnoreCase(getString(R.string.studentCounsellor))) {
            return role.equalsIgnoreCase(App_Constants.STUDENTCOUNSELLOR);
        }
        // The staff type takes any non-empty role that equals none of TEACHER_PARTICIPENT,
        // ADMIN_PARTICIPENT or DRIVER_PARTICIPENT, compared ignoring case.
        return !role.isEmpty() && !role.equalsIgnoreCase(App_Constants.TEACHER_PARTICIPENT)
                && !role.equalsIgnoreCase(App_Constants.ADMIN_PARTICIPENT)
                && !role.equalsIgnoreCase(App_Constants.DRIVER_PARTICIPENT);
    }

    /**
     * Lists the staff of the chosen type, leaving out the teacher and nameless entries.
     */
    private void showStaff(List<StaffDetailsBean> result, boolean filterByType) {
        List<StaffDetailsBean> list = new ArrayList<>();
        if (result != null) {
            for (StaffDetailsBean bean : result) {
                // Entries without a first name are skipped, as is the signed-in staff member,
                // matched on staffId ignoring case, so nobody can invite themselves.
                if (bean.getFirstName() == null) continue;
                if (bean.getStaffId() != null && bean.getStaffId().equalsIgnoreCase(entity.getStaffId())) continue;
                if (filterByType && !matchesType(bean)) continue;
                // Each kept person gets the group flag and a cleared tick before being listed.
                bean.setGroupChat(isGroup);
                bean.setSelected(false);
                list.add(bean);
            }
        }
        // A fresh adapter replaces the previous list and its ticks, so the send button goes back
        // to disabled.
        staffAdapter = new SendRequestAdapter(this);
        staffAdapter.setSetStaffSelectedListener(this);
        recyclerView.setAdapter(staffAdapter);
        setButtonEnabled(false);
        if (list.isEmpty()) {
            // An empty result, including a null one, shows the no-data text in the recycler's
            // empty view.
            setEmptyText(getString(R.string.no_data));
        } else {
            staffAdapter.addItem(list);
        }
    }

    private void setEmptyText(String text) {
        // The text changes only when the recycler has an empty view containing R.id.empty;
        // otherwise nothing happens.
        if (recyclerView.getEmptyView() != null) {
            TextView empty = recyclerView.getEmptyView().findViewById(R.id.empty);
            if (empty != null) empty.setText(text);
        }
    }

    private void getStaffList() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // Lists all staff of the signed-in member's school and year; the callback filters by type.
        staffCall = SmartClassApp.getInstance().getApi().getTeacherList(entity.getSchoolId(), entity.getSchoolYear());
        staffCall.enqueue(new StaffCallback(true, App_Constants.API_TEACHER_LIST));
    }

    private void searchStaff(String name) {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // The server searches by name within the school and year, and the answer goes through the
        // same type filter as the full list.
        staffCall = SmartClassApp.getInstance().getApi().searchTeacher(entity.getSchoolId(), entity.getSchoolYear(), name);
        staffCall.enqueue(new StaffCallback(true, App_Constants.API_SEARCH_TEACHER));
    }

    /**
     * Shared by the full list and the search; the tag names which of the two requests failed, for
     * APIError.parseError.
     */
    private class StaffCallback implements Callback<GetAllStaffResponse> {
        private final boolean filterByType;
        private final String tag;

        StaffCallback(boolean filterByType, String tag) {
            this.filterByType = filterByType;
            this.tag = tag;
        }

        @Override
        public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        showStaff(response.body().getResult(), filterByType);
                    } else {
                        // The list is cleared first, which sets the no-data text, and the server
                        // message then replaces that text; the reverse order would hide the
                        // message.
                        showStaff(null, filterByType);
                        setEmptyText(response.body().getMessage());
                    }
                } else {
                    APIError error = APIError.parseError(response, SendRequestActivity.this, tag);
                    setEmptyText(error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                setEmptyText(getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
            // A call canceled by onDestroy lands here and must not touch the finished screen.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                setEmptyText(App_Constants.NO_INTERNET);
            }
        }
    }

    private void getTimetable() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // The schedule is requested for today's short date and the signed-in staff id.
        scheduleCall = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(Utility.getshortCurrentDate(),
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        scheduleCall.enqueue(new TeacherTimetable.Answer(this, recyclerView) {
            @Override
            protected void onLoaded() {
                Utility.hideProgress();
            }

            @Override
            protected void onRows(List<TeacherClassScheduleModel.ResultBean> rows) {
                // Only stores the rows; nothing is listed until a grade and section are picked
                // from them.
                teacherBeans = rows;
            }
        });
    }

    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        // Options come from the timetable rows, for the grade list or for the sections of the
        // chosen grade; a null result shows no popup.
        List<String> options = TeacherTimetable.choices(this, teacherBeans, which.equals(GRADE), gradeId,
                txt_grade.getText().toString());
        if (options == null) return;
        TeacherTimetable.popup(this, anchor, R.layout.list_dropdown_item, options, new TeacherTimetable.Pick() {
            @Override
            public void onPick(String picked) {
                // A new grade clears the section and classId, since the sections offered depend on
                // the grade.
                if (which.equals(GRADE)) {
                    txt_grade.setText(picked);
                    gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, picked);
                    txt_section.setText(getString(R.string.select_class_label));
                    classId = null;
                } else {
                    txt_section.setText(picked);
                    // classId is resolved from the grade label and the section picked, and the
                    // students load at once.
                    classId = SmartClassApp.getInstance().getClassId(teacherBeans, txt_grade.getText().toString(), picked);
                    getStudentList();
                }
            }
        });
    }

    private void getStudentList() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        studentCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, entity.getSchoolYear());
        studentCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Every answer replaces the student adapter, clearing earlier ticks and
                        // disabling send.
                        studentAdapter = new StudentRequestAdapter(SendRequestActivity.this);
                        recyclerView.setAdapter(studentAdapter);
                        setButtonEnabled(false);
                        List<StudentAcademicBean> list = new ArrayList<>();
                        // A false status or null result leaves the list empty, so no-data is
                        // shown; unlike the staff list, the server message is not shown.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            for (StudentAcademicBean bean : response.body().getResult()) {
                                if (bean.getFirstName() == null) continue;
                                bean.setGroupChat(isGroup);
                                bean.setSelected(false);
                                list.add(bean);
                            }
                        }
                        if (list.isEmpty()) {
                            setEmptyText(getString(R.string.no_data));
                        } else {
                            studentAdapter.addItem(list);
                        }
                    } else {
                        APIError error = APIError.parseError(response, SendRequestActivity.this, App_Constants.API_STUDENT_LIST);
                        setEmptyText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setEmptyText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    setEmptyText(App_Constants.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Invites one staff member to a one-to-one conversation (called by SendRequestAdapter).
     */
    public void SendInvitation(StaffDetailsBean staff) {
        // Staff are invited under their staffId with the staff profile type; SINGLE with no group
        // name makes it a one-to-one conversation.
        ParticipantBean participant = new ParticipantBean();
        participant.setEmailId(staff.getEmailId());
        participant.setFirstName(staff.getFirstName());
        participant.setLastName(staff.getLastName());
        participant.setProfilePic(staff.getProfilePic());
        participant.setProfileId(staff.getStaffId());
        participant.setProfileType(App_Constants.STAFF_PARTICIPENT);
        participant.setStatus(App_Constants.INITIATED);
        List<ParticipantBean> invited = new ArrayList<>();
        invited.add(participant);
        sendInvitation(App_Constants.SINGLE, null, invited);
    }

    /**
     * Invites one student to a one-to-one conversation (called by StudentRequestAdapter).
     */
    public void SendInvitation(StudentAcademicBean student) {
        // Students also carry their grade and class ids, which staff participants leave unset.
        ParticipantBean participant = new ParticipantBean();
        participant.setEmailId(student.getEmailId());
        participant.setFirstName(student.getFirstName());
        participant.setLastName(student.getLastName());
        participant.setProfilePic(student.getProfilePic());
        participant.setProfileId(student.getStudentId());
        participant.setGradeId(student.getGradeId());
        participant.setClassId(student.getClassId());
        participant.setProfileType(App_Constants.STUDENT_PARTICIPENT);
        participant.setStatus(App_Constants.INITIATED);
        List<ParticipantBean> invited = new ArrayList<>();
        invited.add(participant);
        sendInvitation(App_Constants.SINGLE, null, invited);
    }

    private void sendGroupInvitation() {
        // Ticks come from the adapter of the current type; before any adapter exists the list is
        // empty.
        List<ParticipantBean> invited = isStudentType()
                ? (studentAdapter != null ? studentAdapter.getSelectedMembers() : new ArrayList<ParticipantBean>())
                : (staffAdapter != null ? staffAdapter.getSelectedMembers() : new ArrayList<ParticipantBean>());
        // Checks run in order: group name first, then at least one person, and only then the
        // existing-group or new-group path.
        if (etGroupName.getText().toString().trim().isEmpty()) {
            etGroupName.setError(getString(R.string.enter_group_name));
        } else if (invited.isEmpty()) {
            Utility.showSnackBar(recyclerView, getString(R.string.please_select_members));
        } else if (groupId != null) {
            addMembers(invited);
        } else {
            sendInvitation(App_Constants.GROUP_TYPE, etGroupName.getText().toString().trim(), invited);
        }
    }

    /**
     * Sends the invitation for a staff conversation of the given kind (SINGLE or GROUP).
     */
    private void sendInvitation(String commType, String groupName, List<ParticipantBean> invited) {
        // The same body is used for one-to-one and group conversations; groupName is null for
        // SINGLE.
        InviteParentParams params = new InviteParentParams();
        params.setCommType(commType);
        params.setGroupName(groupName);
        params.setGroupTypes(App_Constants.STAFF_STAFF);
        params.setCreationDate(Utility.getCurrentDate());
        params.setSchoolId(entity.getSchoolId());
        params.setSchoolYear(entity.getSchoolYear());
        // The current grade and section go into the body, null when none was picked.
        params.setGradeId(gradeId);
        params.setSectionId(classId);
        params.setStatus(App_Constants.INITIATED);
        params.setDeleted(false);

        // The signed-in staff member is the sender, as a staff participant.
        ParticipantBean from = new ParticipantBean();
        from.setEmailId(entity.getEmailId());
        from.setFirstName(entity.getFirstName());
        from.setLastName(entity.getLastName());
        from.setProfilePic(entity.getProfilePic());
        from.setProfileId(entity.getStaffId());
        from.setProfileType(App_Constants.STAFF_PARTICIPENT);
        from.setStatus(App_Constants.INITIATED);
        params.setFromConsumerId(from);
        params.setInvitedConsumerIds(invited);

        // Send is unclickable while the request is out, so a second tap cannot invite twice;
        // onSent and onSendFailed restore it.
        btnSend.setClickable(false);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        inviteCall = SmartClassApp.getInstance().getApi().inviteTeacher(params);
        inviteCall.enqueue(new Callback<SendInvitationResponse>() {
            @Override
            public void onResponse(Call<SendInvitationResponse> call, Response<SendInvitationResponse> response) {
                // On an HTTP error the body is null, so status is false and the message null, and
                // onSent takes its error branch.
                SendInvitationResponse body = response.body();
                onSent(response, body != null && body.isStatus(), body != null ? body.getMessage() : null,
                        "updateCommList", App_Constants.API_SEND_INVITATION);
            }

            @Override
            public void onFailure(Call<SendInvitationResponse> call, Throwable t) {
                onSendFailed(call);
            }
        });
    }

    private void addMembers(List<ParticipantBean> invited) {
        // Only the group id and the new members are sent; the group's name and type are not.
        AddParentToGroupParamas params = new AddParentToGroupParamas();
        params.setGroupId(groupId);
        params.setToConsumerDetails(invited);
        btnSend.setClickable(false);
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        addCall = SmartClassApp.getInstance().getApi().addParentToGroup(params);
        addCall.enqueue(new Callback<AddParentToGroupResponse>() {
            @Override
            public void onResponse(Call<AddParentToGroupResponse> call, Response<AddParentToGroupResponse> response) {
                AddParentToGroupResponse body = response.body();
                // Unlike a new invitation, this broadcasts GROUPINFOUPDATE so screens showing the
                // group refresh.
                onSent(response, body != null && body.isStatus(), body != null ? body.getMessage() : null,
                        App_Constants.GROUPINFOUPDATE, App_Constants.API_ADD_TEACHER_TO_GROUP);
            }

            @Override
            public void onFailure(Call<AddParentToGroupResponse> call, Throwable t) {
                onSendFailed(call);
            }
        });
    }

    /**
     * The server's answer to an invitation or to added members: its message is shown and, once
     * taken, the change is broadcast and the screen closes with RESULT_OK.
     */
    private void onSent(Response<?> response, boolean status, String message, String broadcast, String tag) {
        Utility.hideProgress();
        btnSend.setClickable(true);
        // On an HTTP success a toast always appears, with the server message or a fallback text.
        if (response.isSuccessful()) {
            Toast.makeText(this, message != null ? message : getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            // Only a true status broadcasts and closes the screen; a false one leaves it open with
            // the ticks intact so the user can retry.
            if (status) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(broadcast));
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // An HTTP error is parsed with the request's tag and shown, and the screen stays open.
            APIError error = APIError.parseError(response, this, tag);
            Utility.error(this, error.message());
        }
    }

    private void onSendFailed(Call<?> call) {
        // A call canceled by onDestroy skips the UI updates.
        if (!call.isCanceled()) {
            Utility.hideProgress();
            btnSend.setClickable(true);
            Utility.error(this, App_Constants.NO_INTERNET);
        }
    }

    /**
     * Enables the group send button while anybody is ticked (called by both adapters).
     */
    public void setButtonEnabled(boolean enabled) {
        btnSend.setEnabled(enabled);
        // Half opacity marks the button as disabled.
        btnSend.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onSetStaffSelected(boolean isSelect) {
        setButtonEnabled(isSelect);
    }

    /**
     * A renewed token (request 285) repeats the list request named by the "api" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            String api = data.getStringExtra("api");
            if (App_Constants.API_TEACHER_LIST.equals(api)) {
                getStaffList();
            } else if (App_Constants.API_SEARCH_TEACHER.equals(api)) {
                // The search is repeated through a click, so the current search text is reused and
                // a blank box reloads the full list.
                btnSearch.performClick();
            } else if (App_Constants.API_TEACHER_CLASS_SCHEDULE.equals(api)) {
                getTimetable();
            } else if (App_Constants.API_STUDENT_LIST.equals(api)) {
                getStudentList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling sends each pending call to onFailure with isCanceled true, so no callback
        // updates this destroyed screen.
        if (staffCall != null) staffCall.cancel();
        if (studentCall != null) studentCall.cancel();
        if (scheduleCall != null) scheduleCall.cancel();
        if (inviteCall != null) inviteCall.cancel();
        if (addCall != null) addCall.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and closes the screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
