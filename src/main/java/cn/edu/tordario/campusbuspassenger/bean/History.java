/*
 * Records one past bus call read from JSON, with identity defined only by historyId.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 历史信息
 */
public class History {
    //ID
    @SerializedName("history_id")
    public int historyId;
    //时间
    @SerializedName("call_date")
    public String callDate;
    //方向
    @SerializedName("call_direction")
    public String callDirection;
    //站点
    @SerializedName("call_stop_id")
    public String callStopId;
    //状态
    @SerializedName("status")
    public int status = 0;

    @Override
    public boolean equals(Object o) {
        // The same object is equal. Otherwise the other must be exactly History, not a subclass,
        // and must share historyId, so two records with the same id but a different status are
        // equal.
        if (this != o) {
            if (o == null || getClass() != o.getClass()) return false;
            History history = (History) o;
            return historyId == history.historyId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns historyId itself, which matches equals; id 7 hashes to 7.
        return historyId;
    }

    @Override
    public String toString() {
        return "History{" +
                "historyId=" + historyId +
                ", callDate='" + callDate + '\'' +
                ", callDirection='" + callDirection + '\'' +
                ", callStopId='" + callStopId + '\'' +
                ", status=" + status +
                '}';
    }

}
