/*
 * Binds favourite entries to rows inflated from item_fav, showing name, subname and an image.
 * Tapping a row starts PostPageActivity with the entry's fields as string-keyed extras, which the
 * post page reads by those same keys. The list is kept by reference, not copied.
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

import java.util.List;

import messenger.messengermultippleaccount.messenger.R;
import messenger.messengermultippleaccount.messenger.item.FavItem;
import messenger.messengermultippleaccount.messenger.ui.PostPageActivity;

/**
 * One row per favourite; tapping a row opens its post page, whose raw post is picked by key_id.
 */
public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder> {

    private Context context;
    private List<FavItem> favItemList;

    public FavAdapter(Context context, List<FavItem> favItemList) {
        this.context = context;
        this.favItemList = favItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fav, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the listener, set again on each bind of a recycled row, uses the entry at this
        // position.
        final FavItem favItem = favItemList.get(position);
        holder.txtName.setText(favItem.getPostName());
        holder.txtSubname.setText(favItem.getPostSubname());
        // getPostImageUrl yields a drawable resource id, not a URL; the same int travels as the
        // "image" extra.
        holder.imgPost.setImageResource(favItem.getPostImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostPageActivity.class);
                intent.putExtra("name", favItem.getPostName());
                intent.putExtra("subname", favItem.getPostSubname());
                intent.putExtra("content", favItem.getPostContent());
                intent.putExtra("id", favItem.getKey_id());
                intent.putExtra("image", favItem.getPostImageUrl());
                // contentFull carries the key id, not the content; the post page picks its raw
                // post from it, so key "3" shows post 3 and a key outside 1 to 14 leaves the
                // layout text.
                intent.putExtra("contentFull", favItem.getKey_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPost;
        TextView txtName, txtSubname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPost = itemView.findViewById(R.id.img_fav);
            txtName = itemView.findViewById(R.id.txt_fav_name);
            txtSubname = itemView.findViewById(R.id.txt_fav_subname);
        }
    }
}
