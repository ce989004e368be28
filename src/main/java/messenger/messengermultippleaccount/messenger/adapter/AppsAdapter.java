/*
 * Binds a list of AppsItem to grid cells inflated from item_apps, showing each app's icon and
 * label. Tapping a cell asks the package manager for that package's launch intent and starts it
 * from the adapter's context. The list is kept by reference, so changes to it show only after the
 * adapter is notified.
 */
package messenger.messengermultippleaccount.messenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import messenger.messengermultippleaccount.messenger.R;
import messenger.messengermultippleaccount.messenger.item.AppsItem;

/**
 * One grid cell per installed app; tapping a cell opens that app.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AppsItem> appsItems;

    public AppsAdapter(Context context, ArrayList<AppsItem> appsItems) {
        this.context = context;
        this.appsItems = appsItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // appsItem is final so the click listener captures the item bound at this position; the
        // listener is set again on every bind because cells are recycled.
        final AppsItem appsItem = appsItems.get(position);
        holder.imgIcon.setImageDrawable(appsItem.getIcon());
        holder.txtName.setText(appsItem.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is looked up on click, not at bind, so it reflects the package as
                // installed when the cell is tapped.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(appsItem.getPackageName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_app_icon);
            txtName = itemView.findViewById(R.id.txt_app_name);
        }
    }
}
