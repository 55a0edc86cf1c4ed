/*
 * Fills a RecyclerView with a user's bus call history. Each row shows the call date, a status
 * label and colour, the terminal direction and the name of the stop where the call started. Stop
 * names come from busStopMap, which is keyed by stop id. The constructor fills the map from
 * BusApplication.busStops when that list has entries; otherwise getBusStops fetches the stops from
 * the server and redraws every row once they arrive. Until then, rows are bound with a blank stop
 * name.
 */
package cn.edu.tordario.campusbuspassenger.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.GetBusStop;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.BusStop;
import cn.edu.tordario.campusbuspassenger.bean.History;
import cn.edu.tordario.campusbuspassenger.databinding.ItemHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 骗车历史记录的adapter
 * <p>
 */

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.MyHolder> {

    private ArrayList<History> histories;
    private Context context;
    /**
     * Lookup table from stopId to BusStop, read on every bind. It stays empty until either the
     * cached list or the network reply fills it.
     */
    private Map<String,BusStop> busStopMap;

    public AdapterHistory(ArrayList<History> histories, Context context) {
        this.histories = histories;
        this.context = context;

        busStopMap = new HashMap<>();

        // An empty cache triggers the asynchronous fetch, so the first binds can run before any
        // stop is known.
        if(BusApplication.busStops.size()<1){
            getBusStops();
        }else {
            // If two stops share a stopId, the one later in the list replaces the earlier entry.
            for(BusStop busStop: BusApplication.busStops){
                busStopMap.put(busStop.stopId,busStop);
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        ItemHistoryBinding binding = ItemHistoryBinding.bind(view);
        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        History history = histories.get(position);
        holder.binding.tvCallDate.setText(history.callDate);


        // The hint colour is reset before the switch because holders are recycled, and a view may
        // still carry the title colour from an earlier status-0 row. A status outside 0–2 leaves
        // the label text as it was last set on this view.
        holder.binding.tvCallStatus.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        switch (history.status){
            case 0:
                holder.binding.tvCallStatus.setText("未反馈");
                holder.binding.tvCallStatus.setTextColor(ContextCompat.getColor(context, R.color.dialog_title));
                break;
            case 1:
                holder.binding.tvCallStatus.setText("成功坐车");
                break;
            case 2:
                holder.binding.tvCallStatus.setText("未乘到车");
                break;
        }

        // Stores the row index on the item's root view, so code that only holds the view can find
        // which History entry it shows.
        holder.binding.getRoot().setTag(position);

        // A callDirection of "1" is shown as the back gate and any other value as building 16,
        // inserted into the terminal_stop format string. callDirection must not be null, since
        // equals is called on it.
        holder.binding.tvTerminalDirection.setText(String.format(context.getString(R.string.terminal_stop), history.callDirection.equals("1") ? "后门" : "16栋"));

        //获取停靠站点名称
        BusApplication.log(history.callStopId);
        // Returns null when the stop id is unknown or the map is still loading; the else branch
        // then clears text left over from a recycled row.
        BusStop busStop = busStopMap.get(history.callStopId);
        if (busStop!=null){
            holder.binding.tvStartStop.setText(String.format(context.getString(R.string.start_stop), busStop.name));
        }else {
            holder.binding.tvStartStop.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return histories == null ? 0 : histories.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private ItemHistoryBinding binding;

        MyHolder(ItemHistoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, so map writes and
     * notifyDataSetChanged happen on the same thread that onBindViewHolder reads from.
     */
    private void getBusStops() {
        GetBusStop getBusStop = RetrofitManager.getInstance().getRetrofit().create(GetBusStop.class);
        getBusStop.getBusStops().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResult<ArrayList<BusStop>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown; the map stays empty and every start-stop label
                // stays blank.
                BusApplication.toast.show(e.getMessage());
            }

            @Override
            public void onNext(ApiResult<ArrayList<BusStop>> result) {
                //将获得的停靠点存入站点映射并刷新列表

                if (result.data!=null){
                    for(BusStop busStop : result.data){
                        busStopMap.put(busStop.stopId,busStop);
                    }

                    // Every row is redrawn so that rows bound earlier with a blank stop now pick
                    // up their names.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
