/*
 * Renders a one-to-one conversation in a RecyclerView. Messages sent by the signed-in user use a
 * right-side row, and all others use a left-side row. getItemViewType compares each message's
 * sender with the current Firebase user, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the text, a formatted time, a profile image and, on the last row only,
 * a seen or delivered label. The list is held by reference, not copied.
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
import com.squareup.picasso.Picasso;

import app.model.ChatMessage;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter {

    public List<ChatMessage> items;
    public Context context;
    /**
     * Used in onBindViewHolder as the image path given to Picasso, so every row shows the same
     * profile picture.
     */
    public String chatUid;
    /**
     * Refreshed on every getItemViewType call rather than set in the constructor.
     */
    public FirebaseUser currentUser;

    public ChatAdapter(Context context, List<ChatMessage> items, String chatUid) {
        this.context = context;
        this.items = items;
        this.chatUid = chatUid;
    }

    /**
     * Returns 1 when the message at this position was sent by the signed-in user and 0 otherwise;
     * onCreateViewHolder maps 1 to the right-hand layout and anything else to the left. It expects
     * a signed-in user, because getCurrentUser returns null when there is none.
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
            //inflate layout row_chat_right
            View view = LayoutInflater.from(context).inflate(R.layout.row_chat_right, parent, false);

            return new ChatHolder(view);
        }
        else{
            //inflate layout row_chat_left
            View view = LayoutInflater.from(context).inflate(R.layout.row_chat_left, parent, false);

            return new ChatHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //get data
        String message = items.get(position).getMessage();
        // The timestamp is stored as a string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException for anything else, including null.
        String timeStamp = items.get(position).getTimestamp();

        //convert time stamp to dd/MM/yyyy hh:mm am/pm
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(Long.parseLong(timeStamp));
        // hh is the 12-hour clock and aa the am/pm marker, in the device's default time zone, so a
        // message sent at 13:05 shows as 01:05 with the PM marker.
        String dateTime = DateFormat.format("dd/MM/yyyy hh:mm aa", cal).toString();

        ChatHolder chatHolder = (ChatHolder) holder;

        //SET DATA
        chatHolder.messageText.setText(message);
        chatHolder.timeText.setText(dateTime);

        try{
            // An exception thrown while starting the load is caught and ignored, leaving the
            // ImageView as it was.
            Picasso.get().load(chatUid).into(chatHolder.profileImage, null);
        }
        catch (Exception e){

        }

        // Holders are recycled, so both branches are needed: without hiding the label on other
        // rows, a holder that once showed it would keep it when reused further up the list.
        if (position == items.size()-1){
            //isSeen only for last message
            chatHolder.seenText.setVisibility(View.VISIBLE);
            // True shows the seen text and false the delivered text.
            boolean isSeen = items.get(position).isSeen;
            if (isSeen){
                //message is seen
                chatHolder.seenText.setText("Прочитано");
            }
            else {
                //message isn't seen
                chatHolder.seenText.setText("Доставлено");
            }

        }
        else {
            //hide isSeenTv on other messages
            chatHolder.seenText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //view holder

    public class ChatHolder extends RecyclerView.ViewHolder{

        public ImageView profileImage;
        public TextView messageText;
        public TextView timeText;
        public TextView seenText;

        public ChatHolder(View view) {
            super(view);

            profileImage = view.findViewById(R.id.profileIv);
            messageText = view.findViewById(R.id.messageTv);
            timeText = view.findViewById(R.id.timeTv);
            seenText = view.findViewById(R.id.isSeenTv);

        }
    }

}
