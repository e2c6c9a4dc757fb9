/*
 * Displays a list of HousePropertyModel entries, each bound to one TextView that shows the
 * property name with the property's drawable above the text.
 */
package com.lorlerex.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.models.house.HousePropertyModel;

import java.util.List;

public class HorizontalPropertiesAdapter extends RecyclerView.Adapter<HorizontalPropertiesAdapter.MyViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it need an adapter notification
     * before they show.
     */
    private List<HousePropertyModel> items;

    public HorizontalPropertiesAdapter(List<HousePropertyModel> housePropertyModelList) {
        items = housePropertyModelList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rentalhouse_properties, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HousePropertyModel housePropertyModel = items.get(position);
        holder.tv_property.setText(housePropertyModel.getName());
        // The second argument places the drawable on top, and zeros leave the other sides empty;
        // getImage() must return a drawable resource id, or 0 for no icon.
        holder.tv_property.setCompoundDrawablesWithIntrinsicBounds(0, housePropertyModel.getImage(), 0, 0);
        // The gap between the icon and the text is given in pixels, not dp.
        holder.tv_property.setCompoundDrawablePadding(3);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_property;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_property = itemView.findViewById(R.id.tv_property);
        }
    }
}
