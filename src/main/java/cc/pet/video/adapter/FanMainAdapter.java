/*
 * Feeds a RecyclerView that shows an optional banner header, then MineClassRPM cards, then a
 * load-more footer as the last row. Positions depend on whether banners exist. With a non-empty
 * banner list, position 0 is the header and the data index is position minus one; without banners,
 * data starts at position 0. getItemCount, getItemViewType and onBindViewHolder all apply that
 * same rule. setBanner only stores the list, while setLoadState stores the footer state and
 * rebinds everything. Under a GridLayoutManager, the header and footer span the full width and
 * each card takes one span.
 */
package cc.pet.video.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.NewBannerRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class FanMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host fragment; it supplies resources, the context for image loading, and the activity used
     * to measure the screen.
     */
    BaseFragment mFragment;
    /**
     * Banner pages for the header; null or empty means there is no header row at all.
     */
    List<NewBannerRPM.Banner> banners;
    /**
     * Card data, replaced by the constructor argument; getItemCount calls size() on it, so it must
     * not be null.
     */
    List<MineClassRPM> data = new ArrayList();
    /**
     * Listener for card taps; nothing is called while it is null.
     */
    OnItemClick onItemClick;
    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Header height in pixels, read from the banner_height dimension and applied when the header
     * view is created.
     */
    private int banner_height;
    /**
     * Screen width in pixels, taken once at construction and used to size the card images.
     */
    private int displayWidth = 0;

    public FanMainAdapter(List<MineClassRPM> data, BaseFragment fragment) {
        this.data = data;
        mFragment = fragment;
        banner_height = fragment.getResources().getDimensionPixelSize(R.dimen.banner_height);
        // The fragment's context is cast to Activity, so the adapter must be built while the
        // fragment is attached to an activity.
        displayWidth = ((Activity) mFragment.getContext()).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Only replaces the reference; the item count and positions depend on it, so a notify call is
     * needed afterwards.
     */
    public void setBanner(List<NewBannerRPM.Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row whose one-based position equals the item count, which makes it the
        // last row. The numbers are compared as strings, which gives the same result as comparing
        // them as numbers. Example: with banners and 4 cards the count is 6, so position 0 is the
        // header, positions 1-4 are cards and position 5 is the footer.
        int positons = position + 1;
        int itemCount = getItemCount();

        if (banners != null && banners.size() > 0) {
            if (position == 0) {
                return TYPE_HEAD;
            } else if (String.valueOf(positons).equals(String.valueOf(itemCount))) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // Without banners there is no header: with 4 cards the count is 5, positions 0-3 are
            // cards and position 4 is the footer.
            if (String.valueOf(positons).equals(String.valueOf(itemCount))) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_banner, parent, false);
            // The header is given full width and the fixed banner_height in pixels.
            headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banner_height));
            return new HeadViewHolder(headView);

        } else if (viewType == TYPE_ITEM) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_more, parent, false);
            return new RecyclerViewHolder(contentView);
        } else if (viewType == TYPE_FOOTER) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(footView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;
        // position1 turns the adapter position into an index into data by removing the header
        // offset when banners are shown.
        int position1;
        if (banners != null && banners.size() > 0) {
            position1 = position - 1;
        } else {
            position1 = position;
        }

        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            if (banners == null) return;
            int size = banners.size();

            // An empty banner list hides the carousel view but keeps the header row itself.
            if (size == 0) {
                headHolder.banner.setVisibility(View.GONE);
            } else {
                // A single banner is shown with no looping and no indicator, and auto-scrolling is
                // paused. Two or more banners start auto-playing, still with no indicator.
                switch (size) {
                    case 1:
                        //设置图片加载器
                        headHolder.banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });

                        headHolder.banner.setIndicatorVisible(false);
                        headHolder.banner.setCanLoop(false);
                        headHolder.banner.pause();
                        break;
                    default:
                        //设置图片加载器
                        headHolder.banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        headHolder.banner.setIndicatorVisible(false);
                        headHolder.banner.start();
                        break;
                }
            }
        } else if (holder instanceof RecyclerViewHolder) {
            try {
                // These checks skip binding when the card index no longer falls inside data, for
                // example if data shrank without a notify.
                if (data == null || data.size() <= 0) return;
                if (position1 >= data.size()) return;

                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

                // The data index is stored as the card's tag and read back on click, so the
                // listener reports whatever card the view currently shows. The source argument is
                // always "0".
                recyclerViewHolder.ll_item.setTag(position1);
                recyclerViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            int tag = (int) v.getTag();
                            onItemClick.onItemClick(data.get(tag).getCid(), data.get(tag).getVid(), "0");
                        }
                    }
                });//设置点击事件

                // Card width is half of the screen width after subtracting two 5dp gaps and 20dp,
                // and the height is the width divided by 1.7. Example: a 1080px screen at 3x
                // density gives (1080 - 30 - 60) / 2 = 495px wide and (int)(495 / 1.7) = 291px
                // tall.
                int horizontalInterval = RxDensityTool.dp2px(5);
                int imgWidth = RxDensityTool.dp2px(20);
                int cardWidth = (displayWidth - horizontalInterval * 2 - imgWidth) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, (int) (cardWidth / 1.7));

                recyclerViewHolder.iv_item.setLayoutParams(layoutParams);
                // Images load with a placeholder drawable, center crop and 3dp rounded corners.
                GlideHelper.getInstance()
                        .initOptions(R.drawable.img_wrap_load,
                                new CenterCrop(),
                                new RoundedCorners(RxDensityTool.dp2px(mFragment.getContext(), 3)))//圆角像素
                        .setImageView(recyclerViewHolder.iv_item)
                        .loadImg(mFragment.getContext(), data.get(position1).getCoverurl());


                recyclerViewHolder.tv_title.setText(data.get(position1).getTitle());
                recyclerViewHolder.tv_time.setText("09:00");
                // The time text is set and then hidden together with both prices, so only the
                // image, title and view count stay visible.
                recyclerViewHolder.tv_price.setVisibility(View.GONE);
                recyclerViewHolder.tv_oldPrice.setVisibility(View.GONE);
                recyclerViewHolder.tv_time.setVisibility(View.GONE);
                // The play count is shown followed by a fixed suffix.
                recyclerViewHolder.tv_pageView.setText(data.get(position1).getPlaycnt() + "人感兴趣");

            } catch (Exception e) {

            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder viewHolder = (FootViewHolder) holder;

            // LOADING shows the spinner and text. LOADING_COMPLETE makes them invisible but keeps
            // their space. LOADING_END shows only the end block. Any other value, such as
            // LOADING_DEFAULT, looks the same as LOADING_COMPLETE.
            switch (loadState) {
                case LOADING:
                    viewHolder.pbLoading.setVisibility(View.VISIBLE);
                    viewHolder.tvLoading.setVisibility(View.VISIBLE);
                    viewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    viewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    viewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    viewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    viewHolder.pbLoading.setVisibility(View.GONE);
                    viewHolder.tvLoading.setVisibility(View.GONE);
                    viewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    viewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    viewHolder.llEnd.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public int getItemCount() {
        // One extra row is added for the footer, and one more for the header when banners are
        // present. With no cards and no banners the count is 1, just the footer.
        if (banners == null || banners.size() <= 0) {
            return data.size() + 1;
        } else {
            return data.size() + 2;
        }
    }

    /**
     * Holds the header row's carousel view.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        MZBannerView banner;

        HeadViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Caches a card row's views once, so binding does no lookups while scrolling.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_item;
        TextView tv_title;
        TextView tv_price;
        TextView tv_oldPrice;
        TextView tv_pageView;
        TextView tv_time;

        TextView tv_teacherName;
        TextView tv_teacherJob;
        TextView tv_tag;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oldPrice = itemView.findViewById(R.id.tv_oldPrice);
            tv_pageView = itemView.findViewById(R.id.tv_pageView);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv_teacherName = itemView.findViewById(R.id.tv_teacherName);
            tv_teacherJob = itemView.findViewById(R.id.tv_teacherJob);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Footer state, starting at 2 (LOADING_COMPLETE); it is read only when the footer is bound.
     */
    private int loadState = 2;
    public final int LOADING = 1; //正在加载
    public final int LOADING_COMPLETE = 2; //加载完成
    public final int LOADING_END = 3;//加载到底
    public final int LOADING_DEFAULT = 5; //initLoadingState

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only if a GridLayoutManager is already set on the
        // RecyclerView when the adapter attaches; with any other manager, rows are laid out
        // without it.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer return the full span count so each fills a whole row. With
                    // 2 spans, for example, cards sit two per row below a full-width banner.
                    return (getItemViewType(position) == TYPE_HEAD) ? gridManager.getSpanCount() : (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * 加载更多view
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {

        /**
         * Spinner and text shown while loading, plus the end-of-list block shown when nothing more
         * will load.
         */
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            llEnd = itemView.findViewById(R.id.ll_end);
        }
    }

    /**
     * Receives the tapped card's cid and vid plus a source string; this adapter always passes "0".
     */
    public interface OnItemClick {
        void onItemClick(String cid, String vid, String source);
    }
}
