/*
 * A general content item with title, description, image and thumbnail URLs, a date, per-language
 * title and content maps, optional buttons and three ID fields. One constructor maps a blog entry,
 * filling text, date, images, buttons parsed from its loose extra map, and Spanish, French and
 * Italian translations; another maps an inmate entry, filling only the title and the IDs.
 * Subclasses read and write title, description and the language maps directly.
 */
package com.norvario.core.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class OCVItem implements Serializable
{   private String agencyID;
    private String siteID;
    private String inmateID;
    protected String title;
    protected String description;

    /**
     * Every constructor starts with empty text, empty URL vectors and empty language maps, so the
     * add helpers and map puts work without null checks.
     */
    public OCVItem()
    {
        title = "";
        description = "";
        imageUrls = new Vector<>();
        thumbUrls = new Vector<>();

        lang_title = new HashMap<>();
        lang_content = new HashMap<>();
    }

    public OCVItem(BlogItem blog)
    {
        title = "";
        description = "";
        imageUrls = new Vector<>();
        thumbUrls = new Vector<>();

        lang_title = new HashMap<>();
        lang_content = new HashMap<>();

        this.setTitle(blog.getTitle());
        this.setDescription(blog.getContent());

        // The blog date is in seconds while Calendar takes milliseconds, so 1,500,000,000 seconds
        // becomes 1,500,000,000,000 ms; with no blog date, date stays null.
        Calendar cal = Calendar.getInstance();
        if(blog.getDate() != null) {
            long seconds = blog.getDate().getSec();
            cal.setTimeInMillis(seconds * 1000);
            this.setDate(cal);
        }

        // Large and small URLs are added as pairs, so imageUrls and thumbUrls keep matching
        // positions for each blog image.
        for(ItemImage i : blog.getImages())
        {
            this.addImageUrl(i.getLarge());
            this.addThumbUrl(i.getSmall());
        }

        if(blog.getExtra() != null) {
            try {
                // The extra data arrives as an untyped map; it is turned into JSON text and then
                // parsed by Moshi into BlogExtra, with the Kotlin reflection adapter registered.
                Moshi moshi = new Moshi.Builder()
                        .add(new KotlinJsonAdapterFactory())
                        .build();
                JsonAdapter<BlogExtra> jsonAdapter = moshi.adapter(BlogExtra.class);
                String responseString = new JSONObject((Map) blog.getExtra()).toString();
                BlogExtra ba = jsonAdapter.fromJson(responseString);
                // Set once parsing returns and before any button is built, so an exception inside
                // the loop leaves it true with only the buttons added so far.
                showButton = true;
                for (BlogButton bb : ba.getButtons()) {
                    ButtonObject bo = new ButtonObject();
                    bo.title = bb.getButtonTitle();
                    bo.textColor = bb.getButtonTextColor();
                    bo.backgroundColor = bb.getButtonBackgroundColor();
                    bo.action = bb.getAction();

                    this.addButton(bo);
                }
            } catch (Exception e) {
                // This is ok to do, if the json structure does not match expected structure
            }
        }

        // Each language is filled only when the blog carries that translation, keyed by the shared
        // language codes; a missing language leaves no key at all rather than an empty value.
        if(blog.getTranslation() != null)
        {
            if(blog.getTranslation().getEs() != null)
            {
                this.lang_title.put(SPANISH, blog.getTranslation().getEs().getTitle());
                this.lang_content.put(SPANISH, blog.getTranslation().getEs().getContent());
            }

            if(blog.getTranslation().getFr() != null)
            {
                this.lang_title.put(FRENCH, blog.getTranslation().getFr().getTitle());
                this.lang_content.put(FRENCH, blog.getTranslation().getFr().getContent());
            }

            if(blog.getTranslation().getIt() != null)
            {
                this.lang_title.put(ITALIAN, blog.getTranslation().getIt().getTitle());
                this.lang_content.put(ITALIAN, blog.getTranslation().getIt().getContent());
            }
        }

    }

    /**
     * Leaves description, images, date and translations at their empty defaults; the inmate ID
     * comes from the id value of the entry ID.
     */
    public OCVItem(ApprissInmateItem blog)
    {
        title = "";
        description = "";
        imageUrls = new Vector<>();
        thumbUrls = new Vector<>();

        lang_title = new HashMap<>();
        lang_content = new HashMap<>();

        this.setTitle(blog.getTitle());
        this.setSiteID(blog.getSiteID());
        this.setAgencyID(blog.getAgencyID());
        this.setInmateID(blog.getEntryID().getId());
    }

    public void addButton(ButtonObject b)
    {
        this.buttons.add(b);
    }
    public ArrayList<ButtonObject> getButtons() {
        return this.buttons;
    }
    /**
     * Returns the flag set during blog parsing, which can be true while the button list is empty.
     */
    public boolean hasButton(){return showButton;}

    /**
     * Final list, filled only through addButton; every instance starts with it empty.
     */
    private final ArrayList<ButtonObject> buttons = new ArrayList<>();
    boolean showButton = false;

    private Vector<String> imageUrls;
    private Vector<String> thumbUrls;
    private Calendar date;

    protected HashMap<String,String> lang_title;
    protected HashMap<String,String> lang_content;

    // Languages
    public static final String SPANISH = "es";
    /**
     * These codes serve as keys in lang_title and lang_content; no constructor here writes an
     * ENGLISH key.
     */
    public static final String FRENCH = "fr";
    public static final String ITALIAN = "it";
    public static final String ENGLISH = "en";


    public String getInmateID() {
        return inmateID;
    }

    public void setInmateID(String inmateID) {
        this.inmateID = inmateID;
    }

    /**
     * Compares title, description, both URL vectors, date and both language maps, with null
     * matching only null; the IDs, buttons and showButton do not affect equality.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof OCVItem)) return false;

        OCVItem ocvItem = (OCVItem) o;

        if (getTitle() != null ? !getTitle().equals(ocvItem.getTitle()) : ocvItem.getTitle() != null)
            return false;
        if (getDescription() != null ? !getDescription().equals(ocvItem.getDescription()) : ocvItem.getDescription() != null)
            return false;
        if (getImageUrls() != null ? !getImageUrls().equals(ocvItem.getImageUrls()) : ocvItem.getImageUrls() != null)
            return false;
        if (getThumbUrls() != null ? !getThumbUrls().equals(ocvItem.getThumbUrls()) : ocvItem.getThumbUrls() != null)
            return false;
        if (getDate() != null ? !getDate().equals(ocvItem.getDate()) : ocvItem.getDate() != null)
            return false;
        if (getLang_title() != null ? !getLang_title().equals(ocvItem.getLang_title()) : ocvItem.getLang_title() != null)
            return false;
        return getLang_content() != null ? getLang_content().equals(ocvItem.getLang_content()) : ocvItem.getLang_content() == null;
    }

    /**
     * Hashes the same seven fields as equals in the same order, with the multiply-by-31 scheme and
     * 0 for null.
     */
    @Override
    public int hashCode()
    {
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getImageUrls() != null ? getImageUrls().hashCode() : 0);
        result = 31 * result + (getThumbUrls() != null ? getThumbUrls().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getLang_title() != null ? getLang_title().hashCode() : 0);
        result = 31 * result + (getLang_content() != null ? getLang_content().hashCode() : 0);
        return result;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Vector<String> getImageUrls()
    {
        return imageUrls;
    }

    public void setImageUrls(Vector<String> imageUrls)
    {
        this.imageUrls = imageUrls;
    }

    /**
     * Requires a non-null list: appends to whichever Vector is currently held, which setImageUrls
     * may have replaced.
     */
    public void addImageUrl(String imageUrl)
    {
        this.imageUrls.add(imageUrl);
    }

    public Vector<String> getThumbUrls() {
        return thumbUrls;
    }

    public void setThumbUrls(Vector<String> thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public void addThumbUrl(String url)
    {
        this.thumbUrls.add(url);
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public HashMap<String, String> getLang_title() { return lang_title; }

    public void setLang_title(HashMap<String, String> lang_title) { this.lang_title = lang_title; }

    public HashMap<String, String> getLang_content() { return lang_content; }

    public void setLang_content(HashMap<String, String> lang_content) { this.lang_content = lang_content; }

    public String getAgencyID() {
        return agencyID;
    }

    public void setAgencyID(String agencyID) {
        this.agencyID = agencyID;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }
}
