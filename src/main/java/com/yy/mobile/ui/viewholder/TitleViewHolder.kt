/*
 * Binds the header row above the list of followed anchors who are live. It reads a FollowTitle out
 * of the LineDataMultiType and shows its live count in the title. It also disables the container,
 * paints it white and hides the more icon. The manage-follow text appears only while at least one
 * anchor is live.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.follow.FollowTitle
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 *
 * <p>主播正在直播关注标题
 *
 */
@MultiLineType(type = [101], xml = R.layout.hp_holder_title,
        contentClass = LineDataMultiType::class)
class TitleViewHolder(val view: View,
                      callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    /**
     * Views are looked up once when the holder is built; if an id is missing, assigning null to
     * these non-null types fails at construction.
     */
    private var decoration: ImageView = view.findViewById(R.id.live_title_decoration)
    private var title: TextView = view.findViewById(R.id.txt_living_title)
    private var more: ImageView = view.findViewById(R.id.img_living_more)
    private var line: View = view.findViewById(R.id.living_module_seperator)
    private var container: View = view.findViewById(R.id.rl_living_title_container)

    private var managerFollow: TextView = itemView.findViewById(R.id.txt_manager_follow)

    override fun onBindViewHolder(data: LineDataMultiType) {
        // The cast throws if the row carries anything other than a FollowTitle.
        val actualData = data.getData() as FollowTitle
        // With liveCount 3 the title ends in "(3)".
        title.text = "正在直播" + "(${actualData.liveCount})"
        title.setTextColor(Color.parseColor("#000000"))
        container.isEnabled = false
        container.setBackgroundResource(R.color.hp_color_white)
        more.visibility = View.GONE

        // A count of zero or below hides the manage-follow text.
        if(actualData.liveCount > 0){
            managerFollow.visibility = View.VISIBLE
        }else{
            managerFollow.visibility = View.GONE
        }
        managerFollow.setOnClickListener { }
    }

}
