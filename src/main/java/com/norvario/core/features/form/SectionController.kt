/*
 * Builds one form section: a title above a RecyclerView with one row per Field, where each field's
 * type number picks the row layout and the editing widget. Each widget writes the user's answer
 * into the shared values map under the field's ID. When a row is bound, it can be prefilled from a
 * single autofill pair or from a cachedFill list that lines up with row positions.
 * validateRequiredFields reads the map back, then marks and scrolls to required rows with no
 * answer, and using a row clears that mark. The constructors assign section, values and any
 * prefill before calling build, and build depends on the views that inflate looks up.
 */
package com.norvario.core.features.form

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputType
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseView
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.CheckBoxItem
import com.norvario.core.models.Field
import com.norvario.core.models.Section
import com.norvario.core.transactions.LocationUpdateDelegate
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Vector
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/*
Displays one section of a form. Each section displays the title first and then displays
its fields once it has been assigned a section.
 */

class SectionController : BaseView {
    /**
     * Supplies the title and fields shown. The one-argument constructor leaves it unset, so
     * reading it or calling build before it is assigned throws.
     */
    lateinit var section: Section
    private lateinit var fieldList: RecyclerView
    /**
     * The same Vector as section.fields, so adapter positions and the indices in
     * validateRequiredFields refer to the same order.
     */
    private lateinit var fields: Vector<Field>
    private lateinit var title: TextView
    /**
     * A pair of field ID and value. Text rows match it by field ID, but for time, date and
     * date-time rows any non-null pair makes the row fill in the current clock time instead.
     */
    private var autofill: Pair<String, String>? = null
    /**
     * Entries are matched by position, not searched: the entry at index i is used only if its
     * first element equals the fieldID of the row at adapter position i. A list in a different
     * order, or shorter than the field list, leaves those rows unfilled.
     */
    private var cachedFill: Vector<Pair<String, String>>? = null
    /**
     * Shared with the caller and changed in place: every widget writes its answer here under
     * item.fieldID, and validateRequiredFields reads it back. Every value stored in the shown code
     * is a String.
     */
    internal lateinit var values: MutableMap<String, Any>

    /**
     * Leaves section, values and the row content unset, so build must not run until section and
     * values have been assigned.
     */
    constructor(context: Context) : super(context) {}

    /**
     * Every constructor that takes a section sets state before calling build, because binding the
     * rows reads values, autofill and cachedFill.
     */
    constructor(context: Context, section: Section, values: MutableMap<String, Any>) : super(context) {
        this.section = section
        this.values = values
        build()
    }

    /**
     * The constructors accept either autofill or cachedFill, never both, so the other one stays
     * null.
     */
    constructor(context: Context, section: Section, values: MutableMap<String, Any>, autofill: Pair<String, String>) : super(context) {
        this.section = section
        this.values = values
        this.autofill = autofill
        build()
    }

    constructor(context: Context, section: Section, values: MutableMap<String, Any>, cachedFill: Vector<Pair<String, String>>) : super(context) {
        this.section = section
        this.values = values
        this.cachedFill = cachedFill
        build()
    }

    /**
     * Assigns fieldList and title from section_view. build dereferences both, so this must have
     * run before build.
     */
    override fun inflate() {
        BaseView.inflate(mAct, R.layout.section_view, this)
        fieldList = findViewById(R.id.section_items) as RecyclerView
        title = findViewById(R.id.section_title) as TextView
    }

    fun build() {
        //Grab the section's field list object and build the aggregate view
        this.fields = section.fields
        title.text = section.title
        fieldList.layoutManager = LinearLayoutManager(mAct)
        // The adapter receives fieldList and the same fields Vector, and each row's view type
        // comes from Field.getType through getItemViewType.
        FieldAdapter(mAct, fieldList, fields, -1)
    }

    /**
     * Returns true only if every field whose optional flag is not 1 has a non-null value that is
     * not an empty String. A non-String value counts as filled whatever it holds. The loop checks
     * all fields instead of stopping at the first gap, so every missing row that is on screen gets
     * marked.
     */
    fun validateRequiredFields(): Boolean {
        // loop through fields, if field is not optional and values[field id] is missing or an empty string,
        // red highlight it
        var allRequiredFilled = true

        for (i in 0..fields.size - 1) {
            if (fields[i].optional != 1) {
                if (values[fields[i].fieldID] == null || (values[fields[i].fieldID] is String && mAct.isNullOrEmpty(values[fields[i].fieldID] as String))) {

                    // findViewHolderForAdapterPosition gives null for rows not currently laid out,
                    // so the ?. calls skip them: off-screen missing rows get only the scroll
                    // request, not the red stroke.
                    var holder = fieldList.findViewHolderForAdapterPosition(i)
                    holder?.itemView?.background = mAct.resources.getDrawable(R.drawable.rounded_white_red_stroke)
                    // Issued once for each missing field, in field order.
                    fieldList.smoothScrollToPosition(i)
                    allRequiredFilled = false
                }
            }
        }
        return allRequiredFilled
    }

    /*
    Custom adapter for the highly customized RecyclerView in a section
     */
    internal inner class FieldAdapter(context: Context, recyclerView: RecyclerView, items: Vector<Field>, layoutId: Int) : BaseAdapter<FieldViewHolder, Field>(context, recyclerView, items, layoutId) {

        // position in cachedFill, set from the bound position
        var count = 0

        /**
         * Maps type to row layout: 0 text field, 1 text area, 2, 3 and 7 share the text-view
         * layout, 4, 5 and 11 share the dropdown, 6 radio, 8 checkbox, 9 GPS, 10 slider.
         * FieldViewHolder.bindViews uses the same numbers to find widgets, so both tables must
         * change together. Any other type yields null.
         */
        override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder? {

            when (viewType) {
                0 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_textfield, parent, false), viewType)
                1 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_textarea, parent, false), viewType)
                2 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_textview, parent, false), viewType)
                3 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_textview, parent, false), viewType)
                4 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_dropdown, parent, false), viewType)
                5 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_dropdown, parent, false), viewType)
                6 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_radio, parent, false), viewType)
                7 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_textview, parent, false), viewType)
                8 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_checkbox, parent, false), viewType)
                9 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_gps, parent, false), viewType)
                10 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_slider, parent, false), viewType)
                11 -> return FieldViewHolder(LayoutInflater.from(mAct).inflate(R.layout.section_item_dropdown, parent, false), viewType)
                else -> return null
            }
        }

        /**
         * Returns the Field's getType, which selects the layout above. A position past the end of
         * items falls back to type 0.
         */
        override fun getItemViewType(position: Int): Int {
            if (items != null && items.size > position) {
                val item = items[position]!!
                return item.getType()
            }
            return 0
        }

        /**
         * Binds a possibly recycled holder to item: it sets the label, then runs the branch for
         * holder.viewType. That type matches item's type because the holder was created from
         * getItemViewType for this position. Each branch may copy a prefill into values and
         * installs a listener that writes later user changes into values[item.fieldID].
         */
        override fun onBind(holder: FieldViewHolder, item: Field, position: Int) {
            // count indexes cachedFill and is reset to the adapter position on every bind, so a
            // lookup only compares the entry at that same position. Example: cachedFill[3] =
            // ("email", "x") prefills only if the row at position 3 has fieldID "email".
            count = position
            holder.label!!.text = item.title
            if (holder.textArea != null) {
                // A recycled holder still carries the watcher from its previous field. Without
                // removing it, typing here would also write into the old field's entry in values.
                if (holder.textWatcher != null) holder.textArea!!.removeTextChangedListener(holder.textWatcher)
                holder.textWatcher = SectionControllerFieldAdapterOnBindClosure(this@SectionController, item, holder)
                holder.textArea!!.addTextChangedListener(holder.textWatcher)
            }
            // The current time, read only when autofill is non-null in the time, date and
            // date-time branches.
            var c: Calendar = Calendar.getInstance()
            val sdf: SimpleDateFormat
            when (holder.viewType) {
                0 -> {
                    // Type 0 applies cachedFill first and autofill second, so a matching autofill
                    // replaces the cached text.
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second
                        holder.textArea!!.setText(cachedFill!![count].second)
                    }
                    if (autofill != null && autofill!!.first.equals(item.fieldID) && !mAct.isNullOrEmpty(values[item.fieldID] as String?)) {
                        values[item.fieldID] = autofill!!.second
                        holder.textArea!!.setText(autofill!!.second)
                    }
                    // A subtype outside 0 to 7 leaves inputType unchanged, which on a recycled
                    // view is whatever the previous field set.
                    when (item.subtype) {
                        0 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                        1 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        2 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_NUMBER
                        3 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_PHONE
                        4 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                        5 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
                        6 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_DATETIME
                        7 ->
                            holder.textArea!!.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                1 -> {
                    // A length of 0 leaves minEms at whatever value the view already has.
                    if (item.length != 0) {
                        holder.textArea!!.minEms = item.length
                    }
                    if (autofill != null && autofill!!.first.equals(item.fieldID) && !mAct.isNullOrEmpty(values[item.fieldID] as String?)) {
                        values[item.fieldID] = autofill!!.second
                        holder.textArea!!.setText(autofill!!.second)
                    }
                    // Here cachedFill is applied after autofill, the reverse of type 0, so a
                    // matching cached value wins.
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second
                        holder.textArea!!.setText(cachedFill!![count].second)
                    }
                }
                2 -> {
                    // Any non-null autofill, whatever its field ID, stamps the current time in
                    // "h:mm aa" form and stores it as the answer; 14:05, for example, becomes
                    // "2:05 PM".
                    if (autofill != null) {
                        sdf = SimpleDateFormat("h:mm aa")

                        values[item.fieldID] = sdf.format(c.time)

                        holder.time!!.text = sdf.format(c.time)
                    } else if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second

                        holder.time!!.text = cachedFill!![count].second
                    } else {
                        holder.time!!.text = "Click here to select a time"
                    }

                    holder.time!!.gravity = 14
                    // The picker opens only when fragmentCoordinator's manager finds no fragment
                    // tagged "time"; the dialog is then shown under that same tag.
                    holder.time!!.setOnClickListener { view ->
                        if (mAct.fragmentCoordinator.manager.findFragmentByTag("time") == null) {
                            val tpd = TimePickerDialog.newInstance({ view1, hourOfDay, minute, second ->
                                if (holder.itemView.background != null) {
                                    holder.itemView.background = null
                                }
                                // Converts 24-hour time to 12-hour time: 0 becomes 12 AM, 12 stays
                                // 12 PM and 13 becomes 1 PM. Minutes under 10 get a leading 0, so
                                // 13:05 is stored as "1:05 PM".
                                var hour = hourOfDay
                                val amPm: String
                                if (hour >= 12) amPm = " PM"
                                else amPm = " AM"
                                if (hour >= 12) {
                                    hour -= 12
                                }
                                if (hour == 0) hour = 12
                                values[item.fieldID] = hour.toString() + ":" + (if (minute < 10) 0 else "") + minute.toString() + amPm
                                holder.time!!.text = values[item.fieldID] as String
                            }, false)
                            tpd.setStyle(R.style.OCVDefaultDialog, 0)
                            tpd.show(mAct.supportFragmentManager, "time")
                        }
                    }
                }
                3 -> {
                    if (autofill != null) {
                        // Any non-null autofill stamps today's date as the full month name, a
                        // two-digit day and a four-digit year.
                        sdf = SimpleDateFormat("MMMM dd, yyyy")

                        values[item.fieldID] = sdf.format(c.time)

                        holder.time!!.text = sdf.format(c.time)
                    } else if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second

                        holder.time!!.text = cachedFill!![count].second
                    } else {
                        holder.time!!.text = "Click here to select a time"
                    }

                    holder.time!!.gravity = 14
                    holder.time!!.setOnClickListener { view ->
                        if (mAct.fragmentCoordinator.manager.findFragmentByTag("date") == null) {
                            val dpd = DatePickerDialog.newInstance({ view1, year, monthOfYear, dayOfMonth ->
                                if (holder.itemView.background != null) {
                                    holder.itemView.background = null
                                }
                                // monthOfYear is zero-based, hence the + 1. The answer is stored
                                // as month/day/year without zero padding, which is a different
                                // form from the autofilled text.
                                values[item.fieldID] = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year.toString()
                                holder.time!!.text = values[item.fieldID] as String
                            })
                            dpd.setStyle(R.style.OCVDefaultDialog, 0)
                            dpd.show(mAct.supportFragmentManager, "date")
                        }
                    }
                }
                4 -> {
                    var elementList: List<String>
                    // Multi-select: the list starts with a prompt item at index 0, so the element
                    // at elements[k] sits at index k + 1 in elementNames.
                    if (item.multi == 1) {
                        val elementNames = ArrayList<CheckBoxItem>()
                        elementNames.add(CheckBoxItem("Select all items that apply"))
                        for (value in item.elements) {
                            elementNames.add(CheckBoxItem(value))
                        }

                        var index = 0
                        // A cached answer selects the index of the title that matches it; with no
                        // match the index stays 0, the prompt. Either way, the cached text is
                        // copied into values unchanged.
                        if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                            values[item.fieldID] = cachedFill!![count].second
                            for (check in elementNames) {
                                if (check.title == cachedFill!![count].second) {
                                    index = elementNames.indexOf(check)
                                }

                            }
                            holder.dropDown!!.setSelection(index)
                        }
                        val adapter = SectionControllerFieldAdapterOnBindAdapterClosure(elementNames, this@SectionController, item, holder, mAct, R.layout.check_spinner_item)
                        holder.dropDown!!.onItemSelectedListener = SectionControllerFieldAdapterOnBindClosure4(holder)
                        holder.dropDown!!.adapter = adapter

                    } else {
                    elementList = item.elements

                    holder.dropDown!!.adapter = ArrayAdapter<String>(mAct, R.layout.spinner_item, elementList)

                    // indexOf returns the first equal element, so when element texts repeat, the
                    // earliest one is selected. With no match the index stays 0, selecting the
                    // first element while values keeps the cached text.
                    var index = 0
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second
                        for (value in elementList) {
                            if (value == cachedFill!![count].second) {
                                index = elementList.indexOf(value)
                            }

                        }
                        holder.dropDown!!.setSelection(index)
                    }
                    holder.dropDown!!.onItemSelectedListener = SectionControllerFieldAdapterOnBindClosure5(this@SectionController, item, elementList)
                    }
                }
                5 -> {
                    // Binds the same way as single-select type 4, with its own selection listener
                    // class.
                    val list = item.elements
                    holder.dropDown!!.adapter = ArrayAdapter<String>(mAct, R.layout.spinner_item, list)
                    var i = 0
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second
                        for (value in list) {
                            if (value == cachedFill!![count].second) {
                                i = list.indexOf(value)
                            }

                        }
                        holder.dropDown!!.setSelection(i)
                    }
                    holder.dropDown!!.onItemSelectedListener = SectionControllerFieldAdapterOnBindClosure6(this@SectionController, item, list)
                }
                6 -> {
                    val elementList = item.elements
                    // The listener is detached before the buttons are removed and rebuilt.
                    // Otherwise the listener left from a recycled holder's previous field would
                    // fire during this rebuild or when the cached check below is restored.
                    holder.radio!!.setOnCheckedChangeListener(null)
                    holder.radio!!.removeAllViews()
                    for (element in elementList) {
                        val radio = AppCompatRadioButton(mAct)
                        radio.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mAct.getDP(48))
                        radio.setTextColor(mAct.getResources().getColor(R.color.almostblack))
                        // Uses the same dark gray for unchecked and checked, so the button tint
                        // does not change with state.
                        val states = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.DKGRAY, Color.DKGRAY))

                        CompoundButtonCompat.setButtonTintList(radio, states)

                        radio.text = element
                        holder.radio!!.addView(radio)

                        // A cached answer checks only the button whose text equals it.
                        if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                            if (element == cachedFill!![count].second) {
                                radio.isChecked = true
                            }
                        }
                    }
                    // RadioGroup reports the id of the checked button, and that button's text
                    // becomes the answer, so the stored value is the element string itself.
                    holder.radio!!.setOnCheckedChangeListener { radioGroup, i ->
                        val radioButton = holder.radio!!.findViewById<View>(i) as AppCompatRadioButton
                        values[item.fieldID] = radioButton.getText().toString()
                        if (holder.itemView.background != null) {
                            holder.itemView.background = null
                        }
                    }
                }
                7 -> {
                    // Autofill stamps both date and time as one "MMMM dd, yyyy h:mm aa" string.
                    if (autofill != null) {
                        sdf = SimpleDateFormat("MMMM dd, yyyy h:mm aa")

                        values[item.fieldID] = sdf.format(c.time)

                        holder.time!!.text = sdf.format(c.time)
                    } else if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second

                        holder.time!!.text = cachedFill!![count].second
                    } else {
                        holder.time!!.text = "Click here to select a time"
                    }

                    holder.time!!.gravity = 14
                    // Opens a date picker, and that picker's callback opens a time picker. values
                    // changes only in the time picker's callback, so an answer needs both choices.
                    // Unlike types 2 and 3, nothing checks for a dialog that is already open.
                    holder.time!!.setOnClickListener {
                        val dpd = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                            val datePart = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                            val tpd = TimePickerDialog.newInstance({ view1, hourOfDay, minute, second ->
                                val amPm: String
                                var hour = hourOfDay
                                if (hour >= 12) amPm = " PM"
                                else amPm = " AM"
                                if (hour >= 12) {
                                    hour -= 12
                                }
                                if (hour == 0) hour = 12
                                // Example: month index 2, day 7 and 9:30 give "3/7/", then the
                                // year, then " 9:30 AM".
                                values[item.fieldID] = datePart + " " + hour + ":" + (if (minute < 10) 0 else "") + minute.toString() + amPm
                                holder.time!!.text = values[item.fieldID] as String
                                if (holder.itemView.background != null) {
                                    holder.itemView.background = null
                                }
                            }, false)
                            tpd.show(mAct.supportFragmentManager, "time2")
                            tpd.setStyle(R.style.OCVDefaultDialog, 0)

                        })
                        dpd.show(mAct.supportFragmentManager, "date2")
                        dpd.setStyle(R.style.OCVDefaultDialog, 0)
                    }
                }
                8 -> {
                    // A matching cached entry checks the box unless its text is a single space.
                    // The cached text itself is stored, while later toggles store "Yes" or "No".
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID) && cachedFill!![count].second != " ") {
                        values[item.fieldID] = cachedFill!![count].second
                        holder.checkBox!!.isChecked = true
                    }
                    holder.checkBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                        values[item.fieldID] = if (isChecked) "Yes" else "No"
                        if (holder.itemView.background != null) {
                            holder.itemView.background = null
                        }
                    }
                }
                // The GPS button toggles. If the coordinates text is empty after trimming
                // characters up to ' ', a lookup starts. Otherwise the button clears that text,
                // restores the "GPS" label and removes the field's answer from values, so
                // validation treats the field as missing again.
                9 -> holder.gpsPull!!.setOnClickListener { view ->
                    if (holder.gps!!.text.toString().trim({ it <= ' ' }).length == 0) {
                        // The button is disabled while waiting for a location. The delegate
                        // closure receives the controller, holder and item for reporting its
                        // result.
                        holder.gpsPull!!.isEnabled = false
                        holder.gps!!.setText("Please wait...")

                        val gpsLocationDelegate: LocationUpdateDelegate = SectionControllerFieldAdapterOnBindDelegateClosure10x1(this@SectionController, holder, item)
                        mAct.locationCoordinator.addLocationDelegate(gpsLocationDelegate)

                    } else {
                        holder.gps!!.setText("")
                        holder.gpsPull!!.text = "GPS"

                        values.remove(item.fieldID)
                    }
                }
                10 -> {
                    // Unless intOnly is 1, the slider runs at ten times the field's range and uses
                    // a transformer closure, so min 1 and max 5 become 10 to 50. Integer-only
                    // sliders use the range directly.
                    if (item.intOnly != 1) {
                        holder.slider!!.numericTransformer = SectionControllerFieldAdapterOnBindClosure11()
                        holder.slider!!.max = item.max * 10
                        holder.slider!!.min = item.min * 10
                    } else {
                        holder.slider!!.max = item.max
                        holder.slider!!.min = item.min
                    }
                    if (cachedFill != null && count < cachedFill!!.size && cachedFill!![count].first.equals(item.fieldID)) {
                        values[item.fieldID] = cachedFill!![count].second
                        // Blank cached text is stored but leaves the slider where it is. Non-blank
                        // text must parse as an integer in the slider's raw scale, or
                        // Integer.parseInt throws NumberFormatException.
                        if (!mAct.isNullOrEmpty(cachedFill!![count].second.trim({ it <= ' ' }))) {
                            holder.slider!!.progress = Integer.parseInt(cachedFill!![count].second)
                        }
                    }
                    // Installed after the progress is restored, and the closure receives item and
                    // holder to record later moves.
                    holder.slider!!.setOnProgressChangeListener(SectionControllerFieldAdapterOnBindClosure12(this@SectionController, item, holder))
                }
            }
            count++
        }
    }

    /*
    Used to provide a reference to a field in the form.
     */
    class FieldViewHolder : BaseViewHolder {
        /**
         * Every widget reference is nullable: bindViews fills only those the holder's viewType
         * uses, so the !! accesses in onBind hold only inside the branch for that type.
         */
        var label: TextView? = null
        var time: TextView? = null
        var gpsPull: TextView? = null
        var gps: TextView? = null
        var slider: DiscreteSeekBar? = null
        /**
         * Set once at creation. onBind branches on this value, not on the item.
         */
        var viewType: Int = 0
        var radio: RadioGroup? = null
        var checkBox: CheckBox? = null
        var dropDown: Spinner? = null
        var textArea: EditText? = null
        /**
         * Kept so the next bind can detach it before attaching a watcher for the new field.
         */
        var textWatcher: TextWatcher? = null

        constructor(itemView: View, viewType: Int) : super(itemView) {
            this.viewType = viewType
            bindViews()
        }

        /**
         * Every row layout must contain section_text, because label is looked up for all types.
         * The GPS type reads its coordinates view from section_text_field, the same id text rows
         * use for their EditText.
         */
        override fun bindViews() {
            label = findViewById(R.id.section_text) as TextView
            when (viewType) {
                0, 1 -> textArea = findViewById(R.id.section_text_field) as EditText
                2, 3, 7 -> time = findViewById(R.id.section_text_view) as TextView
                4, 5, 11 -> dropDown = findViewById(R.id.section_spinner) as Spinner
                6 -> radio = findViewById(R.id.section_radio_group) as RadioGroup
                8 -> checkBox = findViewById(R.id.section_checkbox) as CheckBox
                9 -> {run{
                    gps = findViewById(R.id.section_text_field) as TextView
                    gpsPull = findViewById(R.id.section_gps) as TextView
                }}
                10 -> slider = findViewById(R.id.section_slider) as DiscreteSeekBar
            }
        }
    }
}
