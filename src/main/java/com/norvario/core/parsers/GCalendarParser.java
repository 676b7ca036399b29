/*
 * Turns a calendar events JSON feed into a display list of CalendarItem rows with day header rows.
 * The static parse builds a parser with only a post delegate and runs it on the AsyncTask thread
 * pool. The instance parse reads the source through getSourceString and keeps events starting
 * today or later, plus one past instance per recurring title. It appends the recurring ones after
 * the upcoming ones, adds a placeholder when nothing remains, then inserts a style 2 header before
 * each run of events that share a calendar day.
 */
package com.norvario.core.parsers;

import android.os.AsyncTask;

import com.norvario.core.base.BaseParser;
import com.norvario.core.models.CalendarItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GCalendarParser extends BaseParser<CalendarItem> {
    protected GCalendarParser(Delegate pre, Delegate during, ReturnDelegate<Vector<CalendarItem>> post, String feedUrl) {
        super(pre, during, post, feedUrl);
    }

    @Override
    public Vector<CalendarItem> parse(String source) {
        // Upcoming events keep feed order and are never sorted, so the header pass below groups
        // only events that sit next to each other.
        List<CalendarItem> eventsHolder = new ArrayList<>();
        // Past events that carry a recurrence array, at most one per title; they end up after all
        // upcoming events.
        List<CalendarItem> recurringEvents = new ArrayList<>();
        try {
            String s = getSourceString(source);

            JSONObject jsonObject = new JSONObject(s);
            JSONArray calendarItems = jsonObject.getJSONArray("items");

            for (int i = 0; i < calendarItems.length(); i++) {
                // Per-item guard: a missing htmlLink, summary, start or end, or a date the setters
                // reject, drops just this item and the loop moves on.
                try {

                    JSONObject jsonData = calendarItems.getJSONObject(i);

                    CalendarItem calItem = new CalendarItem();

                    calItem.setHtmlLink(jsonData.getString("htmlLink"));
                    calItem.setTitle(jsonData.getString("summary"));

                    try {
                        calItem.setDescription(jsonData.getString("description"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        calItem.setDescription("No description");
                    }

                    try {
                        calItem.setAddress(jsonData.getString("location"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        calItem.setAddress("No location");
                    }

                    //date stuff
                    JSONObject dateNode = jsonData.getJSONObject("start");
                    try {

                        // Timed events carry dateTime; hyphens and the T separator become spaces
                        // before setStartDate is told format 1. All-day events lack dateTime, so
                        // get throws and the catch reads date with format 2 instead.
                        String date = (String) dateNode.get("dateTime");
                        if (date.contains("-")) date = date.replaceAll("-", " ");
                        if (date.contains("T")) date = date.replaceAll("T", " ");
                        calItem.setStartDate(date, 1);
                    } catch (Exception e) {
                        String date = (String) dateNode.get("date");
                        if (date.contains("-")) date = date.replaceAll("-", " ");
                        calItem.setStartDate(date, 2);
                    }

                    dateNode = jsonData.getJSONObject("end");
                    try {

                        String date = (String) dateNode.get("dateTime");
                        if (date.contains("-")) date = date.replaceAll("-", " ");
                        if (date.contains("T")) date = date.replaceAll("T", " ");
                        calItem.setEndDate(date, 1);
                    } catch (Exception e) {
                        String date = (String) dateNode.get("date");
                        if (date.contains("-")) date = date.replaceAll("-", " ");
                        calItem.setEndDate(date, 2);
                    }


                    Calendar present = Calendar.getInstance();
                    Calendar then = Calendar.getInstance();
                    then.setTime(calItem.getStartDate());

                    //Upcoming events check
                    boolean isOld = false;

                    // Compares calendar day only, ignoring time, so an event earlier today still
                    // counts as upcoming. Example: if today is day 100, an event on day 99 of the
                    // same year is old, one on day 100 is not, and any event in an earlier year is
                    // old.
                    if (then.get(Calendar.YEAR) > present.get(Calendar.YEAR)) isOld = false;
                    else if (then.get(Calendar.YEAR) == present.get(Calendar.YEAR)) {
                        if (then.get(Calendar.DAY_OF_YEAR) >= present.get(Calendar.DAY_OF_YEAR))
                            isOld = false;
                        else isOld = true;
                    } else {
                        isOld = true;
                    }

                    if (isOld) {

                        try {
                            // getJSONArray throws when recurrence is absent, so old one-off events
                            // land in the catch and are dropped; the array's contents are never
                            // read.
                            JSONArray recurrence = jsonData.getJSONArray("recurrence");
                            boolean alreadyExists = false;

                            if (!recurringEvents.isEmpty()) {
                                for (CalendarItem item : recurringEvents) {
                                    // The title match ignores case, so the first past occurrence
                                    // seen for a series wins and later ones with the same title
                                    // are skipped.
                                    if (StringUtils.equalsIgnoreCase(item.getTitle(), calItem.getTitle())) {
                                        alreadyExists = true;
                                    }
                                }
                            }
                            if (!alreadyExists) {
                                recurringEvents.add(calItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!isOld) eventsHolder.add(calItem);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the source failed to parse or lacked items, the outer catch leaves both lists empty
        // and execution still reaches the placeholder below.
        eventsHolder.addAll(recurringEvents);

        // The placeholder guarantees at least one row and gives the header loop a start date to
        // format.
        if (eventsHolder.isEmpty()) {
            CalendarItem calItem = new CalendarItem();
            calItem.setTitle("Today");
            calItem.setDescription("There are currently no upcoming events.");
            calItem.setStartDate(new Date());
            eventsHolder.add(calItem);
        }

        String prev = "";
        // Inserting a header at i shifts the current event to i + 1, so i is bumped past it; that
        // event's predecessor is then a header with the same day and needs no check. Trace with
        // days Mon, Mon, Tue: i=0 inserts H1 giving H1 A B C, i jumps to 2, B matches A, then i=3
        // finds C differs from B and inserts H2, ending H1 A B H2 C. The size is re-read on each
        // pass because the list grows.
        for (int i = 0; i < eventsHolder.size(); i++) {
            CalendarItem prevItem = null;

            CalendarItem nextItem = eventsHolder.get(i);

            CalendarItem newItem = new CalendarItem();

            // Header text is weekday, month and day in English; two adjacent events share a header
            // when this text matches, whatever their times.
            SimpleDateFormat ft = new SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH);


            if (i > 0) prevItem = eventsHolder.get(i - 1);
            if (i > 0) {
                prev = ft.format(prevItem.getStartDate());
            }
            if (i == 0 || (!prev.equals(ft.format(nextItem.getStartDate())))) {
                newItem.setStartDate(nextItem.getStartDate());
                newItem.setEndDate(nextItem.getEndDate());
                newItem.setTitle(ft.format(nextItem.getStartDate()));
                newItem.setStyle(2); //date object
                eventsHolder.add(i, newItem);
                i++;
            }
        }

        return new Vector<CalendarItem>(eventsHolder);
    }

    public static void parse(ReturnDelegate<Vector<CalendarItem>> post, String feedUrl) {
        // Only the post delegate is passed; pre and during are null.
        new GCalendarParser(null, null, post, feedUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
