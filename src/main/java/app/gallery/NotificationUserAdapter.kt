/*
 * Shows one row per notification entry with the user name, last message and a short date label,
 * and reports row taps by position to the ItemClickListener passed in. getDate turns the stored
 * epoch-millisecond time into that label. It first formats a relative span, then chooses a clock
 * time, "Yesterday", a weekday name or a numeric date.
 */
package app.gallery

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationModel
import app.ui.click.ItemClickListener
import com.wellelin.whatsweb.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationUserAdapter(
        val context: Context,
        val cellClickListener: ItemClickListener,
        val itemList: List<NotificationModel>
) : RecyclerView.Adapter<NotificationUserAdapter.UserViewHolder>() {


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {

        val username = itemList[position].userName
        val lastmessage = itemList[position].lastMessage
        val date = itemList[position].postTime

        holder.usernameView.text = username
        holder.messageView.text = lastmessage

        // Only the position is reported, so the listener must look the item up in a list that
        // keeps the same order as itemList.
        holder.containerLayout.setOnClickListener {
            cellClickListener.onItemClick(position) }
        holder.dateView.text = getDate(context,date)


    }

    /**
     * Example with now at 10:00: a post at 09:15 the same day gives "45 minutes ago" and equal
     * date strings, so "09:15 AM". A post at 23:30 the night before gives "10 hours ago" but
     * different date strings, so "Yesterday". "3 days ago" becomes a weekday name such as
     * "Monday", and text matching none of the words becomes dd/MM/yy.
     */
    private fun getDate(context: Context, date: Long): String {

        var datestr = ""

            // Both times are formatted as date only, so the two strings are equal exactly when the
            // post fell on today's calendar date.
            val todaystr = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE)
            val inputdatestr = DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_DATE)


            // 32768 is the minimum span in ms to report; the branches below classify the result by
            // matching English words like "minute" or "day" in it, so under a non-English locale
            // most entries fall through to the dd/MM/yy branch.
            datestr =  DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(),
                    32768).toString()

            if (datestr.lowercase(Locale.getDefault()).contains("second") || datestr.lowercase(Locale.getDefault()).contains("minute") || datestr.lowercase(Locale.getDefault()).contains("hour")){

                if (todaystr.equals(inputdatestr, ignoreCase = true)) {
                    datestr = SimpleDateFormat("hh:mm a").format(Date(date)).uppercase(Locale.ENGLISH)
                } else {
                    datestr = "Yesterday"
                }

            }else if (datestr.lowercase(Locale.getDefault()).contains("yesterday")) {
                datestr = "Yesterday"
            } else if (datestr.lowercase(Locale.getDefault()).contains("day")){

                datestr = SimpleDateFormat("EEEE").format(Date(date))

            }else{
                datestr = SimpleDateFormat("dd/MM/yy").format(Date(date))
            }


        return datestr
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_notificationuser, parent, false))

    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val usernameView = itemView.findViewById(R.id.username) as TextView
        val messageView = itemView.findViewById(R.id.message) as TextView
        val dateView = itemView.findViewById(R.id.date) as TextView
        val containerLayout = itemView.findViewById(R.id.containerlayout) as RelativeLayout
    }
}
