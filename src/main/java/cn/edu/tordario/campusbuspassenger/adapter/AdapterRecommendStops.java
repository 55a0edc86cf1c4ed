/*
 * Shows recommended stops as a row of buttons. Each button displays the stop name, carries its
 * list index as a tag, and shows as selected when the stop's select flag is true. The flag is read
 * from the BusStop objects on each bind, so selection changes show only after the adapter is
 * notified.
 */
package cn.edu.tordario.campusbuspassenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.BusStop;

import java.util.ArrayList;

/**
 * 骗车时用来展示推荐站点的adapter
 * <p>
 */

public class AdapterRecommendStops extends RecyclerView.Adapter<AdapterRecommendStops.MyHolder> {

    private ArrayList<BusStop> busStops;

    public AdapterRecommendStops(ArrayList<BusStop> busStops) {
        this.busStops = busStops;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_stop, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        BusStop busStop = busStops.get(position);

        holder.btn.setText(busStop.name);
        // The index lets a click handler find which BusStop the button belongs to.
        holder.btn.setTag(position);
        // Both branches set the state explicitly, so a recycled button never keeps the selection
        // of a previous stop.
        if (busStop.select) {
            holder.btn.setSelected(true);
        } else {
            holder.btn.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return busStops == null ? 0 : busStops.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        Button btn;

        MyHolder(View itemView) {
            super(itemView);
            // The cast requires item_bus_stop's root view to be a Button; any other root throws
            // ClassCastException here.
            btn = (Button) itemView;
        }
    }

}
