/*
 * Shows a blood pressure log screen where the user enters systolic and diastolic values, which are
 * classified into a stage and stored newest first in a shared Vector. On inflation, any earlier
 * readings are loaded from the activity's transaction coordinator. Then build wires the input
 * button and creates the list adapter over that same Vector. Each new reading is cached back under
 * the same keys and the adapter is refreshed. The options menu exports the list as CSV for sharing
 * and toggles a deleting flag that the rows are redrawn against.
 */
package com.norvario.core.features.blood_pressure_checker

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.BloodLogItem
import com.norvario.core.utility.OCVArgs
import java.io.File
import java.io.FileWriter
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialMenuInflater

/**
 *   Blood pressure log screen
 *   1) Records and classifies blood pressure readings
 *   2) Warns on a hypertensive crisis
 */
class BloodPressureFragment : OCVFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment? {
            // The activity is set directly on the fragment, while the arguments travel in the
            // bundle under the key "args".
            val fragment: BaseFragment = BloodPressureFragment()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args as Serializable)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Resolved lazily on first access, so these views must only be touched after the layout has
     * been inflated.
     */
    val recyclerView: RecyclerView by lazy { findViewById(R.id.blood_log_recycler) }
    val systolicEditText: EditText by lazy{ findViewById(R.id.systolic_edit_text) }
    val diastolicEditText: EditText by lazy{ findViewById(R.id.diastolic_edit_text) }

    /**
     * Shared by reference with the adapter built in build, so edits here become visible after a
     * notifyDataSetChanged call.
     */
    var bloodLogItems: Vector<BloodLogItem>? = Vector<BloodLogItem>()
    /**
     * Assigned only in build, so cacheBloodLogs and the edit menu item fail if they run before
     * build has set it.
     */
    lateinit var adapter: BaseAdapter<BloodHolder, BloodLogItem>
    var tempSystolic = 0
    var tempDiastolic = 0
    var tempBloodPressure = "Destiny Hero Plasma"
    var tempBloodRate = "Mirror Force"
    var tempDate = "Ring of Destruction"
    var tempTime = "Cat Shark"
    /**
     * Formatted once at construction, then formatted again for each new reading so every entry
     * carries its own entry time.
     */
    var date: String = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())
    var time: String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date())
    /**
     * Switched by the edit menu item, with a full adapter refresh after every switch so the rows
     * redraw.
     */
    var deleting = false

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun setLayoutID() {
        layoutID = R.layout.blood_pressure_frag
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewInflated() {
        mAct.startLoading()
        setHasOptionsMenu(true)

        // Loaded entries are appended after whatever the list already holds rather than replacing
        // it.
        if (mAct.transactionCoordinator.load("BloodPressureCalc", "LogItems") != null) {
            val loadTask = mAct.transactionCoordinator.load("BloodPressureCalc", "LogItems") as Vector<BloodLogItem>
            bloodLogItems!!.addAll(loadTask)
        }

        // build runs after loading finishes and is posted to the UI thread because it attaches
        // listeners and the adapter.
        mAct.runOnUiThread {
            this.build()
        }
    }


    private fun build(){
        mAct.stopLoading()

        findViewById<Button>(R.id.input_button).setOnClickListener {
            if(systolicEditText.text.toString().trim().isNotEmpty() &&
                            diastolicEditText.text.toString().trim().isNotEmpty()){
                tempSystolic = systolicEditText.text.toString().toInt()
                tempDiastolic = diastolicEditText.text.toString().toInt()
                tempBloodPressure = "$tempSystolic/$tempDiastolic mmHg"

                // Crisis is checked first, so either value above its limit wins: 190/80 gives
                // "High\nCrisis". Below that, both values must be under 130 and 81 to avoid
                // "High", so 125/85 gives "High". Elevated also needs diastolic of at least 60, so
                // 125/75 is "Elevated", 110/70 is "Normal", and 125/55 falls through to
                // "Hypotension".
                tempBloodRate = if(tempSystolic <= 180 && tempDiastolic <= 120){
                    if(tempSystolic < 130 && tempDiastolic < 81){
                        if(tempSystolic >= 121 && tempDiastolic >= 60){
                            "Elevated"  // Elevated: Systolic 121-129, diastolic 60-80
                        }else if (tempSystolic >= 90 && tempDiastolic >= 60){
                            "Normal"    // Normal: Systolic 90-120, diastolic 60-80
                        }else{ "Hypotension"} // Hypotension: Systolic below 90 or diastolic below 60
                    }else{"High"}             // High: Systolic 130-180 or diastolic 81-120
                }  else{"High\nCrisis"}       // Hypertensive crisis: Systolic above 180 or diastolic above 120

                date = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())
                time = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date())
                // Inserting at index 0 keeps the newest reading at the top of the list.
                bloodLogItems!!.insertElementAt(BloodLogItem(tempBloodPressure, date, time, tempBloodRate), 0)
                cacheBloodLogs()    // Backs up the items in the list and notifies the adapter to redraw

                // The fields are cleared only after a reading has been stored.
                systolicEditText.text.clear()
                diastolicEditText.text.clear()
            }
            if(tempBloodRate == "High\nCrisis"){
                Toast.makeText(activity, "If your blood pressure is above 180/120, it's considered a hypertensive crisis and you should seek medical help immediately", Toast.LENGTH_LONG).show()
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(mAct)
        // Created with the same Vector the click handler mutates, using blood_detail_item for each
        // row.
        adapter = BloodPressureFragmentBuildClosure2(this, mAct, recyclerView, bloodLogItems!!, R.layout.blood_detail_item)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Resolves the theme's foregroundColor so the menu icons are tinted to match it.
        val typedValue = TypedValue()
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val foregroundColor = typedValue.data

        MaterialMenuInflater
            .with(context)
            .setDefaultColor(foregroundColor)
            .inflate(R.menu.menu_blood_pressure, menu)

        val shareFile = menu.findItem(R.id.blood_menu_share)
        shareFile.setOnMenuItemClickListener {

            // Uses the app-specific documents directory on external storage, which needs no
            // storage permission.
            val rootPath = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            // The file name is fixed, so each export overwrites the previous file.
            val filePath = rootPath!!.absolutePath + File.separator + "Exported_Blood_Pressure_Logs.csv"
            val file = File(filePath)
            val writer = FileWriter(file)
            // Writes a header row, then one toStringCSV row per entry in list order, which puts
            // the newest first.
            writer.append("Mercury Measure, Date, Time, Stage\n")
            for(i in bloodLogItems!!){
                writer.append(i.toStringCSV() + "\n")
            }

            writer.flush()
            writer.close()
            val fileShareIntent = Intent(Intent.ACTION_SEND)
            fileShareIntent.type = "text/csv"
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app.
            val fileURI = FileProvider.getUriForFile(mAct, mAct.packageName + ".provider", file)
            fileShareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            fileShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            fileShareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            // Lets the receiving app read the content URI without holding file access itself.
            fileShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(fileShareIntent, "Share File"))
            true
        }

        val deleteLog = menu.findItem(R.id.log_edit)
        deleteLog.setOnMenuItemClickListener {

            if(deleting){
                deleting = false
                adapter.notifyDataSetChanged()
            }else{
                deleting = true
                adapter.notifyDataSetChanged()
            }

            true
        }
    }

    /**
     * Saves the current list under "BloodPressureCalc"/"LogItems" so onViewInflated can reload it
     * later, then redraws every row.
     */
    internal fun cacheBloodLogs() {
        mAct.transactionCoordinator.cache("BloodPressureCalc", "LogItems", bloodLogItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds one log row's views, all nullable until bindViews looks them up inside the row's item
     * view.
     */
    class BloodHolder(itemView: View) : BaseViewHolder(itemView) {
        var bloodPressure: AppCompatTextView? = null
        var bloodDate: AppCompatTextView? = null
        var bloodTime: AppCompatTextView? = null
        var bloodRate: AppCompatTextView? = null
        var card: CardView? = null
        var rateColorBox: ImageView? = null
        var deleteLogButton: ImageView? = null

        override fun bindViews() {
            bloodPressure = findViewById(R.id.mercury_measure)
            bloodDate = findViewById(R.id.blood_date)
            bloodTime = findViewById(R.id.blood_time)
            bloodRate = findViewById(R.id.blood_rate)
            card = findViewById(R.id.container)
            rateColorBox = findViewById(R.id.rate_color_box)
            deleteLogButton = findViewById(R.id.delete_log_button)
        }
    }

}
