/*
 * Lists stored notification senders from a Room database and lets the user filter them by name
 * from a toolbar search, open one sender's messages, or delete everything. The notifications field
 * holds the list currently shown and is shared by loading, searching, row clicks and the options
 * menu. Each load rebuilds the adapter and invalidates the menu so that search is hidden when the
 * list is empty. The database is built in onCreate and closed in onDestroy. Data is reloaded from
 * onResume once notification listener access is granted, and again whenever a local "NewMsg"
 * broadcast arrives.
 */
package com.wellelin.whatsweb.Activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.ads.AdsActivity
import app.gallery.NotificationUserAdapter
import app.notification.NotificationModel
import app.ui.click.ItemClickListener
import com.wellelin.whatsweb.Data.NotificationDatabase
import com.wellelin.whatsweb.R
import androidx.appcompat.widget.Toolbar

class NotificationUserListActivity : AdsActivity(), ItemClickListener {

    private lateinit var database: NotificationDatabase
    /**
     * Each of these getters calls findViewById on every access, so they only work after
     * setContentView in onCreate.
     */
    private val recycled_view: RecyclerView get() = findViewById(R.id.recycled_view)
    private val nochathistory: View get() = findViewById(R.id.nochathistory)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val permissionenablebtn: View get() = findViewById(R.id.permissionenablebtn)
    private val backbtn: View get() = findViewById(R.id.backbtn)
    private val titlenotification: View get() = findViewById(R.id.titlenotification)
    private val nopermissionlayout: View get() = findViewById(R.id.nopermissionlayout)
    /**
     * Null until the first load; after a search it holds the filtered list, which is the list the
     * adapter rows index into.
     */
    private var notifications: List<NotificationModel>? = null
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadNotifications()
        }
    }

    /**
     * A null DAO, a null result and an empty list all show the no-history view. A non-empty result
     * replaces the adapter outright rather than updating the old one.
     */
    private fun loadNotifications(){
        notifications = database.getNotificationDao()?.getAllNotifications()


        if (notifications!=null){
            if (notifications!!.size ==0){
                recycled_view.visibility = View.GONE
                nochathistory.visibility = View.VISIBLE
            }else{
                recycled_view.visibility = View.VISIBLE
                nochathistory.visibility = View.GONE
            }

            recycled_view.adapter = NotificationUserAdapter(this, this, notifications!!)
            recycled_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recycled_view.setHasFixedSize(true)
        }else{
            recycled_view.visibility = View.GONE
            nochathistory.visibility = View.VISIBLE
        }


        // Menu creation reads notifications, so the menu is rebuilt after every load to show or
        // hide the search item.
        invalidateOptionsMenu()

    }

    /**
     * position comes from the adapter built over this same list, so it indexes notifications as
     * last loaded or filtered.
     */
    override fun onItemClick(position: Int) {
        val intent = Intent(this, MessageListActivity::class.java)
        intent.putExtra("UserName", notifications!![position].userName)
        startActivity(intent)
    }

    var searchView : SearchView? = null

    /**
     * While the search field is expanded, back collapses it instead of leaving the screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

        if(searchView!=null){

            if (!searchView!!.isIconified()){
                searchView!!.setIconified(true)
            }else{
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notificationuserlist)
        
        // The receiver matches only the action string "NewMsg", and any such broadcast triggers a
        // full reload.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, IntentFilter("NewMsg"));

        setSupportActionBar(toolbar)
        supportActionBar!!.title = ""

        // allowMainThreadQueries lets every DAO call in this class run synchronously on the UI
        // thread, which the load, search and delete code rely on.
        database = Room.databaseBuilder(applicationContext, NotificationDatabase::class.java, "NotificationDB").allowMainThreadQueries().build()

        // Opens the system screen where notification listener access is granted. When no activity
        // handles that action, the exception is caught and a toast is shown instead.
        permissionenablebtn.setOnClickListener {
            try {
                val intent: Intent =
                        Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@NotificationUserListActivity.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    this@NotificationUserListActivity,
                    "No activity found",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        backbtn.setOnClickListener {

            onBackPressed()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_notificationuser, menu)

        // This runs again after each invalidateOptionsMenu from loadNotifications; search is
        // visible only when the current list is non-null and non-empty.
        val searchItem = menu!!.findItem(R.id.menu_search)

        if (notifications!=null){
            if (notifications!!.size == 0){

                searchItem.setVisible(false)
            }else{

                searchItem.setVisible(true)

            }
        }else{
            searchItem.setVisible(false)
        }


        // The SearchView is kept in a field so that onBackPressed can collapse it.
        searchView = searchItem.actionView as SearchView

        // The title is hidden while the search field is open and shown again on close. Returning
        // false from onClose keeps SearchView's default close handling.
        searchView!!.setOnSearchClickListener(View.OnClickListener {

            titlenotification.visibility = View.GONE
        })

        searchView!!.setOnCloseListener(object : SearchView.OnCloseListener{
            override fun onClose(): Boolean {

                titlenotification.visibility = View.VISIBLE
                return false
            }
        })

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener{

            // Submitting only drops focus, because filtering already happened as the text changed.
            override fun onQueryTextSubmit(query: String): Boolean {

                searchView!!.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // Single quotes are stripped and the text is trimmed, then wrapped in % wildcards,
                // so typing " ann " searches with "%ann%".
                val realText = newText.replace("'","").trim()
                    notifications  = database.getNotificationDao()?.findNotificationsByUserName("%"+realText+"%")

                // Visibility and adapter handling match loadNotifications, except that the menu is
                // not invalidated here, so the search item stays visible even when nothing
                // matches.
                if (notifications!=null){
                    if (notifications!!.size ==0){
                        recycled_view.visibility = View.GONE
                        nochathistory.visibility = View.VISIBLE
                    }else{
                        recycled_view.visibility = View.VISIBLE
                        nochathistory.visibility = View.GONE
                    }
                    recycled_view.adapter = NotificationUserAdapter(this@NotificationUserListActivity, this@NotificationUserListActivity, notifications!!)
                    recycled_view.layoutManager = LinearLayoutManager(this@NotificationUserListActivity, RecyclerView.VERTICAL, false)
                    recycled_view.setHasFixedSize(true)

                }else{
                    recycled_view.visibility = View.GONE
                    nochathistory.visibility = View.VISIBLE
                }
                return false

            }
        })

        return true
    }

    /**
     * The receiver is removed before the database closes, so a broadcast arriving during teardown
     * cannot start a query on a closed database.
     */
    override fun onDestroy() {
        super.onDestroy()

        
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        database.close()
    }

    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_delete -> {

                // Deletion runs only while notification listener access is enabled; otherwise the
                // tap does nothing but is still reported as handled.
                if (NotificationManagerCompat.getEnabledListenerPackages(applicationContext).contains(applicationContext.packageName)) {

                    // Both the notification entries and their messages are cleared, and the reload
                    // then shows the empty view and hides search.
                    database.getNotificationDao()?.deleteAllNotification()
                    database.getNotificationDao()?.deleteAllMessages()

                    loadNotifications()
                }

                true
            }
            else -> {

                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)

            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()

        // Checked on every resume, so granting access in system settings and coming back shows the
        // list without restarting the screen. While access is off, the stored list is not loaded.
        if (!NotificationManagerCompat.getEnabledListenerPackages(applicationContext).contains(applicationContext.packageName)) {

            nopermissionlayout.visibility = View.VISIBLE
            nochathistory.visibility = View.GONE

        }else{
            nopermissionlayout.visibility = View.GONE
            loadNotifications()
        
        }
    }


}
