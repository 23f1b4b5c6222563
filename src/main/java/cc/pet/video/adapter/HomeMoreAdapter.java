/*
 * Feeds a RecyclerView of course cards, with an optional banner header on top and a load-more
 * footer at the bottom. When the banner list is non-empty, every row position shifts by one.
 * getItemCount, getItemViewType and onBindViewHolder all share that offset, so banners and data
 * should change together and be followed by a notify call. The footer's look follows loadState,
 * which setLoadState changes. Under a GridLayoutManager the header and footer span the full width
 * while each card takes one column. Clicking a card reports its cid, vid and type to the
 * OnItemClick listener.
 */
package cc.pet.video.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.HomeMoreRPM;
import cc.pet.video.data.model.response.NewBannerRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list by reference, so the
     * caller's later changes show after a notify call.
     */
    List<HomeMoreRPM> data = new ArrayList<>();
    /**
     * Null or empty means there is no header row; when non-empty, position 0 is the banner and
     * every other position shifts down by one.
     */
    List<NewBannerRPM.Banner> banners;

    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Starts at 2, LOADING_COMPLETE, so the footer shows nothing until setLoadState changes it.
     */
    private int loadState = 2;
    /**
     * LOADING_DEFAULT has no case of its own in onBindViewHolder and draws the same as
     * LOADING_COMPLETE.
     */
    public final int LOADING = 1, // 正在加载
            LOADING_COMPLETE = 2, // 加载完成
            LOADING_END = 3, // 加载到底
            LOADING_DEFAULT = 5;
    BaseFragment mFragment;
    /**
     * Screen width in pixels, read once here and used to size each card's image.
     */
    private int displayWidth = 0;

    public HomeMoreAdapter(List<HomeMoreRPM> list, BaseFragment fragment) {
        data = list;
        mFragment = fragment;
        banner_height = fragment.getResources().getDimensionPixelSize(R.dimen.banner_height);
        // The fragment's context is cast to Activity to reach the WindowManager, so the fragment
        // must be attached to an Activity when the adapter is built.
        Activity activity = (Activity) mFragment.getContext();
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        displayWidth = display.getWidth();
    }

    /**
     * Only stores the list. getItemCount and getItemViewType read banners on each call, so the
     * header row appears or disappears only after the caller notifies the adapter.
     */
    public void setBanner(List<NewBannerRPM.Banner> mBanners) {
        this.banners = mBanners;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With banners and 4 courses getItemCount is 6: position
        // 5 gives index 6 and returns TYPE_FOOTER, position 0 is TYPE_HEAD, and positions 1 to 4
        // are items.
        int index = position + 1;
        int itemcount = getItemCount();
        if (banners != null && banners.size() > 0) {
            if (position == 0) {
                return TYPE_HEAD;
            } else if (String.valueOf(index).equals(String.valueOf(itemcount))) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (String.valueOf(index).equals(String.valueOf(itemcount))) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Header height in pixels from R.dimen.banner_height, set in the constructor.
     */
    private int banner_height;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_banner, parent, false);
            // Replaces the inflated layout parameters with full width and a fixed banner_height.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banner_height));
            return new HeadViewHolder(v);
        } else
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_more, parent, false);
            return new RecyclerViewHolder(v);
        } else
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null)
            return;
        if (banners != null && banners.size() > 0) {
            // After this shift, position indexes data directly for card rows: adapter position 1
            // becomes data index 0.
            position -= 1;//头所占的位置
        }
        if (viewHolder instanceof HeadViewHolder) {
            HeadViewHolder holder = ((HeadViewHolder) viewHolder);
            if (banners != null) {
                // Size 0 hides the banner. A single page is shown without indicator or looping and
                // paused. Two or more pages are started with the indicator hidden.
                switch (banners.size()) {
                    case 0:
                        holder.banner.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        holder.banner.setIndicatorVisible(false);
                        holder.banner.setCanLoop(false);
                        holder.banner.pause();
                        break;
                    default:
                        holder.banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        holder.banner.setIndicatorVisible(false);
                        holder.banner.start();
                        break;
                }
            }
        } else
        if (viewHolder instanceof RecyclerViewHolder) {
            if (data == null || data.size() <= 0) {
                return;
            }
            // Keeps every data.get below inside the list even if a card row's shifted position
            // runs past data.
            if (position >= data.size()) {
                return;
            }
            RecyclerViewHolder holder = ((RecyclerViewHolder) viewHolder);
            // The data-relative position is stored on the view, so the click listener reads the
            // index at click time rather than capturing it.
            holder.ll_item.setTag(position);
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        int pos = (int) v.getTag();
                        onItemClick.onItemClick(data.get(pos).getCid(), data.get(pos).getVid(), data.get(pos).getType());
                    }
                }
            });
            // Two cards per row: the screen width minus two 5dp margins and 30dp more, halved.
            // With 1080px and 1dp = 3px, (1080 - 30 - 90) / 2 = 480px wide, and 480 / 1.7 gives
            // 282px high.
            int width = (displayWidth - RxDensityTool.dp2px(5f) * 2 - RxDensityTool.dp2px(30f)) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width/1.7));
            holder.iv_item.setLayoutParams(params);
            GlideHelper.getInstance()
                    .initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mFragment.getContext(), 3f)))
                    .setImageView(holder.iv_item)
                    .loadImg(mFragment.getContext(), data.get(position).getCoverurl());
            // Only the first tag is shown. A null or empty tag list hides the label and clears its
            // text, so a recycled view keeps no old tag.
            List<String> tag = data.get(position).getTag_text();
            if (tag != null && tag.size() > 0) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(tag.get(0));
            } else {
                holder.tv_tag.setVisibility(View.GONE);
                holder.tv_tag.setText("");
            }
            holder.tv_title.setText(data.get(position).getTitle());
            holder.tv_time.setText(data.get(position).getCourseduration_text());
            // Type "1" gets one 9-by-9 icon beside the duration; every other type, null included,
            // gets the _yp icon.
            if ("1".equals(data.get(position).getType())) {
                holder.tv_time.setCompoundDrawables(RxResTool.getResDrawable(mFragment.getContext(), R.mipmap.ccdx_home_item_item_icon, 9f, 9f), null, null, null);
            } else {
                holder.tv_time.setCompoundDrawables(RxResTool.getResDrawable(mFragment.getContext(), R.mipmap.ccdx_home_item_item_icon_yp, 9f, 9f), null, null, null);
            }
            holder.tv_price.setFontBold();
            // An empty price, or one that parses to 0, shows 免费 with no currency sign. Otherwise,
            // when getApp_end_buy_at is "0" the sign and getPrice are shown, and for any other
            // value the sign and getApp_price. A non-numeric price makes Double.parseDouble throw
            // NumberFormatException.
            if ("0".equals(data.get(position).getApp_end_buy_at())) {
                if (StringUtils.isEmpty(data.get(position).getPrice())) {
                    holder.tv_xxx.setText("");
                    holder.tv_price.setText("免费");
                } else {
                    if (Double.parseDouble(data.get(position).getPrice()) == 0) {
                        holder.tv_xxx.setText("");
                        holder.tv_price.setText("免费");
                    } else {
                        holder.tv_xxx.setText("￥");
                        holder.tv_price.setText(data.get(position).getPrice());
                    }
                }
            } else if (StringUtils.isEmpty(data.get(position).getPrice())) {
                holder.tv_xxx.setText("");
                holder.tv_price.setText("免费");
            } else {
                if (Double.parseDouble(data.get(position).getPrice()) == 0) {
                    holder.tv_xxx.setText("");
                    holder.tv_price.setText("免费");
                } else {
                    holder.tv_xxx.setText("￥");
                    holder.tv_price.setText(data.get(position).getApp_price());
                }
            }

            // Any discount flag other than "0" shows getPrice as a struck-through old price; "0"
            // clears it.
            if ("0".equals(data.get(position).getIs_app_discount())) {
                holder.tv_oldPrice.setText("");
            } else {
                holder.tv_oldPrice.setText("￥" + data.get(position).getPrice());
                holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            holder.tv_pageView.setText(data.get(position).getPlaycnt() + "人感兴趣");
            holder.tv_teacherName.setText(data.get(position).getTeacher_name());
            holder.tv_teacherJob.setText(data.get(position).getTeacher_job());
        } else
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) viewHolder;
            // LOADING shows spinner and text, and LOADING_END swaps them for the end layout.
            // LOADING_COMPLETE and any other value hide them with INVISIBLE, which keeps the
            // footer's height.
            switch (loadState) {
                case LOADING:
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Null until setOnItemClick is called; clicks do nothing while it is null.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(String cid, String vid, String type);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, plus one for the header when banners is non-empty; data
        // must not be null here.
        if (banners != null && banners.size() > 0) {
            return data.size()+2;//+footview
        } else {
            return data.size()+1;//+footview
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // This lookup is installed only if a GridLayoutManager is already set on the RecyclerView
        // when the adapter attaches. Header and footer then span every column, and each card takes
        // one.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEAD ? gridManager.getSpanCount() :
                            getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, not just the footer, so the banner and cards are bound again as well.
        notifyDataSetChanged();
    }

    /**
     * Holds a card's views, looked up once per inflated row; tv_price is a CustomTextView so it
     * can be drawn bold.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_item;
        TextView tv_title, tv_xxx, tv_oldPrice, tv_pageView, tv_time, tv_teacherName, tv_teacherJob,tv_tag;
        CustomTextView tv_price;

        RecyclerViewHolder(View v) {
            super(v);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = v.findViewById(R.id.tv_title);
            tv_xxx = v.findViewById(R.id.tv_xxx);
            tv_price = v.findViewById(R.id.tv_price);
            tv_oldPrice = v.findViewById(R.id.tv_oldPrice);
            tv_pageView = v.findViewById(R.id.tv_pageView);
            tv_time = v.findViewById(R.id.tv_time);
            tv_teacherName = v.findViewById(R.id.tv_teacherName);
            tv_teacherJob = v.findViewById(R.id.tv_teacherJob);
            tv_tag=v.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Holds the MZBannerView that shows the header pages.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        MZBannerView banner;

        HeadViewHolder(View v) {
            super(v);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holds the footer's spinner, loading text and end layout, whose visibility onBindViewHolder
     * sets from loadState.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View v) {
            super(v);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }
    }
}
