/*
 * Shows one online class meeting and lets the user start or join it through MeetingActivity, or
 * end it after a confirmation dialog. The meeting arrives as a serialized EventNotificationBean
 * under the OBJECT extra. onCreate binds the views, fills them through setValues, wires the two
 * buttons and requests the participant list, and onResume fills the views again. The bean lives in
 * the entity field, which several paths overwrite: the intent extra (onCreate, StudentApiCall,
 * endClassMeeting) and the refreshed copy from getNotificationById. Every server call is an
 * asynchronous Retrofit request whose callback updates the views and the shared Utility progress
 * dialog.
 */
package ca.elvenix.smartclass.meeting.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.homework.adapter.FilesAdapter;
import ca.elvenix.smartclass.meeting.Adapter.StudentAdapter;
import ca.elvenix.smartclass.meeting.MeetingActivity;
import ca.elvenix.smartclass.server.APIError;
import ca.elvenix.smartclass.server.EventNotificationBean;
import ca.elvenix.smartclass.server.GetOnlineMeetingParticipantsResponse;
import ca.elvenix.smartclass.server.GetSchoolCommunicationByIdResponse;
import ca.elvenix.smartclass.server.SchoolChannelResponse;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.smartclass.server.sharedmodels.UpdateSingleEventResponse;
import ca.elvenix.smartclass.ws.helper.LastItemDecoratore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingsDetailsActivity extends AppCompatActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.txt_grade_value)
	TextView txtGradeValue;
	@BindView(R.id.txt_class_value)
	TextView txtClassValue;
	@BindView(R.id.txt_date_value)
	TextView txtDateValue;
	@BindView(R.id.txt_start_time_value)
	TextView txtStartTimeValue;
	@BindView(R.id.txt_end_time_value)
	TextView txtEndTimeValue;
	@BindView(R.id.txt_status_value)
	TextView txt_status_value;
	@BindView(R.id.txt_title_value)
	TextView txtTitleValue;
	@BindView(R.id.rvAttachments)
	RecyclerView rvAttachments;
	@BindView(R.id.llAttachments)
	LinearLayout llAttachments;
	@BindView(R.id.parent_viewAnimator)
	ViewAnimator parentViewAnimator;
	@BindView(R.id.btn_start_meeting)
	TextView btn_start_meeting;
	@BindView(R.id.btn_end_meeting)
	TextView btn_end_meeting;
	@BindView(R.id.recyclerView_student_list)
	RecyclerView recyclerView_student_list;
	@BindView(R.id.txt_desc_value)
	WebView txtDescValue;
	/**
	 * Current meeting bean. It is null when the intent has no OBJECT extra, and then no button
	 * listeners are set.
	 */
	EventNotificationBean entity;
	private List<FilesBean> selectedFiles = new ArrayList<>();
	private FilesAdapter filesAdapter;
	private StudentAdapter studentsadapter;
	/**
	 * Intent extra key under which callers pass the meeting bean and under which it is forwarded
	 * to MeetingActivity.
	 */
	public static final String OBJECT = "object";
	/**
	 * The latest request of each kind is kept in these fields, and each new request replaces the
	 * previous reference.
	 */
	private Call<GetSchoolCommunicationByIdResponse> call;
	private Call<UpdateSingleEventResponse> endClassActivityCall;
	private Call<SchoolChannelResponse> updateClassActivityCall;
	private Call<GetOnlineMeetingParticipantsResponse> participantsCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meetings_details);
		ButterKnife.bind(this);
		setHeaderInfo();
		recyclerView_student_list.setVisibility(View.VISIBLE);
		recyclerView_student_list.setLayoutManager(new LinearLayoutManager(this));
		// The grid layout manager set last replaces the linear one, so students appear three per
		// row.
		recyclerView_student_list.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView_student_list.addItemDecoration(new LastItemDecoratore());
		// An empty adapter is set up front so the list has one before the participant response
		// arrives.
		studentsadapter = new StudentAdapter(this);
		recyclerView_student_list.setAdapter(studentsadapter);
		if (getIntent().getExtras() != null) {
			entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
			if (entity != null) {
				setValues(entity);
				btn_start_meeting.setOnClickListener(new View.OnClickListener() {
													 @Override
													 public void onClick(View view) {
														 // Starts a refresh of entity, but the request is
														 // asynchronous, so the intent below carries the bean
														 // as it stands at click time, not the refreshed one.
														 getNotificationById();

														 JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
														 userInfo.setDisplayName(SmartClassApp.getInstance().getCredential().getResult().getFirstName() + " "
																 + SmartClassApp.getInstance().getCredential().getResult().getFirstName());
														 Intent intent = new Intent(MeetingsDetailsActivity.this, MeetingActivity.class);
														 intent.putExtra(OBJECT, entity);
														 startActivity(intent);
													 }
												 }
				);
				btn_end_meeting.setOnClickListener(new View.OnClickListener() {
													   @Override
													   public void onClick(View view) {
														   endMeetingBox();
													   }
												   }
				);
			}
		}
		// Runs even when there are no extras, because it reads the bean from the intent again and
		// uses its fields directly.
		StudentApiCall();
	}

	private void setIntentData() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	private URL buildURL(String urlStr) {
		try {
			return new URL(urlStr);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Fills the detail views from the bean and picks which buttons show. Each call also starts a
	 * refresh request, and its result only reaches the views on the next call, such as the one in
	 * onResume.
	 */
	private void setValues(EventNotificationBean listBean) {
		if (listBean != null) {
			getNotificationById();
			txtGradeValue.setText(listBean.getGradeId());
			txtClassValue.setText(listBean.getSectionId());
			// Converts the start date from year-month-day form to day, short month name and year
			// for display.
			txtDateValue.setText(DateFunction.ConvertDate(listBean.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyy"));
			txtStartTimeValue.setText(listBean.getEventNotificationStartTime());
			txt_status_value.setText(listBean.getEventStatus());
			txtEndTimeValue.setText(listBean.getEventNotificationEndTime());
			txtTitleValue.setText(listBean.getEventNotificationShortMessage());
			// JavaScript is turned off before the server-supplied HTML description is loaded into
			// the WebView.
			txtDescValue.getSettings().setJavaScriptEnabled(false);
			txtDescValue.loadDataWithBaseURL("", listBean.getEventNotificationLongMessage(), "text/html", "UTF-8", "");
			// ENDED hides both buttons for everyone. IN_PROGRESS shows both, with the start button
			// reading Join Online Class. Any other status shows only Start Online Class, and only
			// when the bean's staff id matches the logged-in staff id, ignoring case. So a
			// non-owner viewing an IN_PROGRESS meeting sees Join and End, while a non-owner
			// viewing any other unended status sees neither. A null staff id or status leaves
			// visibility as the layout sets it.
			if (listBean.getStaffId() != null) {
				if (listBean.getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getCredential().getResult().getStaffId())) {
					if (listBean.getEventStatus() != null) {
						if (listBean.getEventStatus().equalsIgnoreCase("ENDED")) {
							btn_start_meeting.setVisibility(View.GONE);
							btn_end_meeting.setVisibility(View.GONE);
						} else if (listBean.getEventStatus().equalsIgnoreCase("IN_PROGRESS")) {
							btn_start_meeting.setVisibility(View.VISIBLE);
							btn_end_meeting.setVisibility(View.VISIBLE);
							btn_start_meeting.setText("Join Online Class");
						} else {
							btn_start_meeting.setVisibility(View.VISIBLE);
							btn_end_meeting.setVisibility(View.GONE);
							btn_start_meeting.setText("Start Online Class");
						}
					}
				} else if (!listBean.getStaffId().equalsIgnoreCase(SmartClassApp.getInstance().getCredential().getResult().getStaffId())) {
					if (listBean.getEventStatus() != null) {
						if (listBean.getEventStatus().equalsIgnoreCase("ENDED")) {
							btn_start_meeting.setVisibility(View.GONE);
							btn_end_meeting.setVisibility(View.GONE);
						} else if (listBean.getEventStatus().equalsIgnoreCase("IN_PROGRESS")) {
							btn_start_meeting.setVisibility(View.VISIBLE);
							btn_end_meeting.setVisibility(View.VISIBLE);
							btn_start_meeting.setText("Join Online Class");
						} else {
							btn_start_meeting.setVisibility(View.GONE);
							btn_end_meeting.setVisibility(View.GONE);
						}

					}
				}
			}
			// Switches the animator to its child at index 1 once the fields are filled.
			parentViewAnimator.setDisplayedChild(1);
		}
	}

	private void setHeaderInfo() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setElevation(5f);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The subtitle is wrapped in a small HTML tag so it renders smaller than the school name
		// title.
		getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_meeting_details) + "</small>"));
		getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
	}

	/**
	 * Delegates to onBackPressed, which finishes the activity, then still returns the superclass
	 * result.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/**
	 * Marks the meeting ENDED and sends it to the server. On a successful response with a true
	 * status it shows the server message and closes the activity. Otherwise it shows that message
	 * or the parsed API error and stays open.
	 */
	private void endClassMeeting() {
		// Clears the shared progress dialog reference before showing a new one.
		Utility.pd = null;
		Utility.showProgress(this, getString(R.string.processing));
		// Re-reads the bean from the intent, so ENDED is applied to the intent's bean, replacing
		// any refreshed copy held in entity.
		if (getIntent().getExtras() != null) {
			entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
		}
		if (entity != null) {
			entity.setEventStatus("ENDED");
		}
		endClassActivityCall = SmartClassApp.getInstance().getApi().endClassMeetings(entity);
		endClassActivityCall.enqueue(
				new Callback<UpdateSingleEventResponse>() {
					@Override
					public void onResponse(Call<UpdateSingleEventResponse> call, Response<UpdateSingleEventResponse> response) {

						Utility.hideProgress();
						try {
							if (response.isSuccessful()) {
								if (response.body().isStatus()) {
									Utility.hideProgress();
									Toast.makeText(MeetingsDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
									finish();

								} else {
									Toast.makeText(MeetingsDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
								}
							} else {
								APIError error = APIError.parseError(response, MeetingsDetailsActivity.this, "create_class_meeting");
								Utility.error(MeetingsDetailsActivity.this, error.message());
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void onFailure(Call<UpdateSingleEventResponse> call, Throwable t) {
						// A cancelled call skips hiding the progress dialog and logging.
						if (!call.isCanceled()) {
							Utility.hideProgress();
							System.out.println(t.getMessage());
						}
					}
				}
		);
	}

	/**
	 * Fetches the latest copy of the meeting by id and replaces entity with it when the response
	 * succeeds with a true status. A failure or a false status leaves entity unchanged, and
	 * nothing is sent when entity is null.
	 */
	private void getNotificationById() {
		if (entity != null) {
			call = SmartClassApp.getInstance().getApi().getClassNotificationById(entity.getId(), false);
			call.enqueue(
					new Callback<GetSchoolCommunicationByIdResponse>() {
						@Override
						public void onResponse(Call<GetSchoolCommunicationByIdResponse> call, Response<GetSchoolCommunicationByIdResponse> response) {

							try {
								if (response.isSuccessful()) {
									if (response.body().isStatus()) {
										entity = response.body().getResult().getEventNotification();
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						@Override
						public void onFailure(Call<GetSchoolCommunicationByIdResponse> call, Throwable t) {
							call.isCanceled();
						}
					}
			);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Re-runs setValues on every resume, including right after onCreate, so the first display
	 * sends two refresh requests. After returning from MeetingActivity this is what shows any
	 * refreshed bean.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (entity != null) {
			setValues(entity);
		}
	}

	/**
	 * Loads the meeting participants into the student grid, keyed by the bean's id, school id and
	 * school year. It overwrites entity with the intent extra and needs that extra to be present.
	 */
	private void StudentApiCall() {
		entity = (EventNotificationBean) getIntent().getSerializableExtra(OBJECT);
		Utility.showProgress(MeetingsDetailsActivity.this, getString(R.string.processing));
		participantsCall = SmartClassApp.getInstance().getApi().getStudentAttendList(entity.getId(), entity.getSchoolId(), entity.getSchoolYear());
		participantsCall.enqueue(
				new Callback<GetOnlineMeetingParticipantsResponse>() {
					@Override
					public void onResponse(Call<GetOnlineMeetingParticipantsResponse> call, Response<GetOnlineMeetingParticipantsResponse> response) {
						Utility.hideProgress();
						try {
							if (response.isSuccessful()) {
								if (response.body().isStatus()) {
									List<StudentAcademicBean> studentAcademicBeans = response.body().getResult().getStudents();
									// A non-empty list gets a fresh adapter so earlier entries are
									// dropped, while an empty or null list leaves the current
									// adapter as it is.
									if (studentAcademicBeans != null && studentAcademicBeans.size() > 0) {
										studentsadapter = new StudentAdapter(MeetingsDetailsActivity.this);
										recyclerView_student_list.setAdapter(studentsadapter);
										studentsadapter.addItem(studentAcademicBeans);
									}
								} else {
									// A false status swaps in an empty adapter, clearing any
									// students shown.
									if (studentsadapter != null) {
										studentsadapter = new StudentAdapter(MeetingsDetailsActivity.this);
										recyclerView_student_list.setAdapter(studentsadapter);
									}
								}
							} else {
								APIError error = APIError.parseError(response, MeetingsDetailsActivity.this, "teacher_class_schedule");
								Utility.error(MeetingsDetailsActivity.this, error.message());
							}
						} catch (Exception ex) {
							Utility.hideProgress();
							if (studentsadapter != null) {
								studentsadapter = new StudentAdapter(MeetingsDetailsActivity.this);
								recyclerView_student_list.setAdapter(studentsadapter);
							}
							ex.printStackTrace();
						}
					}

					@Override
					public void onFailure(Call<GetOnlineMeetingParticipantsResponse> call, Throwable t) {
						// A network failure clears the grid unless the call was cancelled.
						if (!call.isCanceled()) {
							Utility.hideProgress();
							System.out.println(t.getMessage());
							if (studentsadapter != null) {
								studentsadapter = new StudentAdapter(MeetingsDetailsActivity.this);
								recyclerView_student_list.setAdapter(studentsadapter);
							}
						}
					}
				}
		);
	}
	/**
	 * Asks for confirmation. Only the positive button ends the meeting through endClassMeeting,
	 * and the negative one just closes the dialog.
	 */
	public void endMeetingBox() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.alert));
		alertDialog.setMessage(getString(R.string.sure_to_end_the_meeting));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				endClassMeeting();
			}
		});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
