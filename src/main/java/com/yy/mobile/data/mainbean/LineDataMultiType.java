package com.yy.mobile.data.mainbean;

import com.yy.mobile.data.base.HomepageData;
import com.yy.mobile.data.meipai.MPLineData;
import com.yy.mobile.data.meipai.MPLiveInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the homepage list; its type picks the view holder.
 */
public class LineDataMultiType {
    /**
     * The sids of the live rows made so far, in list order.
     */
    private static final List<Long> sids = new ArrayList<>();

    public int type;
    public Object data;
    public String biz;
    public String subbiz;

    public LineDataMultiType(MPLineData<?> line, Object data) {
        this.type = line.getType();
        this.data = data;
        this.biz = line.getBiz();
        this.subbiz = line.getSubbiz();
    }

    public Object getData() {
        return data;
    }

    /**
     * A live line gives one row per live, the navigation line (10001) one row with its items, the
     * title line (101) one row with its FollowTitle, the end line (109) one row.
     */
    public static List<LineDataMultiType> mpConvert(List<MPLineData<HomepageData>> lines) {
        List<LineDataMultiType> rows = new ArrayList<>();
        for (MPLineData<HomepageData> line : lines) {
            switch (line.getType()) {
                case 10001:
                    rows.add(new LineDataMultiType(line, line.getData()));
                    break;
                case 101:
                    // Only the first item is kept; a title line with no data throws
                    // IndexOutOfBoundsException.
                    rows.add(new LineDataMultiType(line, line.getData().get(0)));
                    break;
                case 109:
                    // The end row carries no data.
                    rows.add(new LineDataMultiType(line, null));
                    break;
                default:
                    // Every other type must carry MPLiveInfoData, or the cast throws
                    // ClassCastException.
                    for (HomepageData live : line.getData()) {
                        // Appended with duplicates, so a sid seen twice is found at its first
                        // place.
                        sids.add(((MPLiveInfoData) live).getSid());
                        rows.add(new LineDataMultiType(line, live));
                    }
            }
        }
        return rows;
    }

    /**
     * The 0-based place of the live among the live rows, or -1.
     */
    public static int getLivePosition(long sid) {
        // sids is static and grows across every mpConvert call since the last removeAllSids, so
        // load-more rows continue after the earlier ones.
        return sids.indexOf(sid);
    }

    public static void removeAllSids() {
        // Empties the shared list; positions then count from 0 with the next conversion.
        sids.clear();
    }

    @Override
    public String toString() {
        return "LineDataMultiType{type=" + type + ", data=" + data + "}";
    }
}
