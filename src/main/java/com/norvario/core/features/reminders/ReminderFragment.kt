/*
 * Downloads a single reminder from a feed and keeps it as a template, then shows a list of
 * reminders that starts empty and grows as the user adds entries. The add button copies the
 * template, appends the copy, and opens a ReminderDetailFragment that receives the reminder as
 * Moshi JSON. When that screen is popped, its update flag decides whether the edited reminder
 * replaces the list entry or the new entry is removed. The add button is only wired inside bind,
 * which runs after a successful download, so the lateinit template is set before it is read.
 */
package com.norvario.core.features.reminders

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.databinding.ReminderCardBinding
import com.norvario.core.databinding.ReminderFragBinding
import com.norvario.core.error.OCVLog
import com.norvario.core.models.Reminder
import com.norvario.core.parsers.ReminderController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import kotlin.math.abs
import kotlin.math.min

/**
 * Displays a reminder feed page
 */
class ReminderFragment: OCVFragment() {
    override fun setLayoutID() {layoutID = R.layout.reminder_frag}

    /** Downloaded reminder, copied as the template for new reminders **/
    lateinit var reminderModel: Reminder
    /** Moshi JSON adapter for Reminder **/
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(Reminder::class.java)


    override fun onViewInflated() {
        // Runs here rather than earlier because bind needs the inflated view.
        download()
    }

    fun download()
    {
        val controller = ReminderController(mAct)
        // The feed URL is read from the "feed" entry and cast to String, so a missing or
        // non-string entry throws.
        var url: String = this@ReminderFragment.arguments!!["feed"] as String
        controller.download(url, object : ReturnDelegate<Reminder>{
            override fun receive(value: Reminder?) {
                if(value != null) {
                    reminderModel = value
                    // The downloaded reminder is only kept as the template and is not shown, so
                    // the list starts empty. A null result leaves the screen unbound.
                    bind(Vector())
                }
            }

            override fun error(error: String) {
                OCVLog.e("OCV - Parse Error", error)
            }
        })
    }

    fun bind(items: Vector<Reminder>){
        val binding = ReminderFragBinding.bind(view!!)
        val adapter = object: BaseAdapter<BaseViewHolder, Reminder>(mAct, binding.reminders, items,
                R.layout.reminder_card) {
            override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                return BaseViewHolder(getView(parent))
            }

            // The pattern has a leading space and a 12-hour clock with an AM/PM marker, and it is
            // fixed to English.
            val date: SimpleDateFormat = SimpleDateFormat(" MM/dd/yyyy @ hh:mm aa", Locale.ENGLISH)

            fun interpolate(a: Int, b: Int, dist: Float): Int
            {
                val evaluator = ArgbEvaluator()
                // ArgbEvaluator blends each ARGB channel, so dist 0 gives a and dist 1 gives b.
                return evaluator.evaluate(dist, a, b) as Int
            }

            override fun onBind(holder: BaseViewHolder?, item: Reminder?, position: Int) {
                if(holder == null || item == null)
                    return
                val binding = ReminderCardBinding.bind(holder.itemView)
                binding.reminderTitle.text = item.title
                binding.reminderStartDate.text = date.format(item.date)
                binding.reminderClose.setOnClickListener(View.OnClickListener {
                    remove(item)
                })

                val maxDiff = (6.048e8).toFloat() //1 week in ms
                // This is an absolute distance, so past and future reminders are colored alike.
                val diff = abs(System.currentTimeMillis() - item.date.time).toFloat()

                // The ratio is capped at 1. For example, a reminder 3.5 days away gives 0.5, a mid
                // blend of red and green. One due now is red, and one a week or more away is
                // green.
                val color =  interpolate(Color.RED, Color.GREEN, min(1f, diff/maxDiff))
                binding.indicator.background = ColorDrawable(color)
                binding.indicatorH.background = ColorDrawable(color)


                binding.reminderEdit.setOnClickListener(View.OnClickListener {
                    val frag = ReminderDetailFragment.newInstance(OCVArgs(
                        SerialPair("title", "Edit Appointment"),
                        SerialPair("reminder", moshi.toJson(item))
                    ), mAct)
                    this@ReminderFragment.mAct.fragmentCoordinator.newFragment(frag)
                    this@ReminderFragment.mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                        if(frag.update) {
                            // The edited reminder replaces the entry at the holder's current
                            // adapter position, and only if the detail screen set update.
                            items[holder.adapterPosition] = frag.reminder
                            this.notifyItemChanged(position)
                        }
                    }, frag)
                })
            }

        }

        mAct.updateBGToAppColor(binding.reminderAdd)
        binding.reminderAdd.setOnClickListener(View.OnClickListener {
            val r = reminderModel.copy()
            (binding.reminders.adapter as BaseAdapter<BaseViewHolder, Reminder>).add(r)
            val frag = ReminderDetailFragment.newInstance(OCVArgs(
                SerialPair("title", "Edit Reminder"),
                SerialPair("reminder", moshi.toJson(r))
            ), mAct)
            mAct.fragmentCoordinator.newFragment(frag)
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                if (frag.update)
                {
                    // This assumes the new reminder is still the last item.
                    items[items.size - 1] = frag.reminder
                    (binding.reminders.adapter as BaseAdapter<BaseViewHolder, Reminder>).notifyItemChanged(items.size - 1)
                }
                else
                    (binding.reminders.adapter as BaseAdapter<BaseViewHolder, Reminder>).remove(r)

            }, frag)
        })
    }

    override fun onClick(v: View?) {
        
    }

    companion object {
        /**
         * Initializes the reminder fragment.
         * @param args Arguments to pass to reminder fragment
         *             Reminder url is feed
         * @param mAct Activity this fragment is initialized in
         * @return reminder fragment
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, mAct: CoordinatorActivity): BaseFragment
        {
            val frag = ReminderFragment()
            frag.setCoordinatorAct(mAct)
            val bundle = Bundle()
            // The arguments are stored as one serializable entry under "args".
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }





}
