/*
 * Shows a list of AccountMultiIM entries in a RecyclerView. Each row inflates item_account, gets
 * two text values from its entry, and hides its divider when it is the last row. The adapter keeps
 * the caller's list reference, so changes to that list show only after the caller notifies the
 * adapter.
 */
package cc.pet.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pet.video.R;
import cc.pet.video.data.model.item.AccountMultiIM;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {
    public static final int MAIN = 0;
    public static final int PREVIEW = 1;
    private List<AccountMultiIM> list;

    public AccountAdapter(List<AccountMultiIM> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_account, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The nickname goes into tv_income_num, and the signature goes into tv_title_account with
        // a yuan sign in front: a signature of "12.5" shows as "￥12.5".
        holder.tv_income_num.setText(list.get(position).getNickname());
        holder.tv_title_account.setText("￥"+list.get(position).getSignature());
        if (position == list.size() - 1) {    //最后一条不显示分割线
            holder.cut_off.setVisibility(View.GONE);
        } else {
            // The divider is shown again on every other row because holders are recycled, and a
            // holder hidden as the last row may be rebound higher up.
            holder.cut_off.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once when the holder is created, so onBindViewHolder does no
     * view lookups while scrolling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_account;
        TextView tv_title_account;
        TextView tv_income_num;
        TextView tv_buy_num;
        View cut_off;

        ViewHolder(View itemView) {
            super(itemView);
            iv_account = itemView.findViewById(R.id.iv_account);
            tv_title_account = itemView.findViewById(R.id.tv_title_account);
            tv_income_num = itemView.findViewById(R.id.tv_income_num);
            tv_buy_num = itemView.findViewById(R.id.tv_buy_num);
            cut_off = itemView.findViewById(R.id.cut_off);
        }
    }
}
