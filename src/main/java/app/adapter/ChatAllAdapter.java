/*
 * Renders a list of chat messages in a RecyclerView with the same sender-based split as the
 * one-to-one chat. Rows sent by the signed-in user use the right-side "all" layout, and the rest
 * use the left-side one. Each row shows only the message text and a formatted send time, with no
 * image loading and no seen label.
 */
package app.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;

import app.model.ChatMessage;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatAllAdapter extends RecyclerView.Adapter {

    public List<ChatMessage> items;
    public Context context;
    public FirebaseUser currentUser;

    public ChatAllAdapter(Context context, List<ChatMessage> items, String chatUid) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns 1 for messages whose sender matches the current user's uid, which selects
     * row_chat_right_all, and 0 for the rest. It needs a signed-in user, since getCurrentUser is
     * null otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        //get currently signed in user
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (items.get(position).sender.equals(currentUser.getUid())){

            return 1;
        }

        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            //inflate layout row_chat_right_all
            View view = LayoutInflater.from(context).inflate(R.layout.row_chat_right_all, parent, false);

            return new ChatAllHolder(view);
        }
        else{
            //inflate layout row_chat_left_all
            View view = LayoutInflater.from(context).inflate(R.layout.row_chat_left_all, parent, false);

            return new ChatAllHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //get data
        String message = items.get(position).getMessage();
        String timeStamp = items.get(position).getTimestamp();

        //convert time stamp to dd/MM/yyyy hh:mm am/pm
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Parses the string timestamp as epoch milliseconds; a non-numeric or null value throws
        // NumberFormatException during binding.
        cal.setTimeInMillis(Long.parseLong(timeStamp));
        // Uses the same 12-hour pattern as the one-to-one chat, so a time of 21:30 prints as 09:30
        // with the PM marker.
        String dateTime = DateFormat.format("dd/MM/yyyy hh:mm aa", cal).toString();

        // The cast holds because onCreateViewHolder returns a ChatAllHolder in both branches.
        ChatAllHolder chatHolder = (ChatAllHolder) holder;

        //SET DATA
        chatHolder.messageText.setText(message);
        chatHolder.timeText.setText(dateTime);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //view holder

    public class ChatAllHolder extends RecyclerView.ViewHolder{

        public TextView messageText;
        public TextView timeText;

        /**
         * One holder type serves both row layouts, so row_chat_right_all and row_chat_left_all
         * each need views with these "All" ids, or setText in onBindViewHolder fails on a null
         * view.
         */
        public ChatAllHolder(View view) {
            super(view);

            ImageView profileImage = view.findViewById(R.id.profileIvAll);
            messageText = view.findViewById(R.id.messageTvAll);
            timeText = view.findViewById(R.id.timeTvAll);

        }
    }

}
