/*
 * Connects a MessageActivity to the views of its layout and later releases them. The constructor
 * looks up twenty-six views by id under a root view and writes each into a field of the activity,
 * and unbind sets the same fields back to null. Between the two calls the activity may use the
 * fields freely. After unbind they are null, and a second unbind fails.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which clears it first so
   * that its null check catches a repeat call.
   */
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The activity's content view must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    // Any other root may be passed instead, as long as every id bound below exists somewhere under
    // it.
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view is not of the given
    // class, Utils throws an IllegalStateException whose message includes the quoted field
    // description. A layout change that drops or retypes one of these ids therefore fails here at
    // bind time, rather than later with a NullPointerException in the activity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tabMess = Utils.findRequiredViewAsType(source, R.id.tab_mess, "field 'tabMess'", TabLayout.class);
    target.recyclerMess = Utils.findRequiredViewAsType(source, R.id.recycler_mess, "field 'recyclerMess'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relativeTab = Utils.findRequiredViewAsType(source, R.id.relative_tab, "field 'relativeTab'", RelativeLayout.class);
    target.tvMessHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_mess_health_title, "field 'tvMessHealthTitle'", TextView.class);
    target.tvMessRead = Utils.findRequiredViewAsType(source, R.id.tv_mess_read, "field 'tvMessRead'", TextView.class);
    target.tvMessHealthTime = Utils.findRequiredViewAsType(source, R.id.tv_mess_health_time, "field 'tvMessHealthTime'", TextView.class);
    target.tvMessHealthTx = Utils.findRequiredViewAsType(source, R.id.tv_mess_health_tx, "field 'tvMessHealthTx'", TextView.class);
    target.linearHealth = Utils.findRequiredViewAsType(source, R.id.linear_health, "field 'linearHealth'", LinearLayout.class);
    target.tvMessCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_mess_calendar_title, "field 'tvMessCalendarTitle'", TextView.class);
    target.tvCalendarRead = Utils.findRequiredViewAsType(source, R.id.tv_calendar_read, "field 'tvCalendarRead'", TextView.class);
    target.tvMessCalendarTime = Utils.findRequiredViewAsType(source, R.id.tv_mess_calendar_time, "field 'tvMessCalendarTime'", TextView.class);
    target.tvMessHealthTiming = Utils.findRequiredViewAsType(source, R.id.tv_mess_health_timing, "field 'tvMessHealthTiming'", TextView.class);
    target.tvMessCalendarTx = Utils.findRequiredViewAsType(source, R.id.tv_mess_calendar_tx, "field 'tvMessCalendarTx'", TextView.class);
    target.relativeHealthTiming = Utils.findRequiredViewAsType(source, R.id.relative_health_timing, "field 'relativeHealthTiming'", RelativeLayout.class);
    target.tvMessHealthMess = Utils.findRequiredViewAsType(source, R.id.tv_mess_health_mess, "field 'tvMessHealthMess'", TextView.class);
    target.tvMessCalendarNr = Utils.findRequiredViewAsType(source, R.id.tv_mess_calendar_nr, "field 'tvMessCalendarNr'", TextView.class);
    target.linearCalendar = Utils.findRequiredViewAsType(source, R.id.linear_calendar, "field 'linearCalendar'", LinearLayout.class);
    target.tvMessSportsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mess_sports_title, "field 'tvMessSportsTitle'", TextView.class);
    target.tvMessSports = Utils.findRequiredViewAsType(source, R.id.tv_mess_sports, "field 'tvMessSports'", TextView.class);
    target.tvMessSportsTime = Utils.findRequiredViewAsType(source, R.id.tv_mess_sports_time, "field 'tvMessSportsTime'", TextView.class);
    target.tvMessSportsTiming = Utils.findRequiredViewAsType(source, R.id.tv_mess_sports_timing, "field 'tvMessSportsTiming'", TextView.class);
    target.tvMessSportsTx = Utils.findRequiredViewAsType(source, R.id.tv_mess_sports_tx, "field 'tvMessSportsTx'", TextView.class);
    target.linearSports = Utils.findRequiredViewAsType(source, R.id.linear_sports, "field 'linearSports'", LinearLayout.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the view fields can still be
    // nulled through the local after this binding has forgotten the activity.
    MessageActivity target = this.target;
    // Guards against a double release: the first call leaves the field null, so a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the layout. Code that runs
    // on the activity after this point sees null fields and must not touch them.
    target.titleBar = null;
    target.tabMess = null;
    target.recyclerMess = null;
    target.refreshLayout = null;
    target.relativeTab = null;
    target.tvMessHealthTitle = null;
    target.tvMessRead = null;
    target.tvMessHealthTime = null;
    target.tvMessHealthTx = null;
    target.linearHealth = null;
    target.tvMessCalendarTitle = null;
    target.tvCalendarRead = null;
    target.tvMessCalendarTime = null;
    target.tvMessHealthTiming = null;
    target.tvMessCalendarTx = null;
    target.relativeHealthTiming = null;
    target.tvMessHealthMess = null;
    target.tvMessCalendarNr = null;
    target.linearCalendar = null;
    target.tvMessSportsTitle = null;
    target.tvMessSports = null;
    target.tvMessSportsTime = null;
    target.tvMessSportsTiming = null;
    target.tvMessSportsTx = null;
    target.linearSports = null;
    target.linearAll = null;
  }
}
