/*
 * Displays captured notification messages in a list, and each row shows the message text, a sender
 * label and a time. The sender label also marks status. A normal message shows the name on the
 * primary color and hides the label when the name is empty. A deleted message always shows the
 * label on red, with a "Deleted Message" prefix.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationMessage;
import com.wellelin.whatsweb.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class MessageAdapter extends RecyclerView.Adapter  {
    public final Context context;
    public final List<NotificationMessage> items;

    public MessageAdapter(Context context, List<NotificationMessage> itemslist) {
        super();
        this.context = context;
        this.items = itemslist;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        MessageAdapter.MessageHolder holder = (MessageAdapter.MessageHolder)viewHolder;
        NotificationMessage item = items.get(position);
        // Values are read straight from the message's fields. The name must not be null, because
        // it is compared with equals below.
        String message = item.message;
        long time = item.postTime;
        String name = item.groupUserName;
        int isdeleteMessage = item.isDeleted;
        holder.messageView.setText(message);
        holder.nameView.setText(name);
        // Holds the label being styled, and both branches point it at nameView.
        TextView view;
        // Non-zero marks a message that was deleted
        if (isdeleteMessage == 0) {
            if (name.equals("")) {
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
            }

            view = holder.nameView;
            view.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            view = holder.nameView;
            view.setBackgroundColor(this.context.getResources().getColor(R.color.red));
            // An empty name yields "Deleted Message", while a name N yields "Deleted Message by
            // N".
            if (name.equals("")) {
                holder.nameView.setText("Deleted Message");
            } else {
                view = holder.nameView;
                StringBuilder builder = new StringBuilder();
                builder.append("Deleted Message by ");
                builder.append(name);
                view.setText(builder.toString());
            }
        }

        TextView dateView = holder.dateView;
        // The pattern gives a 12-hour clock with an am/pm marker in the default locale and time
        // zone. A postTime at 14:05 local time becomes "02:05 PM" once uppercased, and uppercasing
        // makes the marker capitals however the locale writes it.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String formatted = formatter.format(calendar.getTime());

        Locale locale = Locale.ENGLISH;

        String upper = formatted.toUpperCase(locale);
        upper = upper.toUpperCase();
        dateView.setText(upper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_messagelayout, parent, false);
        return new MessageAdapter.MessageHolder(view);
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView nameView;
        public final TextView dateView;

        public MessageHolder(View view) {
            super(view);
            // The ids must exist in custom_messagelayout.
            TextView textView = view.findViewById(R.id.messages);
            this.messageView = textView;
            textView = view.findViewById(R.id.tilename);
            this.nameView = textView;
            textView = view.findViewById(R.id.date);
            this.dateView = textView;
        }
    }
}
