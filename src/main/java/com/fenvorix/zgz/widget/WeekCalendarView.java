/*
 * Lays out a header row (previous, a range label, next) and seven day cells, then shows one
 * Monday-to-Sunday week derived from a stored Monday. setRange must be called first: it fixes min
 * and max, selects max and moves to its week. Every later redraw goes through refresh, which
 * recomputes the label, enabled states and colours from monday, min, max and chosen. A tap on a
 * day selects and reports it, and a tap on an arrow shifts monday by seven days.
 */
package com.fenvorix.zgz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.utils.SizeUtils;
import com.fenvorix.zgz.utils.TimeToolUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One week (Mon..Sun) of days to pick from, with previous/next week controls kept inside a range.
 * Dates are yyyy-MM-dd strings, which compare in date order.
 */
public class WeekCalendarView extends LinearLayout implements View.OnClickListener {
    /**
     * Weekday labels in Monday-first order, indexed like days and like the offsets passed to
     * day().
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private TextView prev, label, next;
    private TextView[] days = new TextView[7];
    private Calendar monday;
    /**
     * All three hold yyyy-MM-dd strings; the zero-padded fixed-width form makes compareTo follow
     * date order.
     */
    private String min, max, chosen;
    private OnTimeClickListener listener;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = row();
        prev = cell(head, "<", 1);
        label = cell(head, "", 5);
        next = cell(head, ">", 1);
        LinearLayout week = row();
        for (int i = 0; i < 7; i++) {
            days[i] = cell(week, "", 1);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(-1, -2));
        return row;
    }

    private TextView cell(LinearLayout row, String text, int weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int p = SizeUtils.dp2px(6);
        tv.setPadding(0, p, 0, p);
        // Every cell, the label included, shares this listener; onClick tells them apart by
        // identity and tag.
        tv.setOnClickListener(this);
        row.addView(tv, new LayoutParams(0, -2, weight));
        return tv;
    }

    /** Shows the week holding max, with max chosen. */
    public void setRange(Calendar minCalendar, Calendar maxCalendar) {
        min = format.format(minCalendar.getTime());
        max = format.format(maxCalendar.getTime());
        chosen = max;
        monday = (Calendar) maxCalendar.clone();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (dow + 5) % 7 is the number of days
        // back to Monday: Monday gives 0, Wednesday (4) gives 9 % 7 = 2, and Sunday (1) gives 6.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        refresh();
    }

    private String day(int offset) {
        Calendar c = (Calendar) monday.clone();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return format.format(c.getTime());
    }

    private void refresh() {
        label.setText(day(0) + " ~ " + day(6));
        // An arrow stays usable only while the neighbouring week still touches the range: the
        // Sunday before this Monday must not precede min, and the next Monday must not pass max.
        prev.setEnabled(day(-1).compareTo(min) >= 0);
        next.setEnabled(day(7).compareTo(max) <= 0);
        prev.setTextColor(getResources().getColor(prev.isEnabled() ? R.color.colorTextBlack : R.color.calendar_disabled));
        next.setTextColor(getResources().getColor(next.isEnabled() ? R.color.colorTextBlack : R.color.calendar_disabled));
        String today = TimeToolUtils.getToday();
        for (int i = 0; i < 7; i++) {
            String d = day(i);
            TextView tv = days[i];
            // The tag carries the cell's date, so onClick can read it without recomputing it from
            // monday.
            tv.setTag(d);
            // Index 8 onward of yyyy-MM-dd is the two-digit day of the month.
            tv.setText(WEEK[i] + "\n" + d.substring(8));
            tv.setEnabled(d.compareTo(min) >= 0 && d.compareTo(max) <= 0);
            tv.setBackgroundColor(d.equals(chosen) ? getResources().getColor(R.color.appColor) : 0);
            // Colour precedence: the chosen day is white on the app colour, otherwise today is in
            // the app colour, otherwise in-range days are black and out-of-range days are greyed.
            tv.setTextColor(getResources().getColor(d.equals(chosen) ? R.color.white
                    : d.equals(today) ? R.color.appColor : tv.isEnabled() ? R.color.colorTextBlack : R.color.calendar_disabled));
        }
    }

    @Override
    public void onClick(View v) {
        // Out-of-range cells and blocked arrows are ignored here as well.
        if (!v.isEnabled()) {
            return;
        }
        if (v == prev || v == next) {
            // Moving between weeks leaves chosen unchanged; it is highlighted again only when its
            // week is on screen.
            monday.add(Calendar.DAY_OF_MONTH, v == prev ? -7 : 7);
            refresh();
        } else if (v.getTag() != null) {
            chosen = (String) v.getTag();
            refresh();
            if (listener != null) {
                // The listener is told about a day only after the highlight has been redrawn.
                listener.onClickSure(chosen);
            }
        }
    }

    public void setOnTimeClickListener(OnTimeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a tapped day as yyyy-MM-dd.
     */
    public interface OnTimeClickListener {
        void onClickSure(String time);
    }
}
