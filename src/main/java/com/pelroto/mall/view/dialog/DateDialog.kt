/*
 * Shows a bottom sheet with two wheels for picking a year and a month, and reports the choice as
 * the year and two-digit month joined by a hyphen. initDate fills the year list and one month
 * adapter per year, then sets the default pick before initView configures the wheels from that
 * data. Changing the year swaps the month wheel's adapter. pickYear and pickMonth hold the current
 * selection, and the confirm button reads them.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.databinding.DialogDateBinding
import java.util.Calendar

class DateDialog : BaseBottomDialogFragment() {

    /**
     * Holds the current year followed by the previous year, so index 0 is the newest.
     */
    private val years: ArrayList<String> by lazy { ArrayList() }
    private val monthAdapter: HashMap<String, ArrayWheelAdapter> by lazy { HashMap() }
    /**
     * Lazy, so the year is read once on first access and kept for the life of the dialog.
     */
    private val year: Int by lazy {
        Calendar.getInstance().get(Calendar.YEAR)
    }
    /**
     * Calendar.MONTH is zero-based, so January gives 0.
     */
    private val month: Int by lazy {
        Calendar.getInstance().get(Calendar.MONTH)
    }

    var pickYear: String? = null
    var pickMonth: String? = null

    var datePick: ((String) -> Unit)? = null
    /**
     * Returns the dialog so the call can be chained.
     */
    fun setDatePickListener(datePick: (String) -> Unit): DateDialog {
        this.datePick = datePick
        return this
    }

    private lateinit var binding: DialogDateBinding
    override fun initView(view: View) {
        // Must run before the wheels are set up, because their adapters and starting items come
        // from years, monthAdapter and the default picks.
        initDate()
        binding = DialogDateBinding.bind(view)
        with(binding) {
            tvCancel.clickWithTrigger {
                dismiss()
            }
            tvConfirm.clickWithTrigger {
                datePick?.invoke("${pickYear}-${pickMonth}")
                dismiss()
            }

            wheelViewYear.run {
                setDividerWidth(resources.getDimensionPixelSize(R.dimen.dp_1))
                adapter = ArrayWheelAdapter(years)
                setCyclic(false)
                setDividerType(WheelView.DividerType.WRAP)
                setLabel("年")
                // Starts the year wheel on the current pickYear.
                currentItem = adapter.indexOf(pickYear)
                setOnItemSelectedListener {
                    // Reads the shown month before the adapter swap, because after the swap the
                    // same index points into another list.
                    val item = wheelViewMonth.adapter.getItem(wheelViewMonth.currentItem)
                    wheelViewMonth.adapter = monthAdapter[years[it]]
                    // Keeps the same month if the new year has it, otherwise goes to the newest.
                    // For example, if "11" was picked in the previous year and the current year
                    // only lists "03" to "01", indexOf gives -1, which becomes 0 ("03").
                    wheelViewMonth.currentItem = wheelViewMonth.adapter.indexOf(item).coerceAtLeast(0)
                    pickYear = years[it]
                    pickMonth = monthAdapter[pickYear]?.getItem(wheelViewMonth.currentItem)
                }
            }

            wheelViewMonth.run {
                setDividerWidth(resources.getDimensionPixelSize(R.dimen.dp_1))
                // Sets the adapter only when the map holds an entry for pickYear.
                monthAdapter[pickYear]?.apply { adapter = this }
                setCyclic(false)
                setDividerType(WheelView.DividerType.WRAP)
                setLabel("月")
                currentItem = adapter.indexOf(pickMonth)
                setOnItemSelectedListener {
                    // Reads from pickYear's adapter, since that is the list the month wheel is
                    // showing.
                    pickMonth = monthAdapter[pickYear]?.getItem(it)
                }
            }
        }
    }

    private fun initDate() {
        // Builds the lists only once per instance, so showing the same dialog again neither
        // duplicates entries nor resets the previous pick.
        if (years.size == 0) {
            years.add(year.toString())
            years.add((year - 1).toString())
            // Current year lists months up to the current one, the previous year all twelve, newest first
            years.forEachIndexed { index, s ->
                val list = ArrayList<String>()
                ((if (index == 0) month + 1 else 12) downTo 1).forEach {
                    // Pads single digits, so 3 becomes "03".
                    list.add(if (it < 10) "0$it" else it.toString())
                }
                monthAdapter[s] = ArrayWheelAdapter(list)
            }
            // The default pick is the current year and its latest listed month.
            pickYear = years[0]
            pickMonth = monthAdapter[pickYear]?.getItem(0)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_date
    }

    override fun initData() {

    }


    /**
     * indexOf returns -1 for a value that is not in the list, including null.
     */
    class ArrayWheelAdapter(val data: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = data.size

        override fun getItem(index: Int): String = data[index]

        override fun indexOf(o: String?): Int = data.indexOf(o)

    }
}
