/*
 * Read-only conversation panel: a header with the student's name and a close button, above the
 * thread's messages as bubbles, sent ones on the end side and received ones on the start side. It
 * builds its own children, so a layout only needs the tag with an id and a size.
 */
package ca.elvenix.smartclass.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.ws.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The view owns messages and its adapter reads that list directly, so addMessage and clearMessages
 * are the only places that change it, and each tells the adapter at once; both must run on the UI
 * thread.
 */
public class ChatView extends LinearLayout {

    private static final int SENT_COLOR = Color.parseColor("#DCF8C6");
    private static final int RECEIVED_COLOR = Color.parseColor("#EEEEEE");

    private TextView txtStudentName;
    private RecyclerView rvMessages;
    /**
     * This list is the adapter's only data source. Changing it without a matching notify call
     * leaves the RecyclerView with a stale item count.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private OnChatViewCancelClickListener onChatViewCancelClickListener;

    /**
     * Told when the close button of the header is pressed; the owner decides what to hide.
     */
    public interface OnChatViewCancelClickListener {
        void cancelClick();
    }

    public ChatView(Context context) {
        super(context);
        init(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. It adds the header, then the divider, then the message
     * list, in that top-to-bottom order.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(12), dp(8), dp(4), dp(8));

        txtStudentName = new TextView(context);
        txtStudentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtStudentName.setTypeface(Typeface.DEFAULT_BOLD);
        txtStudentName.setSingleLine(true);
        // Zero width with weight 1 lets the name take all space left of the 40 dp close button. A
        // single line keeps the header height fixed for long names.
        header.addView(txtStudentName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton btnCancel = new ImageButton(context);
        btnCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setContentDescription("Close");
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChatViewCancelClickListener != null) {
                    onChatViewCancelClickListener.cancelClick();
                }
            }
        });
        header.addView(btnCancel, new LayoutParams(dp(40), dp(40)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The divider is half a dp high, rounded down, but never under one pixel. At density 1,
        // dp(1) is 1 and 1/2 is 0, so max gives 1; at density 3, dp(1) is 3 and 3/2 gives 1.
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        rvMessages = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short thread at the bottom of the panel, next to where new
        // messages appear.
        manager.setStackFromEnd(true);
        rvMessages.setLayoutManager(manager);
        rvMessages.setAdapter(adapter);
        rvMessages.setPadding(dp(8), dp(4), dp(8), dp(4));
        // With clipping off, rows scroll through the padding instead of being cut off at its edge.
        rvMessages.setClipToPadding(false);
        // Zero height with weight 1 makes the list fill whatever height the header and divider
        // leave.
        addView(rvMessages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Appends the message below the others and scrolls to it. The type decides the side: SENT is
     * the teacher's own message, RECEIVED one from the other party.
     */
    public void addMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        messages.add(message);
        // The new message is always last, so its index is size minus one; the third message goes
        // in at index 2, and the scroll then brings it into view.
        adapter.notifyItemInserted(messages.size() - 1);
        rvMessages.scrollToPosition(messages.size() - 1);
    }

    /**
     * Shows the name in the header.
     */
    public void addStudentName(String name) {
        txtStudentName.setText(name == null ? "" : name.trim());
    }

    /**
     * Empties the thread and the header, ready for the next conversation.
     */
    public void clearMessages() {
        messages.clear();
        // Every row goes at once, so the whole data set is reported as changed. The cancel
        // listener is kept, so the close button still works for the next conversation.
        adapter.notifyDataSetChanged();
        txtStudentName.setText("");
    }

    public void setOnChatViewCancelClickListener(OnChatViewCancelClickListener listener) {
        this.onChatViewCancelClickListener = listener;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5, which truncates to
     * 32.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(0, dp(4), 0, dp(4));

            TextView bubble = new TextView(parent.getContext());
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setTextColor(Color.BLACK);
            bubble.setPadding(dp(12), dp(8), dp(12), dp(8));
            // The cap is 75 percent of the screen width, not of this panel, so a 1080 px wide
            // screen allows bubbles up to 810 px.
            bubble.setMaxWidth((int) (parent.getResources().getDisplayMetrics().widthPixels * 0.75f));
            row.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MessageHolder(row, bubble);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            ChatMessage message = messages.get(position);
            // Any type other than SENT, including null, is drawn as a received bubble on the start
            // side.
            boolean sent = message.getType() == ChatMessage.Type.SENT;

            holder.bubble.setText(message.getMessage());
            // A fresh background is built on each bind because a recycled holder may have last
            // shown the other kind of message.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(12));
            background.setColor(sent ? SENT_COLOR : RECEIVED_COLOR);
            holder.bubble.setBackground(background);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.bubble.getLayoutParams();
            // Gravity is set on every bind for the same reason, so a reused row never keeps the
            // side of its previous message.
            params.gravity = sent ? Gravity.END : Gravity.START;
            holder.bubble.setLayoutParams(params);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            final TextView bubble;

            MessageHolder(View itemView, TextView bubble) {
                super(itemView);
                this.bubble = bubble;
            }
        }
    }
}
