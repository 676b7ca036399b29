/*
 * Builds spinner adapters that let the user tick map filters, pin types and tags on and off. The
 * setters chain, each returning the factory, and sort the lists they receive by the items' natural
 * order, so the element types must be Comparable. Each generate method wraps one list in an
 * ArrayAdapter whose dropdown rows show a checkbox bound to the item's checked flag, while the
 * closed spinner shows only a count of checked items. Ticking a box writes the flag back to the
 * item, runs the optional listener and refreshes the adapter so the count updates. layoutId should
 * be set before a generate call, since it is passed when the adapter is created.
 */
package com.norvario.core.features.map_2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvario.core.R;
import com.norvario.core.models.MapFilter;
import com.norvario.core.models.MapTag;
import com.norvario.core.models.PinType;
import com.norvario.core.transactions.Delegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapFilterSpinnerFactory {

    private final Context context;
    /**
     * Empty defaults let the generate methods build empty adapters when no setter was called.
     */
    private List<MapFilter> filters = new ArrayList<>();
    private List<MapTag> tags = new ArrayList<>();
    private List<PinType> types = new ArrayList<>();
    private int layoutId;
    /**
     * Optional callback run after every checkbox change; when null, nothing is called.
     */
    private Delegate listener;

    public MapFilterSpinnerFactory(Context context) {
        this.context = context;
    }

    public MapFilterSpinnerFactory setLayoutId(int layout) {
        layoutId = layout;
        return this;
    }

    /**
     * The caller's list is kept by reference and sorted in place, so the caller sees the new order
     * and later check changes land on the same objects.
     */
    public MapFilterSpinnerFactory setFilters(List<MapFilter> filters) {
        this.filters = filters;
        Collections.sort(filters);
        return this;
    }

    /**
     * Only the map values are used; the keys are dropped. The values are copied into a new list,
     * so sorting leaves the map untouched.
     */
    public MapFilterSpinnerFactory setTypes(Map<String, PinType> types) {
        this.types = new ArrayList<>(types.values());
        Collections.sort(this.types);
        return this;
    }

    public MapFilterSpinnerFactory setListener(Delegate listener) {
        this.listener = listener;
        return this;
    }

    public MapFilterSpinnerFactory setTags(List<MapTag> tags) {
        this.tags = tags;
        Collections.sort(this.tags);
        return this;
    }

    /**
     * Rows look items up by position in the filters field when they are drawn, so that list's
     * order sets the row order.
     */
    public ArrayAdapter<MapFilter> generateFilter() {
        return new ArrayAdapter<MapFilter>(context, layoutId, filters) {
            // This is not an ArrayAdapter override. It inflates a fresh check_spinner_item row on
            // every call and ignores any recycled view.
            public View getCustomView(final int position, ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.check_spinner_item, parent, false);
                CheckBox checkbox = view.findViewById(R.id.spinner_checkbox);
                if (checkbox != null) {
                    checkbox.setChecked(filters.get(position).isChecked());

                    // The listener is attached after setChecked, so restoring the saved state does
                    // not fire it.
                    checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                        filters.get(position).setChecked(b);
                        if (listener != null) listener.execute();
                        // The refresh redraws the closed spinner, so its count reflects the change
                        // right away.
                        notifyDataSetChanged();
                    });
                }

                TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(filters.get(position).getValue());
                return view;
            }

            @Override
            public View getDropDownView(int pos, View convertView, ViewGroup parent) {
                // Dropdown rows keep the checkbox visible, so each entry can be toggled while the
                // list is open.
                getCustomView(pos, parent).setBackgroundColor(Color.WHITE);
                return getCustomView(pos, parent);
            }

            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                // The closed spinner hides the checkbox and replaces the label with a count. For
                // example, two of five checked gives "2 items selected", one gives "1 item
                // selected" and none gives "0 items selected".
                View v = getCustomView(pos, parent);

                CheckBox checkBox = (CheckBox) v.findViewById(R.id.spinner_checkbox);
                checkBox.setVisibility(View.GONE);

                TextView tv = (TextView) v.findViewById(R.id.spinner_text);
                int selectedItemCount = 0;
                for (MapFilter filter : filters) {
                    selectedItemCount += filter.isChecked()
                            ? 1
                            : 0;
                }

                tv.setText(selectedItemCount + " item" + (selectedItemCount == 1 ? "" : "s") + " selected");
                return v;
            }

        };
    }

    /**
     * Same pattern as generateFilter, applied to pin types and labelled by title. The closed view
     * here also gets a white background.
     */
    public ArrayAdapter<PinType> generateType() {
        return new ArrayAdapter<PinType>(context, layoutId, types) {
            public View getCustomView(final int position, ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.check_spinner_item, parent, false);
                CheckBox checkbox = view.findViewById(R.id.spinner_checkbox);
                if (checkbox != null) {
                    checkbox.setChecked(types.get(position).isChecked());

                    checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                        types.get(position).setChecked(b);
                        if (listener != null) listener.execute();
                        notifyDataSetChanged();
                    });
                }

                TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(types.get(position).getTitle());
                return view;
            }

            @Override
            public View getDropDownView(int pos, View convertView, ViewGroup parent) {
                getCustomView(pos, parent).setBackgroundColor(Color.WHITE);
                return getCustomView(pos, parent);
            }

            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                View v = getCustomView(pos, parent);
                v.setBackgroundColor(Color.WHITE);

                CheckBox checkBox = (CheckBox) v.findViewById(R.id.spinner_checkbox);
                checkBox.setVisibility(View.GONE);

                TextView tv = (TextView) v.findViewById(R.id.spinner_text);
                int selectedItemCount = 0;
                for (PinType type : types) {
                    selectedItemCount += type.isChecked()
                            ? 1
                            : 0;
                }

                tv.setText(selectedItemCount + " item" + (selectedItemCount == 1 ? "" : "s") + " selected");
                return v;
            }

        };
    }

    /**
     * Same pattern again, applied to tags and labelled by value, with the same white closed view
     * as generateType.
     */
    public ArrayAdapter<MapTag> generateTag() {
        return new ArrayAdapter<MapTag>(context, layoutId, tags) {
            public View getCustomView(final int position, ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.check_spinner_item, parent, false);
                CheckBox checkbox = view.findViewById(R.id.spinner_checkbox);
                if (checkbox != null) {
                    checkbox.setChecked(tags.get(position).isChecked());

                    checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                        tags.get(position).setChecked(b);
                        if (listener != null) listener.execute();
                        notifyDataSetChanged();
                    });
                }

                TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(tags.get(position).getValue());
                return view;
            }

            @Override
            public View getDropDownView(int pos, View convertView, ViewGroup parent) {
                getCustomView(pos, parent).setBackgroundColor(Color.WHITE);
                return getCustomView(pos, parent);
            }

            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                View v = getCustomView(pos, parent);
                v.setBackgroundColor(Color.WHITE);

                CheckBox checkBox = (CheckBox) v.findViewById(R.id.spinner_checkbox);
                checkBox.setVisibility(View.GONE);

                TextView tv = (TextView) v.findViewById(R.id.spinner_text);
                int selectedItemCount = 0;
                for (MapTag tag : tags) {
                    selectedItemCount += tag.isChecked()
                            ? 1
                            : 0;
                }

                tv.setText(selectedItemCount + " item" + (selectedItemCount == 1 ? "" : "s") + " selected");
                return v;
            }

        };
    }


}
