/*
 * RecyclerView adapter that turns each FileBean into one item_rv_file row; the library calls
 * convert once per bound row.
 */
package com.fenletia.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenletia.R
import com.fenletia.bean.FileBean
import com.fenletia.utils.getYmdhms
import com.fenletia.utils.ms2str

class FileAdapter : BaseQuickAdapter<FileBean,BaseViewHolder>(R.layout.item_rv_file){
    override fun convert(helper: BaseViewHolder, item: FileBean) {
        // Duration goes through ms2str and the modification time through getYmdhms, while flagNum
        // is shown as a plain number.
        helper.setText(com.phone.recording.R.id.tvFileDuration, ms2str(item.duration))
                .setText(R.id.tvFileName,item.name)
                .setText(R.id.tvFileDate,getYmdhms(item.modifiedDate))
                .setText(R.id.tvFlagNum,"${item.flagNum}")
    }
}
