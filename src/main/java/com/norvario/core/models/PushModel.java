/*
 * A push history entry built from the generated history item, reusing OCVItem for title,
 * description and translations. The push text goes both into push and into the inherited title,
 * and Spanish, French and Italian translations go into the inherited language maps. equals and
 * hashCode extend OCVItem's versions with the push-specific fields.
 */
package com.norvario.core.models;

import com.norvario.model.PushHistoryGetDataPushHistoryItem;
import com.norvario.model.PushHistoryGetDataPushHistoryItemImagesItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class PushModel extends OCVItem implements Serializable
{
    public String id;
    public String push;
    public String channel;
    public String summary;
    public long date;
    public int active;

    public final ArrayList<String> imageUrls = new ArrayList<>();

    public PushModel()
    {

    }

    public PushModel(PushHistoryGetDataPushHistoryItem data)
    {
        // super() creates the empty language maps that the translation puts below write into.
        super();
        this.push = data.getPush();
        this.title = push;
        this.description = data.getDescription();
        this.date = data.getEpoch().intValue();
        this.channel = data.getChannelTitle();
        this.summary = data.getSummary();
        this.active = data.getActive();
        this.id = data.getId();

        // Only the large URL of each image is kept, in source order.
        for(PushHistoryGetDataPushHistoryItemImagesItem image : data.getImages())
        {
            this.imageUrls.add(image.getLarge());
        }

        if (data.getTranslation() != null)
        {
            if (data.getTranslation().getEs() != null)
            {
                this.lang_content.put("es", data.getTranslation().getEs().getDescription());
                this.lang_title.put("es", data.getTranslation().getEs().getPush());
            }

            if (data.getTranslation().getFr() != null)
            {
                this.lang_content.put("fr", data.getTranslation().getFr().getDescription());
                this.lang_title.put("fr", data.getTranslation().getFr().getPush());
            }

            if (data.getTranslation().getIt() != null)
            {
                this.lang_content.put("it", data.getTranslation().getIt().getDescription());
                this.lang_title.put("it", data.getTranslation().getIt().getPush());
            }
        }
    }

    /**
     * Requires the exact same class, so a PushHeader never equals a PushModel, then checks the
     * OCVItem fields before the push fields.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PushModel pushModel = (PushModel) o;
        return date == pushModel.date && active == pushModel.active && Objects.equals(channel, pushModel.channel) && Objects.equals(summary, pushModel.summary) && Objects.equals(push, pushModel.push) && Objects.equals(id, pushModel.id) && Objects.equals(imageUrls, pushModel.imageUrls);
    }

    /**
     * Mixes the parent hash with the same fields equals compares, so equal objects get equal
     * hashes.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), channel, summary, push, id, date, active, imageUrls);
    }
}
