/*
 * Shows a list of FilterItem entries as rows with an image and a name, and marks one row as
 * selected with a border. The context passed in must implement FilterSelectListener, because the
 * constructor casts it. A tap on a row's image stores that row's position, rebinds every row so
 * that only this row shows the border, and then reports the position to the listener.
 */
package com.lanvalor.bridalmackupphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attrs.FilterItem;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    Context context;
    ArrayList<FilterItem> items;
    /**
     * Held as a decimal string and parsed on each bind. Starting at "0" means the first row has
     * its border before any tap.
     */
    String selectedPosition = "0";
    FilterSelectListener listener;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException at construction if the context does not implement
        // FilterSelectListener.
        this.listener = (FilterSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.filterImage.setImageResource(this.items.get(position).getImageRes());
        holder.filterName.setText(this.items.get(position).getName());
        // For example, with selectedPosition "2" only the row at position 2 is VISIBLE. Every
        // other row gets INVISIBLE, which keeps its layout space so the rows do not shift.
        holder.border.setVisibility(position == Integer.parseInt(selectedPosition) ? View.VISIBLE : View.INVISIBLE);
        holder.filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position used here is the one captured when this row was last bound.
                selectedPosition = String.valueOf(position);
                // Rebinds all rows so that the border leaves the row that was selected before.
                notifyDataSetChanged();
                listener.onFilterSelected(position);
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_filter, viewGroup,
                false));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView filterImage;
        RelativeLayout border;
        TextView filterName;

        public FilterViewHolder(View itemView) {
            super(itemView);

            border = itemView.findViewById(R.id.border);
            filterImage = itemView.findViewById(R.id.imgFilter);
            filterName = itemView.findViewById(R.id.txtName);
        }

    }

    public interface FilterSelectListener {
        void onFilterSelected(int position);
    }

}
