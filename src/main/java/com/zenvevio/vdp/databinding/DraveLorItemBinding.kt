package com.zenvevio.vdp.databinding

import android.widget.ImageView
import android.widget.TextView

/** View binding of one prop of the props grid (layout vdp_drave_lor_item): its picture and name. */
class DraveLorItemBinding(val prop: ImageView, val title: TextView)
