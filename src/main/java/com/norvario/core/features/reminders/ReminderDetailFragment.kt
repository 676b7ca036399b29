/*
 * Shows a reminder as an editable form and hands the result to the device calendar. The reminder
 * either arrives as JSON in the fragment arguments and is decoded with Moshi, or is downloaded
 * through ReminderController; both paths end in bind(), which needs reminder to be set. bind()
 * builds one row per layout entry, and each row's picker or listener writes back into the shared
 * reminder object. Save then reads that edited object into a calendar insert intent and pops this
 * fragment.
 */
package com.norvario.core.features.reminders

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.databinding.ReminderDetailFragBinding
import com.norvario.core.databinding.SectionItemDropdownBinding
import com.norvario.core.databinding.SectionItemTextareaBinding
import com.norvario.core.databinding.SectionItemTextfieldBinding
import com.norvario.core.error.OCVLog
import com.norvario.core.models.Reminder
import com.norvario.core.parsers.ReminderController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReminderDetailFragment : OCVFragment() {
    /**
     * Set only by onViewInflated or the download callback; reading it before either runs throws.
     */
    lateinit var reminder : Reminder
    /**
     * Set to true when save is tapped.
     */
    var update = false
    /**
     * The Kotlin reflection factory builds the Reminder adapter, and date fields in the JSON are
     * read as RFC 3339 timestamps.
     */
    val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()

    /**
     * On success it stores the model and binds the form. A null model does nothing, so bind and
     * its stopLoading call never run. Errors are only logged.
     */
    fun download() {
        var parser = ReminderController(mAct)
        parser.download(arguments.get("feed") as String, object : ReturnDelegate<Reminder>{
            override fun receive(model: Reminder?) {
                if (model != null) {
                    reminder = model
                    bind()
                }
            }
            override fun error(str: String?) {
                OCVLog.e("OCV - Parse Error", str)
            }
        })
    }

    override fun setLayoutID() {
        layoutID = R.layout.reminder_detail_frag
    }

    /**
     * A "reminder" argument is decoded on the spot; otherwise the loading indicator is shown until
     * download finishes.
     */
    override fun onViewInflated() {
        if (arguments.get("reminder") != null) {
            var adapter = moshi.adapter(Reminder::class.java)
            // The !! throws if the JSON decodes to null.
            reminder = adapter.fromJson(arguments.get("reminder").toString())!!
            bind()
        } else {
            mAct.startLoading()
            download()
        }
    }

    fun bind() {
        // Ends the loading state started before download; it also runs on the JSON path, where
        // none was started.
        mAct.stopLoading()
        val sdfDate = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        // hh is the 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
        val sdfTime = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        // The title row is always added first, ahead of the rows driven by reminder.layout.
        var titleView = SectionItemTextfieldBinding.inflate(LayoutInflater.from(mAct), null, false)
        var binding = ReminderDetailFragBinding.bind(view)
        titleView.sectionText.setText("Title")
        titleView.sectionTextField.setText(reminder.title)
        binding.formContainer.addView(titleView.root)
        // Each layout entry adds exactly one row, in layout order. Entries that match nothing add
        // an empty View.
        reminder.layout.forEach {
            var viewToAdd = when {
                it == "date" -> {
                    var dateView = SectionItemTextfieldBinding.inflate(LayoutInflater.from(mAct), null, false)
                    dateView.sectionText.setText("Date")
                    dateView.sectionTextField.setText(sdfDate.format(reminder.date))
                    dateView.sectionTextField.setOnClickListener {
                        var picker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(object : com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: com.wdullaer.materialdatetimepicker.date.DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                var calendar = Calendar.getInstance()
                                // Starting from the current date keeps its time of day, so only
                                // year, month and day are replaced. The month value goes into
                                // Calendar.MONTH without any offset.
                                calendar.time = reminder.date
                                calendar.set(Calendar.MONTH, monthOfYear)
                                calendar.set(Calendar.YEAR, year)
                                calendar.set(Calendar.DATE, dayOfMonth)
                                reminder.date = calendar.time
                                dateView.sectionTextField.setText(sdfDate.format(reminder.date))
                            }
                        })
                        picker.show(mAct.supportFragmentManager, "date")
                    }
                    // With no input type the keyboard stays closed, so the value changes only
                    // through the picker.
                    dateView.sectionTextField.inputType = InputType.TYPE_NULL
                    dateView.root
                }
                it == "time" -> {
                    var dateView = SectionItemTextfieldBinding.inflate(LayoutInflater.from(mAct), null, false)
                    dateView.sectionText.setText("Time")
                    dateView.sectionTextField.setText(sdfTime.format(reminder.date))
                    dateView.sectionTextField.setOnClickListener {
                        // Passing false asks for the picker's 12-hour mode, matching the hh:mm aa
                        // display.
                        var picker = TimePickerDialog.newInstance(object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                                var calendar = Calendar.getInstance()
                                // The date part and milliseconds of the existing value are kept;
                                // hour, minute and second are overwritten.
                                calendar.time = reminder.date
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                calendar.set(Calendar.MINUTE, minute)
                                calendar.set(Calendar.SECOND, second)
                                reminder.date = calendar.time
                                dateView.sectionTextField.setText(sdfTime.format(reminder.date))
                            }
                        }, false)
                        picker.show(mAct.supportFragmentManager, "time")
                    }
                    dateView.sectionTextField.inputType = InputType.TYPE_NULL
                    dateView.root
                }
                // A key found in customItems picks its widget by type, and unknown types fall back
                // to an empty View.
                reminder.customItems.keys.contains(it) -> when (reminder.customItems[it]?.type) {
                    "dropdown" -> {
                        var dropdownView = SectionItemDropdownBinding.inflate(LayoutInflater.from(mAct), null, false)
                        dropdownView.sectionText.setText(reminder.customItems[it]?.label)
                        // Titles are listed in choice order, so the spinner position indexes
                        // straight back into choices. Null choices leave the spinner without an
                        // adapter.
                        dropdownView.sectionSpinner.adapter = reminder.customItems[it]?.choices?.let { ArrayAdapter(mAct, R.layout.spinner_item, it.map { it.title }) }
                        dropdownView.sectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }

                            // Here it is the layout key. Inside the let it becomes the custom
                            // item, whose value takes the chosen title.
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                reminder.customItems[it]?.let {
                                    it.value = it.choices?.get(position)?.title!!
                                }
                                // Show the note of the picked choice below the form
                                binding.reminderFillText.setText(reminder.customItems[it]?.choices?.get(position)?.note)
                                // reminderFillText is a single view shared by every dropdown, so
                                // the last selection made in any dropdown decides its text.
                                binding.reminderFillText.visibility = View.VISIBLE
                            }
                        }
                        dropdownView.root
                    }
                    "freeText" -> {
                        var freeTextContainer = SectionItemTextareaBinding.inflate(LayoutInflater.from(mAct), null, false)
                        freeTextContainer.sectionText.setText(reminder.customItems[it]?.label)
                        // Falls back to "Enter text here" when the item has no placeholder.
                        freeTextContainer.sectionTextField.hint = reminder.customItems[it]?.placeholder ?: "Enter text here"
                        freeTextContainer.sectionTextField.addTextChangedListener(object : QuickTextWatcher() {
                            override fun onTextUpdated(str: String?) {
                                // Every edit overwrites the stored value, and a null string is
                                // stored as "".
                                reminder.customItems[it]?.value = str ?: ""
                            }
                        })
                        freeTextContainer.root
                    }
                    else -> View(mAct)
                }
                else -> View(mAct)
            }
            binding.formContainer.addView(viewToAdd)
        }
        mAct.updateBGToAppColor(binding.formSave.rootView)
        // Save reads reminder as edited by all the row listeners above.
        binding.formSave.setOnClickListener {
            update = true
            var calIntent = Intent(Intent.ACTION_INSERT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra("title", reminder.title)
                // Writes one "label: value" line per custom item, in map order. While the fill
                // text is visible, every dropdown item shows that shared note instead of its
                // value. For example, dropdown color = "Red" with the note "Bring umbrella"
                // visible, plus freeText memo = "hi", gives "color: Bring umbrella\nmemo: hi".
                putExtra("description", reminder.customItems.map { "${it.value.label}" + ": " + if (binding.reminderFillText.visibility == View.VISIBLE && it.value.type == "dropdown") binding.reminderFillText.text else it.value.value }.joinToString("\n"))
                // These extra keys match the Android calendar's begin-time (epoch milliseconds)
                // and all-day intent extras.
                putExtra("beginTime", reminder.date.time)
                putExtra("allDay", 1)
            }
            // The calendar activity is started before this fragment leaves the back stack.
            mAct.startActivity(calIntent)
            mAct.fragmentCoordinator.popBackStack(this)
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, mAct: CoordinatorActivity): ReminderDetailFragment {
            val frag = ReminderDetailFragment()
            frag.setCoordinatorAct(mAct)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}
