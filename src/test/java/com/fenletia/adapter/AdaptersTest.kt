/*
 * Binds FileAdapter and FlagAdapter into a real RecyclerView laid out off screen. It reads back
 * the rows' text, visibility and click positions, then checks how FileBean sorts. Every row fits
 * in the 1000 px frame, so a child's index equals its row position.
 */
package com.fenletia.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import com.fenletia.R
import com.fenletia.bean.FileBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * The exact measure and layout make LinearLayoutManager create and bind the rows. Without
     * them, getChildAt returns null.
     */
    private fun laidOut(adapter: RecyclerView.Adapter<*>) = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1000, EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    /**
     * The !! operators fail the test when a row or a view is missing.
     */
    private fun <T : View> RecyclerView.view(row: Int, id: Int): T = getChildAt(row)!!.findViewById<T>(id)!!

    private fun RecyclerView.text(row: Int, id: Int) = view<TextView>(row, id).text.toString()

    @Test
    fun fileRowsShowNameDurationDateAndFlagCount() {
        // getYmdhms formats in the default zone, so setting UTC pins the dates: 86400000 ms is
        // exactly one day after the epoch.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val adapter = FileAdapter()
        // The durations trace through ms2str: 65000 ms is 65 s, shown as 00:01:05, and 3723000 ms
        // is 1 h 2 min 3 s.
        adapter.setNewData(listOf(FileBean("a.amr", 65000, "/a", 0, 2), FileBean("b.amr", 3723000, "/b", 86400000, 0)))
        val list = laidOut(adapter)
        val ids = listOf(R.id.tvFileName, R.id.tvFileDuration, R.id.tvFileDate, R.id.tvFlagNum)
        assertEquals(listOf("a.amr", "00:01:05", "1970-01-01 00:00:00", "2"), ids.map { list.text(0, it) })
        assertEquals(listOf("b.amr", "01:02:03", "1970-01-02 00:00:00", "0"), ids.map { list.text(1, it) })
    }

    @Test
    fun flagRowsAreNumberedAndReportDeleteClicks() {
        val adapter = FlagAdapter(true)
        adapter.setNewData(listOf("1000", "65000"))
        var clicked = -1
        adapter.setOnItemChildClickListener { _, view, position -> if (view.id == R.id.btnDelete) clicked = position }
        val list = laidOut(adapter)
        // Flag numbers count from 1, not from the position.
        assertEquals(listOf("1", "2"), (0..1).map { list.text(it, R.id.tvFlagNo) })
        assertEquals("00:01:05", list.text(1, R.id.tvFlagTime))
        // The click reaches the listener through the holder's addOnClickListener, with adapter
        // position 1.
        list.view<View>(1, R.id.btnDelete).performClick()
        assertEquals(1, clicked)
    }

    @Test
    fun flagDeleteIsGoneOutsideDeleteMode() {
        val adapter = FlagAdapter(false)
        adapter.setNewData(listOf("1000"))
        assertEquals(View.GONE, laidOut(adapter).view<View>(0, R.id.btnDelete).visibility)
    }

    @Test
    fun fileBeansSortLatestFirst() {
        val beans = listOf(5L, 9L, 1L).map { FileBean("f$it", 0, null, it, 0) }
        // Sorting by compareTo puts the largest modifiedDate first.
        assertEquals(listOf(9L, 5L, 1L), beans.sorted().map { it.modifiedDate })
        // A copy with the same date compares as equal.
        assertEquals(0, beans[0].compareTo(beans[0].copy()))
    }
}
