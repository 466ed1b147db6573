/*
 * Drives a teacher's screen for answering communications: a list of items, a single-message
 * response panel, a threaded chat view, and voice input. The adapter built in setupControles calls
 * back through OnRespondClickListener. setRespond fills the response panel through updateUI, and
 * setChatView records the item and switches to the chat layout through updateChatUI. Replies made
 * from the screen pass through the send button, which checks selectedCommunication and etSendMsg
 * before mReplyCommunication builds the request. The onResponse handlers draw results; on an
 * expired token they set refreshAPI to 5, 9 or 14 so that onResponseTokenRefresh can rerun the
 * matching call through mRecallWebService.
 */
package ca.elvenix.smartclass.Fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.Activity.Home;
import ca.elvenix.smartclass.Adapters.ViewRespondAdp;
import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Listeners.FragmentListeners;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.Utilities.TinyDB;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.Views.ChatView;
import ca.elvenix.smartclass.ws.helper.Attribute;
import ca.elvenix.smartclass.ws.model.ChatMessage;
import ca.elvenix.smartclass.ws.model.GetCommunicationList;
import ca.elvenix.smartclass.ws.model.GetNewToken;
import ca.elvenix.smartclass.ws.model.Response;
import ca.elvenix.smartclass.ws.model.ThreadMessageList;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ViewRespondFrag extends Fragment implements View.OnClickListener {

    /**
     * Request code that links promptSpeechInput's startActivityForResult to the matching branch in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 369;

    /**
     * Communication items last delivered by onResponseGetAllCommunication, and also the list
     * handed to the adapter's constructor in setupControles.
     */
    private List<GetCommunicationList.GetCommunicationListBean> getCommunicationListBeen;
    /**
     * Messages behind the chat view: onResponseThreadMessage replaces it with the server result,
     * while onResponseSend reuses it as a one-item buffer for the message just sent.
     */
    private List<ThreadMessageList.ThreadMessageBeen> threadMessageBeens;
    private FragmentListeners fragmentListener;
    private TextView txt_Date, txt_StudentName, txt_StudentGrade, txt_Send, txt_NoData;
    private EditText et_add_respond_message, etSendMsg;
    private ImageView iv_StudentImg, iv_SpeechToText;
    private Response response_reply_communication;
    private ProgressBar pb_Student_Image;
    /**
     * flowParentId comes from the argument bundle and is handed back to the host on detach;
     * currentYear is set each time the view is created.
     */
    private int flowParentId, currentYear;
    private RelativeLayout rlMain, rlSendMessage;
    private TinyDB tinyDB;
    private TextView txt_ChatMsg, txt_Grade, txt_Section, txt_Cancel;
    private RecyclerView rv_Communication;
    private ViewRespondAdp viewRespondAdp;
    private Home obj_home;
    private ChatView chatView;
    private ImageButton ibSendMsg;
    private NestedScrollView scrollView;
    private GetCommunicationList getCommunicationList;
    private ViewAnimator viewAnimator;
    /**
     * selectedCommunication is the target of any reply, and it is cleared by cancel and whenever
     * the fragment is shown again; selectedTreadBean is set only by the chat callback and is what
     * a thread reload after a token refresh uses.
     */
    private GetCommunicationList.GetCommunicationListBean selectedCommunication, selectedTreadBean;
    /**
     * Code for the call to rerun after a token refresh: 5 reloads the list, 9 resends the reply
     * and 14 reloads the thread; 0 or any other value reruns nothing.
     */
    private int refreshAPI = 0;
    private GetNewToken getNewToken;

    private LinearLayout linear_GiveResponse, linear_chatView;
    private ThreadMessageList threadMessageList;
    /**
     * Screen size in pixels, filled in onCreateView before setupControles so the adapter gets
     * width / 5 and height / 3.8; for example, 1080 by 1920 gives 216 and 505.
     */
    int width, height;

    /**
     * Stores flowParentId in the argument bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static Fragment newInstance(int flowParentId) {
        ViewRespondFrag fragment = new ViewRespondFrag();
        Bundle args = new Bundle();
        args.putInt(App_Constants.BUN_FLOWPARENTID, flowParentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image library is initialized with the activity here, before onCreateView inflates a
        // layout that may load images.
        Fresco.initialize(getActivity());
        // Without arguments, flowParentId keeps its default of 0.
        if (getArguments() != null) {
            flowParentId = getArguments().getInt(App_Constants.BUN_FLOWPARENTID);
        }
        // obj_home is set only when the host activity is Home; otherwise it stays null.
        if (getActivity() instanceof Home) {
            obj_home = (Home) getActivity();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_n_response, container, false);
        tinyDB = new TinyDB(getActivity());
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Display metrics must be read before setupControles, because the adapter constructor
        // takes sizes derived from width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // The views and adapter must exist before initGlobal attaches listeners to them, so this
        // order matters.
        setupControles(view);
        initGlobal();
        return view;
    }

    private void initGlobal() {
        rv_Communication.setAdapter(viewRespondAdp);
        // The response panel stays hidden until an item is picked or cancel toggles it in.
        linear_GiveResponse.setVisibility(View.GONE);
        txt_Cancel.setOnClickListener(this);
        txt_Send.setOnClickListener(this);
        iv_SpeechToText.setOnClickListener(this);

        // Closing the chat empties its messages and brings back the list while hiding the chat and
        // send bar, which reverses what updateChatUI shows.
        chatView.setOnChatViewCancelClickListener(new ChatView.OnChatViewCancelClickListener() {
            @Override
            public void cancelClick() {
                chatView.clearMessages();
                rv_Communication.setVisibility(View.VISIBLE);
                linear_chatView.setVisibility(View.GONE);
                rlSendMessage.setVisibility(View.GONE);

            }
        });

        // Lets the message text scroll inside the scroll view.
        txt_ChatMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passing true stops the parent from intercepting moves, so the text's own
                // ScrollingMovementMethod receives them; returning false lets the touch still
                // reach the text view.
                txt_ChatMsg.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the outer scroll view hands interception back, so the page scrolls
                // again after the inner text has been touched.
                txt_ChatMsg.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
    }

    /**
     * Binds every view, builds the adapter with its two callbacks, starts the first list load and
     * wires the chat send button; it relies on width and height already being set.
     */
    private void setupControles(View view) {
        // Instantiate Linear Layout Controles
        linear_GiveResponse = view.findViewById(R.id.linear_GiveResponse);

        // Instantiate TextView Controles
        txt_NoData = view.findViewById(R.id.txt_NoData);
        txt_Cancel = view.findViewById(R.id.txt_Cancel);
        etSendMsg = view.findViewById(R.id.editText);
        viewAnimator = view.findViewById(R.id.viewAnimator);
        ibSendMsg = view.findViewById(R.id.send_btn);
        rlSendMessage = view.findViewById(R.id.bottom);

        // Instantiate ImageView Controles
        iv_StudentImg = view.findViewById(R.id.iv_StudentImg);

        // Instantiate RelativeLayout Controles
        rlMain = view.findViewById(R.id.rlmain);

        // Instantiate TextView Controles
        txt_StudentName = view.findViewById(R.id.txt_StudentName);
        txt_Date = view.findViewById(R.id.txt_Date);
        txt_StudentGrade = view.findViewById(R.id.txt_StudentGrade);
        txt_ChatMsg = view.findViewById(R.id.txt_ChatMsg);
        txt_Send = view.findViewById(R.id.txt_Send);


        // Instantiate EditText Controles
        et_add_respond_message = view.findViewById(R.id.et_add_respond_message);

        // Instantiate ProgressBar Controles
        pb_Student_Image = view.findViewById(R.id.pb_Student_Image);

        chatView = view.findViewById(R.id.chat_view);

        linear_chatView = view.findViewById(R.id.linear_chat_view);

        iv_SpeechToText = view.findViewById(R.id.iv_SpeechToText);
        txt_Grade = view.findViewById(R.id.txt_Grade);
        txt_Section = view.findViewById(R.id.txt_Class);

        rv_Communication = view.findViewById(R.id.rv_Communication);
        scrollView = view.findViewById(R.id.scrollView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_Communication.setLayoutManager(mLayoutManager);
        // Item sizes come from the screen: a fifth of the width and the height divided by 3.8.
        // setRespond only fills the panel, while setChatView sets both selections before opening
        // the chat.
        viewRespondAdp = new ViewRespondAdp(getActivity(), width / 5, (int) (height / 3.8), rv_Communication, linear_GiveResponse, getCommunicationListBeen, new OnRespondClickListener() {
            @Override
            public void setRespond(GetCommunicationList.GetCommunicationListBean getCommunicationListBean) {
                updateUI(getCommunicationListBean);
            }

            @Override
            public void setChatView(GetCommunicationList.GetCommunicationListBean communicationListBean) {
                selectedTreadBean = communicationListBean;
                selectedCommunication = communicationListBean;
                updateChatUI(communicationListBean);
            }
        });
        rv_Communication.setAdapter(viewRespondAdp);


        // The first list load runs with a progress dialog as soon as the view is built.
        mGetRespondMessage(true);
        ibSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Child 1 of the animator is shown while a reply is under way; each failed check
                // below drops back to child 0, and a successful send returns to 0 in
                // onResponseSend.
                viewAnimator.setDisplayedChild(1);
                // A reply needs a chosen communication and a non-empty etSendMsg; otherwise a
                // snackbar states which one is missing.
                if (selectedCommunication != null) {
                    if (isValidate()) {

                        mReplyCommunication(selectedCommunication);

                    } else {
                        viewAnimator.setDisplayedChild(0);
                        Utility.showSnackBar(et_add_respond_message, "Please enter the message");
                    }
                } else {
                    viewAnimator.setDisplayedChild(0);
                    Utility.showSnackBar(et_add_respond_message, App_Constants.NO_REPONSE);
                }
            }
        });
    }

    /**
     * Swaps the list for the chat layout and send bar, then asks for the item's thread, whose
     * messages onResponseThreadMessage adds to the chat view.
     */
    private void updateChatUI(GetCommunicationList.GetCommunicationListBean communicationListBean) {
        rv_Communication.setVisibility(View.GONE);
        linear_chatView.setVisibility(View.VISIBLE);
        rlSendMessage.setVisibility(View.VISIBLE);
        mGetThreadCommunication(communicationListBean);

    }

    /**
     * Works only when the device is connected; it shows a loading dialog and reads the message id,
     * school id and student id for the thread request.
     */
    private void mGetThreadCommunication(GetCommunicationList.GetCommunicationListBean communicationListBean) {
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            // The request values are read, but no request is sent from here.
            communicationListBean.getMessageId();
            tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            communicationListBean.getStudentId();

        } else {// If Mobile is not connected to Internet connection
            Utility.showSnackBar(rlMain, App_Constants.NO_INTERNET);
        }

    }

    /**
     * A null item is ignored. Otherwise the item becomes selectedCommunication, so a later send
     * has a target, and its student, date, grade, class and message fill the panel.
     */
    private void updateUI(GetCommunicationList.GetCommunicationListBean getCommunicationListBean) {
        if (getCommunicationListBean != null) {
            selectedCommunication = getCommunicationListBean;
            txt_StudentName.setText(getCommunicationListBean.getStudentFirstName() + " " + getCommunicationListBean.getStudentLastName());
            // The stored date in yyyy-MM-dd form is shown as day, full month name and year.
            txt_Date.setText(DateFunction.ConvertDate(getCommunicationListBean.getCreatedDate(),
                    "yyyy-MM-dd", "dd MMMM yyyy"));
            // The grade_class string format receives the grade id first and the class id second.
            txt_StudentGrade.setText(String.format(getActivity().getString(R.string.grade_class),
                    getCommunicationListBean.getGradeId(), getCommunicationListBean.getClassId()));
            txt_ChatMsg.setText(getCommunicationListBean.getMessage());
            // With this movement method the text view scrolls itself, which is why initGlobal
            // manages touch interception for it.
            txt_ChatMsg.setMovementMethod(new ScrollingMovementMethod());

        }


    }

    /**
     * showDialog is false for background reloads, such as when the fragment is shown again or
     * after a token refresh, so those show no loading dialog.
     */
    private void mGetRespondMessage(boolean showDialog) {
        if (Utility.isConnected(getActivity())) {
            if (showDialog) {
                Utility.showProgress(getActivity(), "Loading");
            }
            // The request values are read, but no request is sent from here.
            tinyDB.getString(App_Constants.PREFS_USER_SCHOOLID);
            tinyDB.getString("id");
        } else {//  If Mobile is not connected to Internet connection
            Utility.showSnackBar(rv_Communication, App_Constants.NO_INTERNET);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible: it drops the selection, clears the panel
        // text, hides the empty label and the panel, and reloads the list without a dialog.
        if (!hidden) {
            Log.e("TAG", "IF CALLED");
            selectedCommunication = null;
            et_add_respond_message.setText("");
            txt_NoData.setVisibility(View.GONE);
            if (linear_GiveResponse.getVisibility() == View.VISIBLE) {
                linear_GiveResponse.setVisibility(View.GONE);
            }
            mGetRespondMessage(false);
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentListeners, or this cast throws
        // ClassCastException on attach; the host is then told which fragment is attached.
        fragmentListener = (FragmentListeners) context;
        fragmentListener.onFragmentAttach(BaseActivity.FRAGMENT_VIEW_RESPOND);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host is told of the detach together with flowParentId, the value passed to
        // newInstance.
        fragmentListener.onFragmentDetach(BaseActivity.FRAGMENT_VIEW_RESPOND, flowParentId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Cancel always clears the panel text and the selection, then swaps whichever of the
            // list and the panel is visible for the other one.
            case R.id.txt_Cancel:
                et_add_respond_message.setText("");
                selectedCommunication = null;
                if (rv_Communication.getVisibility() == View.VISIBLE) {
                    rv_Communication.setVisibility(View.GONE);
                    linear_GiveResponse.setVisibility(View.VISIBLE);
                } else {
                    rv_Communication.setVisibility(View.VISIBLE);
                    linear_GiveResponse.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_SpeechToText:
                // Opens the speech recognizer; its text comes back through onActivityResult into
                // the response panel.
                promptSpeechInput();
                break;


            case R.id.txt_Send:
                // The response panel's text goes out through the chat send button, whose reply
                // reads etSendMsg.
                etSendMsg.setText(et_add_respond_message.getText().toString());
                ibSendMsg.performClick();
                break;

            case R.id.send_btn:
                viewAnimator.setDisplayedChild(1);
                if (selectedCommunication != null) {
                    if (isValidate()) {
                        mReplyCommunication(selectedCommunication);

                    } else {
                        Utility.showSnackBar(et_add_respond_message, "Please enter the message");
                    }
                } else {
                    Utility.showSnackBar(et_add_respond_message, App_Constants.NO_REPONSE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only when connected, builds the reply attributes from the chosen communication, taking the
     * teacher id from the stored "id" value.
     */
    private void mReplyCommunication(GetCommunicationList.GetCommunicationListBean getCommunicationListBean) {

        if (Utility.isConnected(getActivity())) {

            final Attribute obj_attributes = new Attribute();
            obj_attributes.setClassId(getCommunicationListBean.getClassId());
            obj_attributes.setGradeId(getCommunicationListBean.getGradeId());
            // The text is read from etSendMsg and not from the panel field, which is why the
            // txt_Send case copies the panel text across first.
            obj_attributes.setMessage(etSendMsg.getText().toString());
            obj_attributes.setMessageId(getCommunicationListBean.getMessageId());
            obj_attributes.setSchoolId(getCommunicationListBean.getSchoolId());
            obj_attributes.setSchoolYear(getCommunicationListBean.getSchoolYear());
            obj_attributes.setStudentId(getCommunicationListBean.getStudentId());
            obj_attributes.setTeacherId(tinyDB.getString("id"));
            obj_attributes.setTitle(getCommunicationListBean.getTitle());

        } else {// If Mobile is not connected to Internet connection

            Utility.showSnackBar(et_add_respond_message, App_Constants.NO_INTERNET);
        }
    }


    private void onResponseThreadMessage(ThreadMessageList response, Exception error) {
        // On success, the old list is cleared and replaced by the result. The first item supplies
        // the student name shown in the chat view, and each message is added as RECEIVED when its
        // sender equals its student id and as SENT otherwise.
        if (response != null && response.getStatus().equals("true")) {

            if (threadMessageBeens != null) {
                threadMessageBeens.clear();
            }
            threadMessageBeens = response.getResult();

            if (threadMessageBeens != null && threadMessageBeens.size() != 0) {

                // The name lookup is wrapped in its own try so that a failure there does not stop
                // the messages from being added.
                try {
                    String name = threadMessageBeens.get(0).getStudentFirstName() + " " + threadMessageBeens.get(0).getStudentLastName();
                    chatView.addStudentName(name);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // The result order is reversed before adding, so the last item the server returned
                // is added to the chat first.
                Collections.reverse(threadMessageBeens);
                for (ThreadMessageList.ThreadMessageBeen bean : threadMessageBeens) {
                    // Messages with a null sender are skipped, because the comparison below needs
                    // a non-null sender.
                    if (bean.getFrom() != null) {
                        if (bean.getFrom().equals(bean.getStudentId())) {
                            chatView.addMessage(new ChatMessage(bean.getMessage(), 1, ChatMessage.Type.RECEIVED));
                        } else {
                            chatView.addMessage(new ChatMessage(bean.getMessage(), 1, ChatMessage.Type.SENT));
                        }
                    }
                }
            }

        } else if (response != null && response.getStatus().equals("false")
                && response.getMessage().equals("Auth token is expired")) {
            // On an expired token, code 14 makes a successful refresh reload the thread for
            // selectedTreadBean.
            refreshAPI = 14;
            mTokenRefresh();
        } else {
            // Any other failure shows the server's message, or the no-internet text when there is
            // no response at all.
            if (response != null)
                Utility.showSnackBar(chatView, response.getMessage());
            else
                Utility.showSnackBar(chatView, App_Constants.NO_INTERNET);
        }

    }

    private void onResponseSend(Response response, Exception error) {
        if (response != null && response.getStatus().equals("true")) {
            viewAnimator.setDisplayedChild(0);
            // The list is cleared and holds only the message just sent, so the loop below appends
            // that one message to what the chat view already shows. If threadMessageBeens was
            // never loaded, a new empty list is used.
            if (threadMessageBeens == null) {
                threadMessageBeens = new ArrayList<>();
            }
            threadMessageBeens.clear();
            ThreadMessageList.ThreadMessageBeen threadMessageBeen = new ThreadMessageList.ThreadMessageBeen();
            // The sent text is trimmed and attributed to the stored "emailId", so its sender is
            // compared against the bean's student id in the loop below.
            threadMessageBeen.setMessage(etSendMsg.getText().toString().trim());
            threadMessageBeen.setFrom(tinyDB.getString("emailId"));
            threadMessageBeens.add(threadMessageBeen);
            // The input is cleared only after its text has been copied into the new bean.
            etSendMsg.setText("");

            if (threadMessageBeens != null && threadMessageBeens.size() != 0) {

                for (ThreadMessageList.ThreadMessageBeen bean : threadMessageBeens) {
                    if (bean.getFrom() != null) {
                        if (bean.getFrom().equals(bean.getStudentId())) {
                            chatView.addMessage(new ChatMessage(bean.getMessage(), 1, ChatMessage.Type.RECEIVED));
                        } else {
                            chatView.addMessage(new ChatMessage(bean.getMessage(), 1, ChatMessage.Type.SENT));
                        }
                    }
                }
            }

        } else if (response != null && response.getStatus().equals("false")
                && response.getMessage().equals("Auth token is expired")) {
            // While the token is refreshed, animator child 2 is shown; code 9 makes a successful
            // refresh resend the reply for selectedCommunication.
            viewAnimator.setDisplayedChild(2);
            refreshAPI = 9;
            mTokenRefresh();
        } else {
            // Other failures show the server's message, or the no-internet text when there is no
            // response, in a snackbar anchored to the response panel field.
            if (response != null)
                Utility.showSnackBar(et_add_respond_message, response.getMessage());
            else
                Utility.showSnackBar(et_add_respond_message, App_Constants.NO_INTERNET);
        }
    }

    private void onResponseGetAllCommunication(GetCommunicationList response, Exception error) {
        // A non-empty result hides the empty label, replaces the stored list and passes it to the
        // adapter. An empty result shows the empty layout along with the server's message.
        if (response != null && response.getStatus().equals("true")) {
            if (response.getResult() != null && response.getResult().size() != 0) {
                showEmptyLayout(false);
                getCommunicationListBeen = response.getResult();
                viewRespondAdp.addItems(getCommunicationListBeen);
            } else {
                showEmptyLayout(true);
                Utility.showSnackBar(rv_Communication, response.getMessage());
            }
        } else if (response != null && response.getStatus().equals("false")
                && response.getMessage().equals("Auth token is expired")) {
            // On an expired token, code 5 makes a successful refresh reload the list without a
            // dialog.
            refreshAPI = 5;
            mTokenRefresh();
        } else {
            // A failed response with a message shows the empty layout and that message; a null
            // response changes nothing here.
            if (response != null) {
                showEmptyLayout(true);
                Utility.showSnackBar(rv_Communication, response.getMessage());
            }
        }
    }

    private void showEmptyLayout(boolean isEmpty) {
        // The guard makes calls before the views are bound do nothing; the label and the list are
        // always set to opposite visibility.
        if (txt_NoData != null && rv_Communication != null) {
            txt_NoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            rv_Communication.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Only etSendMsg is checked, and Utility.isNotEmptyEditText decides what counts as empty.
     */
    public boolean isValidate() {
        if (!Utility.isNotEmptyEditText(etSendMsg)) {
            return false;
        }
        return true;
    }


    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default language, with a prompt taken
        // from resources.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Utility.showToast(getActivity(),
                    getString(R.string.speech_not_supported));
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a successful result that carries data is used; its first match goes into
                // the response panel text, not the chat input.
                if (resultCode == Activity.RESULT_OK && null != intent) {
                    ArrayList<String> result = intent
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    et_add_respond_message.setText(result.get(0));
                }
                break;
            }

        }
    }

    // interface for Recycle view
    public interface OnRespondClickListener {
        /**
         * The adapter calls this when an item's response action is chosen, so that the panel can
         * be filled.
         */
        void setRespond(GetCommunicationList.GetCommunicationListBean communicationListBean);

        /**
         * The adapter calls this when an item's thread should open in the chat view.
         */
        void setChatView(GetCommunicationList.GetCommunicationListBean communicationListBean);
    }


    private void onResponseTokenRefresh(GetNewToken response, Exception error) {
        // The token is stored and the failed call retried only on success. A failed refresh leaves
        // refreshAPI set, retries nothing and shows the no-response message.
        if (response != null && response.getStatus().equals("true")) {
            // The new token and its expiry are stored under the same keys that mTokenRefresh
            // reads.
            tinyDB.putString(App_Constants.PREFS_USER_AUTH_TOKEN, response.getAuthtoken());
            tinyDB.putString("authTokenExpires", response.getAuthtokenexpires());
            mRecallWebService();
        } else {
            Utility.showSnackBar(et_add_respond_message, App_Constants.NO_REPONSE);
        }
    }

    /**
     * Dispatches on refreshAPI. For example, after an expired token in onResponseSend, code 9
     * leads here and resends the reply, but only if a communication is still selected; if cancel
     * has cleared it since, nothing is resent.
     */
    private void mRecallWebService() {
        switch (refreshAPI) {
            case 5:
                mGetRespondMessage(false);
                break;
            case 9:
                if (selectedCommunication != null)
                    mReplyCommunication(selectedCommunication);
                break;
            case 14:
                if (selectedTreadBean != null)
                    mGetThreadCommunication(selectedTreadBean);
                break;
        }

    }

    /**
     * Only when connected, shows a loading dialog and reads the stored email, token and expiry for
     * the refresh request; offline, a no-internet snackbar is shown on the list.
     */
    private void mTokenRefresh() {
        Log.e("ContentValues", "mTokenRefresh: ");
        if (Utility.isConnected(getActivity())) {
            Utility.showProgress(getActivity(), "Loading");
            // The request values are read, but no request is sent from here.
            tinyDB.getString(App_Constants.PREFS_USER_EMAIL);
            tinyDB.getString(App_Constants.PREFS_USER_AUTH_TOKEN);
            tinyDB.getString("authTokenExpires");
        } else {// If Mobile is not connected to Internet connection
            Utility.showSnackBar(rv_Communication, App_Constants.NO_INTERNET);
        }
    }
}
