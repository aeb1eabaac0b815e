/*
 * Shows a list of users, one row_users row each, with a name, email, time string and avatar.
 * onBindViewHolder copies fields from the User at the position into the holder and attaches a
 * UserClickListener that carries that user's uid. All rows share one layout, so getItemViewType is
 * not overridden.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.sellalin.tihomirov.vladimir.manosphere.R;

import app.model.User;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<User> items;

    public UserAdapter(Context context, List<User> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate layout row_users.xml
        View view = LayoutInflater.from(context).inflate(R.layout.row_users, parent, false);

        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserHolder userHolder = (UserHolder) holder;

        //get data

        final String uid = items.get(position).uid;
        String avatarUrl = items.get(position).image;
        String name = items.get(position).name;
        // The email goes into emailText, and the time field goes into extraText, whose view id is
        // emailTv3.
        String ownership = items.get(position).getEmail();
        String time = items.get(position).time;

        //set data
        userHolder.nameText.setText(name);
        userHolder.emailText.setText(ownership);
        userHolder.extraText.setText(time);

        try { //load avatar image
            // Picasso shows the placeholder drawable while the avatar loads; an exception thrown
            // while building or starting the request is caught and ignored.
            RequestCreator ready = Picasso.get().load(avatarUrl);
            ready.placeholder(R.drawable.ic_default_img_white);
            //put image in ImageView
            ready.into(userHolder.avatar, null);
        } catch (Exception e){

        }

        //handle item click
        userHolder.itemView.setOnClickListener(new UserClickListener(this, uid));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //view holder

    public class UserHolder extends RecyclerView.ViewHolder{

        public ImageView avatar;
        public TextView nameText, emailText, extraText;

        public UserHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.avatarIv2);
            nameText = view.findViewById(R.id.nameTv2);
            emailText = view.findViewById(R.id.emailTv2);
            extraText = view.findViewById(R.id.emailTv3);

        }
    }
}
