/*
 * Shows the teacher's students for a chosen grade and class in a three-column grid. On start it
 * fetches today's schedule for the logged-in teacher. From those rows it takes the distinct grades
 * and the sorted sections of the first grade, preselects the first of each and loads that class's
 * students. The grade and section headers open popups built from the same schedule rows, and
 * picking a section loads its students. Every failure path puts an empty adapter in place and a
 * message in txt_empty. A reload from the host activity or a returned activity result re-runs
 * whichever request it names.
 */
package ca.elvenix.smartclass.student;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.HomeActivity;
import ca.elvenix.smartclass.Listeners.OnReloadListener;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.channel.class_chanel.AddClassChanelActivity;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ClassChanelResponse;
import ca.elvenix.smartclass.server.StudentListModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.student.adapter.StudentsAdapter;
import ca.elvenix.smartclass.student.details.StudentDetailsActivity;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself with HomeActivity as its reload listener. onRefresh reloads only
 * the student list, never the schedule.
 */
public class StudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnReloadListener {

    /**
     * Values passed as the which argument of show_drop_down_to_select_option to choose which list
     * the popup builds and which header a click updates.
     */
    public static final String GRADE = "grade";
    public static final String CLASS = "class";
    StudentsAdapter adapter;
    /**
     * Backing lists of the popup adapters. Item clicks index them by position, so they must not
     * change between showing a popup and handling its click.
     */
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    @BindView(R.id.recyclerView_student_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    /**
     * Pending schedule request. It is replaced on every ApiCall.
     */
    private Call<TeacherClassScheduleModel> call;
    /**
     * Teacher credentials read once in Init. When null, no request is made at startup.
     */
    private CREDENTIAL.ResultBean entity;
    /**
     * Schedule rows from the last successful schedule response. They are the only source of grade
     * and section choices and of name lookups. Until they arrive, both dropdowns only show a
     * no_data toast.
     */
    private List<TeacherClassScheduleModel.ResultBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    /**
     * IDs resolved through SmartClassApp from the labels shown in the headers. getStudents sends
     * these fields, not the header text.
     */
    private String gradeId, classId;
    private AlertDialog alertDialog;
    private FilesAdapter filesAdapter;
    /**
     * The only request reference cancelled in onStop.
     */
    private Call<ClassChanelResponse> appApi;
    private Call<StudentListModel> studentListCall;
    private ArrayList<String> headers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Init runs before the super call and relies on the views bound in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.students_info));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        Init();
        super.onActivityCreated(savedInstanceState);

    }

    private void Init() {
        // Students are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new LastItemDecoratore());
        entity = SmartClassApp.getInstance().getTeacher();
        if (entity != null) {
            ApiCall();
        }

    }

    /**
     * Requests today's schedule for the teacher's school, year and staff ID. A successful body
     * with a true status stores the rows and runs LoadDataOnStartUp. A false status shows no_data.
     * An HTTP error is parsed under the tag "teacher_class_schedule", the same name onReload uses
     * to retry this call.
     */
    private void ApiCall() {

        String currentDate = Utility.getshortCurrentDate();

        call = SmartClassApp.getInstance().getApi().getUniqueTeacherTimingsSchedule(currentDate,
                entity.getSchoolId(), entity.getSchoolYear(), entity.getStaffId());
        call.enqueue(new Callback<TeacherClassScheduleModel>() {
            @Override
            public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                            LoadDataOnStartUp();
                        } else {
                            adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());

                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a null body, ends
                    // here. The activity check keeps the UI from being touched once the fragment
                    // is detached.
                    if (getActivity() != null) {
                        adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        txt_empty.setText(getString(R.string.somethingwrong));
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
                // A cancelled call stays silent; any other failure is shown as no connection.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * Loads the students of the current gradeId and classId, so both must be set first. Every
     * outcome installs a fresh adapter, so a previous class's students never remain on screen.
     */
    private void getStudents() {
        studentListCall = SmartClassApp.getInstance().getApi().getStudentList(entity.getSchoolId(), gradeId, classId, SmartClassApp.getInstance().getTeacher().getSchoolYear());
        studentListCall.enqueue(new Callback<StudentListModel>() {
            @Override
            public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The grid is reset and shown before the result is checked. An empty
                            // result therefore leaves an empty grid under the no_data message.
                            adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            txt_empty.setVisibility(View.GONE);
                            List<StudentAcademicBean> list = response.body().getResult();
                            if (list == null || list.size() <= 0) {
                                adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                                recyclerView.setAdapter(adapter);
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            } else {
                                adapter.addItem(list);
                            }
                        } else {
                            adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                            recyclerView.setAdapter(adapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);

                        }

                    } else {
                        // The tag "student_grade_class" is the name onReload maps back to
                        // getStudents.
                        APIError error = APIError.parseError(response, getActivity(), "student_grade_class");
                        adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        {
                            txt_empty.setText(error.message());
                            txt_empty.setVisibility(View.VISIBLE);
                        }


                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                        recyclerView.setAdapter(adapter);
                        txt_empty.setText(getString(R.string.somethingwrong));
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StudentListModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    adapter = new StudentsAdapter(getActivity(), StudentFragment.this);
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText(App_Constants.NO_INTERNET);
                    txt_empty.setVisibility(View.VISIBLE);

                    System.out.println(t.getMessage());

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getStudents();
    }

    @Override
    public void onReload(String api) {
        // Reloads run only while the fragment is visible. Names other than the two request tags
        // are ignored.
        if (isVisible()) {
            if (api.equals("student_grade_class")) {
                getStudents();
            }
            else if (api.equals("teacher_class_schedule")) {
                ApiCall();
            }
        }
    }

    /**
     * Both header rows route here, and the clicked view's ID decides which list to show.
     */
    @OnClick({R.id.linear_Grade, R.id.linear_Section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, GRADE);
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, CLASS);
                break;
        }
    }


    /**
     * Builds and shows a modal popup under the given header from teacherBeans. With no schedule
     * rows it only shows a no_data toast.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals(GRADE)) {
                // Collects distinct grade IDs in schedule order. For example, rows with grades 5,
                // 5 and 6 give [5, 6].
                this.gradeList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    if (!gradeList.contains(bean.getGradeId())) {
                        gradeList.add(bean.getGradeId());
                    }
                }
                if (gradeList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_item, gradeList));

            } else if (which.equals(CLASS)) {
                // A header still showing the select-grade label means no grade has been chosen
                // yet, so no section list can be built.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                    // Keeps rows whose grade equals the grade header text and skips null section
                    // IDs.
                    if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                        if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                            classList.add(bean.getSectionId());
                        }
                    }
                }
                if (classList != null && classList.size() > 0) {
                    // Sorts sections ignoring case, so ["b", "A", "c"] becomes ["A", "b", "c"]. A
                    // pair that includes a null compares as equal.
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String first, String second) {
                            if (first != null && second != null)
                                return first.compareToIgnoreCase(second);
                            else return 0;

                        }
                    });
                }

                // An empty list still opens an empty popup after the toast.
                if (classList.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getActivity(),
                        R.layout.list_item, classList));

            }


            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Choosing a grade resets the section header to its label and resolves
                    // gradeId. Students are not reloaded until a section is also picked.
                    if (which.equals(GRADE)) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals(CLASS)) {
                        // Choosing a section resolves classId from the grade and section texts and
                        // then loads that class's students.
                        txtClass.setText(classList.get(position));
                        classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        getStudents();
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Runs after a schedule arrives. It preselects the first grade, then that grade's first
     * section in sorted order, and sets the matching IDs.
     */
    private void LoadDataOnStartUp() {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            this.gradeList.clear();
            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                if (!gradeList.contains(bean.getGradeId())) {
                    gradeList.add(bean.getGradeId());
                }
            }

            if (gradeList != null && gradeList.size() > 0) {
                gradeId = SmartClassApp.getInstance().getGradeId(teacherBeans, gradeList.get(0));
                txtGrade.setText(gradeList.get(0));
            }
            classList.clear();
            // Collects the distinct section IDs of the preselected grade.
            for (TeacherClassScheduleModel.ResultBean bean : teacherBeans) {
                if (txtGrade.getText().toString().equals(bean.getGradeId())) {
                    if (bean.getSectionId() != null && !classList.contains(bean.getSectionId())) {
                        classList.add(bean.getSectionId());
                    }
                }
            }
            if (classList != null && classList.size() > 0) {
                Collections.sort(classList, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareToIgnoreCase(rhs);
                    }
                });
            }

            if (classList != null && classList.size() > 0) {
                classId = SmartClassApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), classList.get(0));
                txtClass.setText(classList.get(0));
            }

            // Students load only when both headers hold real values rather than their placeholder
            // labels. For example, if the schedule yields no grade, the grade header keeps its
            // label and nothing loads.
            if (!txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label)) &&
                    !txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label)))
                getStudents();
        }

    }


    /**
     * Shows a dialog listing a channel entry's files; it can be closed only with its button. The
     * list is built in onShow from paths containing "/", each named by the text after the last
     * slash. For example, "a/b/report.pdf" is shown as "report.pdf".
     */
    public void getFilesDialog(final ClassChanelResponse.ResultBean bean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        alertDialog = builder.create();
        final View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_files, null);
        alertDialog.setView(dialogLayout);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                List<FilesBean> files = new ArrayList<>();
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    for (ClassChanelResponse.ResultBean.FilesBean file : bean.getFiles()) {
                        if (file.getFilePath().contains("/")) {
                            files.add(new FilesBean(file.getFilePath().substring(file.getFilePath().lastIndexOf("/") + 1), file.getFilePath()));
                        }
                    }
                }

                RecyclerView recyclerView = dialogLayout.findViewById(R.id.rvFiles);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                // The dialog is passed to the adapter along with the files.
                filesAdapter = new FilesAdapter(getActivity(), true, alertDialog);
                recyclerView.setAdapter(filesAdapter);
                filesAdapter.addItem(files);


            }
        });
        alertDialog.show();

    }

    /**
     * Results with request code 285 carry the name of a request to retry through onReload. Request
     * code 877 matches editNotification and carries the grade and class to show.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 285 && resultCode == Activity.RESULT_OK) {
            String api = data.getStringExtra("api");
            onReload(api);
        } else if (requestCode == 877 && resultCode == Activity.RESULT_OK) {
            String classId = data.getStringExtra("classId");
            String gradeId = data.getStringExtra("gradeId");
            // The result is ignored unless both extras and the teacher are present.
            if (classId != null && gradeId != null && entity != null) {
                txtClass.setText(classId);
                txtGrade.setText(gradeId);
                this.classId = classId;
                this.gradeId = gradeId;
                getStudents();

            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only appApi is cancelled here. The schedule and student calls are left running, and
        // their callbacks check for a detached activity.
        if (appApi != null)
            appApi.cancel();

    }


    /**
     * Opens a student's details. It passes the student's IDs, the grade and class names looked up
     * in teacherBeans and a "first last" display name, so "Ana" and "Lee" become "Ana Lee".
     */
    public void startDetailsActivity(StudentAcademicBean bean) {
        startActivity(new Intent(getActivity(), StudentDetailsActivity.class).
                putExtra("student_id", bean.getStudentId()).
                putExtra("grade_id", bean.getGradeId()).
                putExtra("class_id", bean.getClassId()).
                putExtra("grade_name", SmartClassApp.getInstance().getGradeName(teacherBeans,
                        bean.getGradeId())).
                putExtra("class_name", SmartClassApp.getInstance().getClassName(teacherBeans,
                        bean.getGradeId(), bean.getClassId())).
                putExtra("student_name", bean.getFirstName() + " " + bean.getLastName()).
                putExtra("student_pic", bean.getProfilePic()));
        // The custom transition is applied only while the fragment is still attached.
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    /**
     * Opens the channel editor in edit mode with the entry. Its result returns under request code
     * 877 to onActivityResult.
     */
    public void editNotification(ClassChanelResponse.ResultBean bean) {
        startActivityForResult(new Intent(getActivity(), AddClassChanelActivity.class).
                putExtra("action", "edit").
                putExtra("object", bean), 877);
    }


}
