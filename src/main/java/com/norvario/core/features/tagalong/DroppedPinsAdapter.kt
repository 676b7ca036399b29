/*
 * Lists dropped pins as cards, newest first, each showing coordinates, time, battery level and a
 * pin number. onCreateViewHolder inflates the card and looks up its five text views once, caching
 * them in ViewHolder. onBindViewHolder orders the list and then fills one card. The adapter sorts
 * the list it was given in place, so the caller's list order changes too.
 */
package com.norvario.core.features.tagalong

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.R

import java.text.SimpleDateFormat
import java.util.Locale

class DroppedPinsAdapter(private val pinsList: MutableList<DroppedPin>) : RecyclerView.Adapter<DroppedPinsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, val tvLatitude: TextView,
                     val tvLongitude: TextView, val tvDate: TextView,
                     val tvPinNum: TextView, val tvBattery: TextView) : RecyclerView.ViewHolder(itemView) {
        fun getItemView() : View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tag_along_pin_item, parent, false) as CardView

        val tvLatitude = view.findViewById<TextView>(R.id.tvPinLatitude)
        val tvLongitude = view.findViewById<TextView>(R.id.tvPinLongitude)
        val tvDate = view.findViewById<TextView>(R.id.tvPinDate)
        val tvBattery = view.findViewById<TextView>(R.id.tvPinBattery)
        val tvPinNum = view.findViewById<TextView>(R.id.tvPinNum)

        return ViewHolder(view, tvLatitude, tvLongitude, tvDate, tvPinNum, tvBattery)
    }

    /**
     * Each bind sorts by date ascending and then reverses, which leaves the newest pin at position
     * 0. A one-pin list skips the sort, and reversing it changes nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // newest pins first
        if (pinsList.size > 1) {
            pinsList.sortBy{ it.date }
        }
        pinsList.reverse()
        val pin = pinsList[position]
        // Coordinates show six decimal places, formatted with the default locale.
        holder.tvLatitude.text = String.format("%.6f", pin.lat)
        holder.tvLongitude.text = String.format("%.6f", pin.long)

        val dateString = SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH).format(pin.date)
        holder.tvDate.text = dateString
        holder.tvBattery.text = "${pin.batteryPercent}% Battery"

        // Pin numbers count down from the top, so the oldest pin is 1: with three pins, position 0
        // shows 3.
        holder.tvPinNum.text=(pinsList.size-position).toString()


    }


    override fun getItemCount(): Int {
        return pinsList.size
    }
}
