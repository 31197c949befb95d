/*
 * RecyclerView adapter for flag times held as millisecond strings, with each row's delete button
 * set up or hidden by showDelete.
 */
package com.fenletia.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenletia.R
import com.fenletia.utils.ms2str

class FlagAdapter(var showDelete : Boolean) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_rv_flag){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Each item must parse as a Long, because toLong throws on any other text.
        helper?.setText(R.id.tvFlagTime, ms2str(item!!.toLong()))
            if(showDelete){
                helper?.addOnClickListener(com.phone.recording.R.id.btnDelete)
            }else{
                helper!!.getView<ImageView>(com.phone.recording.R.id.btnDelete).visibility = View.GONE
            }
        // The row number is the 1-based list position, so the first flag shows 1.
        helper?.setText(R.id.tvFlagNo,"${helper!!.adapterPosition + 1}")
    }
}
