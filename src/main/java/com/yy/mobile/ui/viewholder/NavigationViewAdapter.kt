/*
 * Supplies navigation entries to a RecyclerView from the list carried in a LineDataMultiType. Each
 * item's width divides the screen width by the entry count, capped at 4.5. Binding also sets the
 * title, loads the image with a placeholder, and attaches a fresh click listener.
 */
package com.yy.mobile.ui.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.ScreenUtil

import kotlin.math.roundToInt

class NavigationViewAdapter(val context: Context, private val moduleData: LineDataMultiType) : RecyclerView.Adapter<NavigationViewAdapter.ViewHolder>() {

    /**
     * This is an unchecked cast, so the module's data must really be a List<MPNavigationData>.
     */
    private val data = moduleData.data as List<MPNavigationData>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.hp_item_navigation, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NavigationViewAdapter.ViewHolder, position: Int) {
        val navData = data[position]

        val layoutParams = holder.rootView.layoutParams
        // The divisor is the item count below 5 and 4.5 otherwise: on a 1080 px screen, 3 items
        // are 360 px wide, 4 are 270 px, and 5 or more are 240 px.
        layoutParams.width = (ScreenUtil.getScreenWidth(holder.rootView.context).toFloat() / data.size.toFloat().let { if (it < 5f) it else 4.5f }).roundToInt()
        holder.rootView.layoutParams = layoutParams
        // The listener is rebuilt on each bind and captures the position and data of that bind.
        holder.rootView.setOnClickListener(ItemClickListener(holder.rootView, this, holder, navData, position))
        holder.tvNavTitle.text = data[position].title
        Glide.with(holder.ivNavImage).load(data[position].image)
                .apply(RequestOptions.placeholderOf(R.drawable.hp_living_default_bg))
                .into(holder.ivNavImage)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        val ivNavImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_nav_image)
        val tvNavTitle: TextView = itemView.findViewById<TextView>(R.id.tv_nav_title)
    }
}
