/*
 * Models a calendar entry whose start and end are kept both as a Date and as epoch milliseconds.
 * The Date setters keep the millisecond fields in step by passing the Date through a Calendar. The
 * String setters first parse with a pattern picked by a type code. HeaderItem reuses title and
 * style, which are protected so the subclass can set them.
 */
package com.norvario.core.models;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarItem implements Serializable {

    protected String title;
    protected int style;
    private String description;
    private long startTime;
    private long endTime;
    private Date startDate;
    private Date endDate;
    private String address;
    private String htmlLink;

    /**
     * Style -1 and an empty title and description are the defaults. Dates stay null and times stay
     * 0 until a setter runs.
     */
    public CalendarItem(){
        style = -1;
        title = "";
        description = "";
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Type 1 reads year, month, day and a 24-hour time, separated by spaces. Type 2 reads the date
     * alone, giving local midnight of that day. Any other type code leaves both startDate and
     * startTime unchanged.
     */
    public void setStartDate(String dateString, int type){
        DateFormat dateFormat;

        Calendar cal = Calendar.getInstance();

        switch (type) {
            case 1:
                dateFormat = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH);
                try {
                    this.startDate = dateFormat.parse(dateString);
                }
                catch (Exception e) {
                    // A string that fails to parse becomes the current moment rather than an
                    // exception, so bad input turns silently into now.
                    this.startDate = new Date();
                }

                // Going through Calendar gives the same millisecond value as the parsed Date, so
                // startTime always matches startDate after this branch.
                cal.setTime(this.startDate);
                startTime = cal.getTimeInMillis();

                break;
            case 2:
                dateFormat = new SimpleDateFormat("yyyy MM dd", Locale.ENGLISH);
                try {
                    this.startDate = dateFormat.parse(dateString);
                }
                catch (Exception e) {
                    this.startDate = new Date();
                }

                cal.setTime(this.startDate);
                startTime = cal.getTimeInMillis();

                break;
        }

    }

    /**
     * The date goes straight into Calendar.setTime with no null check, unlike setEndDate(Date), so
     * callers must pass a non-null value.
     */
    public void setStartDate(Date date){
        startDate = date;

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        startTime = cal.getTimeInMillis();
    }

    public Date getStartDate(){
        return startDate;
    }

    /**
     * Mirrors setStartDate(String, int) for the end fields: the same type codes, the same fallback
     * to now, and no change for other codes.
     */
    public void setEndDate(String dateString, int type){
        DateFormat dateFormat;

        Calendar cal = Calendar.getInstance();
        switch (type) {
            case 1:
                dateFormat = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH);
                try {
                    this.endDate = dateFormat.parse(dateString);
                }
                catch (Exception e) {
                    this.endDate = new Date();
                }

                // getEndDate() returns the endDate just assigned above.
                cal.setTime(this.getEndDate());

                // Set endTime
                this.endTime = cal.getTimeInMillis();

                break;
            case 2:
                dateFormat = new SimpleDateFormat("yyyy MM dd", Locale.ENGLISH);
                try {
                    this.endDate = dateFormat.parse(dateString);
                }
                catch (Exception e) {
                    this.endDate = new Date();
                }

                cal.setTime(this.getEndDate());

                // Set endTime
                this.endTime = cal.getTimeInMillis();

                break;
        }

    }

    /**
     * Passing null clears endDate but leaves endTime at its previous value, so the two fields can
     * then disagree.
     */
    public void setEndDate(Date date){
        endDate = date;

        if(date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            endTime = cal.getTimeInMillis();
        }
    }

    public Date getEndDate(){
        return endDate;
    }

    public String getAddress() {return address;}

    public void setAddress(String address) {this.address = address;}

    /**
     * The constructor sets -1 unless a subclass such as HeaderItem assigns its own style.
     */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getHtmlLink() {
        return htmlLink;
    }

    public void setHtmlLink(String htmlLink) {
        this.htmlLink = htmlLink;
    }
}
